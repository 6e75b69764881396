/*
 * Exercises the fourth tab of the main screen for three members. It covers the figures filled
 * first from stored preferences and then replaced by the server's, and the menu rows that start
 * screens, dial service or show a dialog. It also covers the buttons to buying, withdrawal and
 * settings, entering an Alipay account, and the big-customer refusal. Each test logs in through
 * mine, which keeps the main screen in a field for later clicks. It then calls showMine, which
 * clicks the tab and waits for the Alipay line to fill. findEdit walks a dialog's view tree
 * depth-first to find its first text field.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.buy.BuyActivity;
import net.mirovan.youzeng.main.buy.BuySmallActivity;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.mine.MineFragment;
import net.mirovan.youzeng.main.order.oil.OilOrderActivity;
import net.mirovan.youzeng.main.setting.SettingActivity;
import net.mirovan.youzeng.main.topup.TopUpActivity;
import net.mirovan.youzeng.main.withdrawal.WithdrawalActivity;
import net.mirovan.youzeng.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 9: the mine tab's figures, Alipay line, menu and buttons. */
@Config(qualifiers = "w360dp-h640dp-xhdpi") // the start command's screen; the menu needs the height
public class MineTest extends AppTest {

    /**
     * Set by mine and read by showMine, so mine must run first in each test.
     */
    private MainActivity main;

    /** Logs in; the mine tab's view, built (hidden) with the main screen. */
    private View mine(String phone, String password) {
        main = logIn(phone, password, MainActivity.class);
        // The fragment's view exists before the tab is shown, which lets the test read the stored
        // figures before any server figures arrive.
        return main.findFragment(MineFragment.class).getView();
    }

    /** Shows the tab and waits for its first showing's set-up (Alipay line filled). */
    private void showMine(View view) {
        ((ViewGroup) main.findViewById(R.id.bottomBar)).getChildAt(3).performClick();
        // A non-empty Alipay line marks the end of the first showing's set-up, whether it holds an
        // account or the prompt to enter one.
        waitUntil("the mine tab", () -> text(view, R.id.alipay_tv).length() > 0);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void clickItem(View view, int position) {
        RecyclerView list = view.findViewById(R.id.data_list);
        // A row's view holder exists only once that row is laid out and bound, so the wait covers
        // rows not yet created. Positions count from 0 in adapter order.
        waitUntil("menu item " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private void assertOpens(Class<?> type) {
        // Only the class name of the started intent's component is compared, so the click must
        // start an explicit intent.
        assertEquals(type.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void showsStoredThenServerFiguresAndOpensItsScreens() {
        View view = mine("13800000001", "123456");
        assertEquals("13800000001", text(view, R.id.phone_tv));
        // Before the tab is shown, the figures come from preferences: the stored earnings, 3
        // vouchers, and 2人 built from the stored team count of 2.
        assertEquals(PreferencesUtils.getString(app(), "PREFERENCES_EARNINGS"), text(view, R.id.member_income_tv));
        assertEquals("3", text(view, R.id.member_vouchers_tv));
        assertEquals("2人", text(view, R.id.team_tv));
        showMine(view);
        JSONObject member;
        synchronized (server()) {
            member = server().getData().getJSONArray("members").getJSONObject(0);
        }
        // The team text changing from 2人 to a bare 2 shows that the server's figures have replaced
        // the stored ones.
        waitUntil("the server's figures", () -> text(view, R.id.team_tv).equals("2"));
        assertEquals(member.getString("couponRemain"), text(view, R.id.member_right_tv));
        assertEquals(String.valueOf(member.getDoubleValue("earnings")), text(view, R.id.member_income_tv));
        assertEquals("zhangwei@example.com", text(view, R.id.alipay_tv));

        // Menu positions used here are 1 for fuel orders, 6 for top-up, 0 for the coming-soon
        // dialog and 3 for the service call.
        clickItem(view, 1);
        assertOpens(OilOrderActivity.class);
        clickItem(view, 6);
        assertOpens(TopUpActivity.class);
        clickItem(view, 0);
        waitForDialog("敬请期待");
        clickItem(view, 3);
        clickAction(waitForDialog("是否拨打客服电话"), "拨打");
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in rather than
        // placing the call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());

        view.findViewById(R.id.member_vouchers_btn).performClick();
        assertOpens(BuyActivity.class);
        view.findViewById(R.id.member_right_btn).performClick();
        assertOpens(BuySmallActivity.class);
        view.findViewById(R.id.member_income_btn).performClick();
        assertOpens(WithdrawalActivity.class);
        view.findViewById(R.id.setting_ib).performClick();
        assertOpens(SettingActivity.class);
    }

    @Test
    public void alipayAccountIsAskedForAndStored() {
        View view = mine("13800000002", "654321");
        showMine(view);
        assertEquals("点击填写支付宝账号", text(view, R.id.alipay_tv));
        view.findViewById(R.id.alipay_tv).performClick();
        Dialog dialog = waitForDialog("请输入支付宝账号");
        // Confirming with the field empty shows a toast and leaves the dialog open, so the same
        // dialog takes the second attempt.
        clickAction(dialog, "确定");
        assertEquals("请填入支付宝账号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The text field is located by walking the dialog's whole view tree from its decor view.
        EditText input = findEdit(dialog.getWindow().getDecorView());
        input.setText("lina@example.com");
        clickAction(dialog, "确定");
        assertEquals("lina@example.com", PreferencesUtils.getString(app(), "PREFERENCES_ALIPAY"));
        assertEquals("lina@example.com", text(view, R.id.alipay_tv));
    }

    @Test
    public void bigCustomerIsToldToCallService() {
        View view = mine("13800000003", "888888");
        showMine(view);
        view.findViewById(R.id.member_vouchers_btn).performClick();
        Dialog tip = waitForDialog("您是大客户用户，购买请联系客服");
        // Dismissing this tip leaves no refusal open before the second button is pressed.
        tip.dismiss();
        view.findViewById(R.id.member_right_btn).performClick();
        waitForDialog("您是大客户用户，购买请联系客服");
        // Neither button started an activity for this member.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * Searches depth-first in child order and returns the first EditText met, or null when the
     * tree holds none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
