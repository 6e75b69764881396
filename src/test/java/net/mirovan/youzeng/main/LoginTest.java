/*
 * Logs in through the login screen and checks each member field the app stores in preferences
 * against the server's first member. The second test presses login with both fields empty, then
 * with only the account, then with a wrong password. It checks each refusal dialog, and that no
 * mobile number was stored.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.login.LoginActivity;
import net.mirovan.youzeng.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: log in; empty fields are refused on the screen, a wrong password gets the server's word. */
public class LoginTest extends AppTest {

    @Test
    public void rightPasswordStoresTheMemberAndOpensTheMainScreen() {
        logIn("13800000001", "123456", MainActivity.class);
        JSONObject member;
        synchronized (server()) {
            // Member 0 is the one logged in as user id 1. Its earnings and Alipay account are read
            // from it instead of being repeated in the test.
            member = server().getData().getJSONArray("members").getJSONObject(0);
        }
        assertEquals(1, PreferencesUtils.getInt(app(), "PREFERENCES_USER_ID", 0));
        assertEquals("13800000001", PreferencesUtils.getString(app(), "PREFERENCES_USER_MOBILE"));
        assertEquals("123456", PreferencesUtils.getString(app(), "PREFERENCES_PASSWORD"));
        // Earnings are stored as the string form of the server's double, so an amount of 12.5 must
        // appear as "12.5".
        assertEquals(String.valueOf(member.getDoubleValue("earnings")), PreferencesUtils.getString(app(), "PREFERENCES_EARNINGS"));
        // Defaults of -1 make a missing key fail these checks instead of matching a stored zero.
        assertEquals(2, PreferencesUtils.getInt(app(), "PREFERENCES_TEAM_COUNT", -1));
        assertEquals(3, PreferencesUtils.getInt(app(), "PREFERENCES_COUPON_COUNT", -1));
        assertEquals(0, PreferencesUtils.getInt(app(), "PREFERENCES_BCSTATUS", -1));
        assertEquals(member.getString("zfbNo"), PreferencesUtils.getString(app(), "PREFERENCES_ALIPAY"));
        assertEquals(true, PreferencesUtils.getBoolean(app(), "PREFERENCES_USER_IS_LOGIN"));
    }

    @Test
    public void emptyFieldsAreRefusedAndAWrongPasswordGetsTheServersMessage() {
        LoginActivity login = open(LoginActivity.class);
        login.findViewById(R.id.login_btn).performClick();
        waitForDialog("请输入账号");
        type(login, R.id.account_et, "13800000002");
        login.findViewById(R.id.login_btn).performClick();
        waitForDialog("请输入密码");
        // Only the two refusal dialogs have been shown, so neither empty-field press raised any
        // other dialog.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        type(login, R.id.password_et, "000000");
        login.findViewById(R.id.login_btn).performClick();
        waitForDialog("密码错误");
        // The failed login stores nothing: the mobile key stays absent, so reading it gives null.
        assertNull(PreferencesUtils.getString(app(), "PREFERENCES_USER_MOBILE"));
    }
}
