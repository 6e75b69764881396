/*
 * Drives registration from the log-in screen through the register form to the server's in-memory
 * data, then checks that the new account can log in. The tests read or change the server's shared
 * data only inside synchronized(server()). The third test swaps the dictionary for an empty array
 * and puts the old one back in finally, so later tests see the original.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.Spinner;

import com.alibaba.fastjson.JSONArray;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.login.LoginActivity;
import net.mirovan.youzeng.main.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: register from the log-in screen with a category from the server's dictionary. */
public class RegisterTest extends AppTest {

    @Test
    public void newMobileRegistersAndCanThenLogIn() {
        open(LoginActivity.class).findViewById(R.id.register_btn).performClick();
        RegisterActivity register = openNext(RegisterActivity.class);
        Spinner spinner = register.findViewById(R.id.dic_sp);
        // The spinner holds four entries once the dictionary has arrived. names() then joins their
        // texts, and the expected string shows one "|" after each name.
        waitUntil("the dictionary", () -> spinner.getCount() == 4);
        assertEquals("个人用户|出租车司机|网约车司机|物流车队|", names(spinner));
        // Position 2 is the third entry, and the assertion below expects the server to store
        // dictId 3 for it.
        spinner.setSelection(2);
        type(register, R.id.name_et, "赵六");
        type(register, R.id.mobile_et, "13911110001");
        register.findViewById(R.id.submit_btn).performClick();
        waitForDialog("注册成功");
        synchronized (server()) {
            JSONArray members = server().getData().getJSONArray("members");
            // The newly registered member is the last entry of the members array.
            assertEquals(3, members.getJSONObject(members.size() - 1).getIntValue("dictId"));
        }
        // The password is the last six digits of the mobile: "13911110001" gives "110001".
        logIn("13911110001", "110001", MainActivity.class);
    }

    @Test
    public void emptyFieldsAreRefusedAndARegisteredMobileGetsTheServersMessage() {
        RegisterActivity register = open(RegisterActivity.class);
        waitUntil("the dictionary", () -> ((Spinner) register.findViewById(R.id.dic_sp)).getCount() > 0);
        register.findViewById(R.id.submit_btn).performClick();
        waitForDialog("请输入姓名");
        type(register, R.id.name_et, "李娜");
        register.findViewById(R.id.submit_btn).performClick();
        waitForDialog("请输入账号");
        // The count covers every dialog shown in this test so far, not only the two refusals.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        type(register, R.id.mobile_et, "13800000002");
        register.findViewById(R.id.submit_btn).performClick();
        waitForDialog("该手机号已注册");
    }

    @Test
    public void anEmptyDictionaryLeavesNoCategoryAndIsRefused() {
        Object dict;
        synchronized (server()) {
            // put returns the value it replaces, which is kept so the finally block can restore
            // the original dictionary.
            dict = server().getData().put("dict", new JSONArray());
        }
        RegisterActivity register = open(RegisterActivity.class);
        // The restore sits in finally so that a failed wait does not leave the empty dictionary in
        // place for later tests.
        try {
            waitUntil("the dictionary", () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        } finally {
            synchronized (server()) {
                server().getData().put("dict", dict);
            }
        }
        type(register, R.id.name_et, "赵六");
        type(register, R.id.mobile_et, "13911110002");
        register.findViewById(R.id.submit_btn).performClick();
        waitForDialog("请选择用户类型");
    }

    /**
     * Builds each adapter row as a view and appends texts() of it, so the result is one string of
     * all the category names in order.
     */
    private static String names(Spinner spinner) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) {
            sb.append(texts(spinner.getAdapter().getView(i, null, spinner)));
        }
        return sb.toString();
    }
}
