/*
 * Buys each offered amount and checks that the order the server recorded for it is the one handed
 * to Alipay's PayTask. The buy helper counts the PayTask log lines before its click and waits for
 * a new one. It then compares the newest log message with the newest entry in the server's
 * payOrders list. So each purchase is checked against only its own order, even when several run on
 * one screen.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.buy.BuyActivity;
import net.mirovan.youzeng.main.buy.BuySmallActivity;
import net.mirovan.youzeng.main.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Jobs 13 and 14: each choice orders its amount and hands the server's order to Alipay's PayTask. */
public class BuyTest extends AppTest {

    /** Clicks the choice and checks that the server's new order for the amount reached PayTask. */
    private void buy(Activity screen, int id, String amount) {
        // The count taken before the click lets the wait below tell a new PayTask line from those
        // left by earlier purchases in the same test.
        int logged = ShadowLog.getLogsForTag("PayTask").size();
        screen.findViewById(id).performClick();
        waitUntil("the order at PayTask", () -> ShadowLog.getLogsForTag("PayTask").size() > logged);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PayTask");
        String message = logs.get(logs.size() - 1).msg;
        JSONObject order;
        // The order list is read while holding the server object's monitor, the same lock every
        // test here takes around the server's data.
        synchronized (server()) {
            JSONArray orders = server().getData().getJSONArray("payOrders");
            order = orders.getJSONObject(orders.size() - 1);
        }
        assertEquals(amount, order.getString("totalAmount"));
        assertEquals("1", order.getString("uid"));
        // Only the text before &subject is compared, so the subject and anything after it do not
        // affect the check. The order number must equal the server's outTradeNo.
        assertEquals("payV2 app_id=local&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                + order.getString("outTradeNo") + "&total_amount=" + amount, message.substring(0, message.indexOf("&subject")));
    }

    @Test
    public void eachChoiceOrdersItsAmount() {
        logIn("13800000001", "123456", MainActivity.class);
        BuyActivity screen = open(BuyActivity.class);
        // The three choices run in sequence on one screen. Each check looks only at the newest log
        // line and the newest order, so the earlier purchases do not disturb the later ones.
        buy(screen, R.id.lyt_100, "50.00");
        buy(screen, R.id.lyt_200, "100.00");
        buy(screen, R.id.lyt_500, "500.00");
    }

    @Test
    public void smallChoiceOrdersItsAmount() {
        logIn("13800000001", "123456", MainActivity.class);
        buy(open(BuySmallActivity.class), R.id.buy_btn, "2.00");
    }
}
