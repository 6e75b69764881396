/*
 * Logs in, opens the settings and answers the log-out confirmation twice. Cancelling keeps the
 * stored log-in flag. Confirming clears that flag and the stored user id, finishes both screens
 * and leads to the log-in screen. A final splash run, with location granted, checks that a cleared
 * log-in leads back to log-in rather than to the main screen.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.login.LoginActivity;
import net.mirovan.youzeng.main.setting.SettingActivity;
import net.mirovan.youzeng.main.splash.SplashActivity;
import net.mirovan.youzeng.util.PreferencesUtils;

import org.junit.Test;

/** Job 15: log out from the settings. */
public class SettingTest extends AppTest {

    @Test
    public void logOutAsksThenClearsClosesAndLeadsToLogIn() {
        MainActivity main = logIn("13800000001", "123456", MainActivity.class);
        SettingActivity settings = open(SettingActivity.class);
        settings.findViewById(R.id.login_lyt).performClick();
        clickAction(waitForDialog("是否确认注销"), "取消");
        assertTrue(PreferencesUtils.getBoolean(app(), "PREFERENCES_USER_IS_LOGIN"));

        settings.findViewById(R.id.login_lyt).performClick();
        clickAction(waitForDialog("是否确认注销"), "确定");
        assertFalse(PreferencesUtils.getBoolean(app(), "PREFERENCES_USER_IS_LOGIN"));
        // 0 is the default here, so this passes whether the id was removed or set to 0.
        assertEquals(0, PreferencesUtils.getInt(app(), "PREFERENCES_USER_ID", 0));
        assertTrue(main.isFinishing() && settings.isFinishing());
        openNext(LoginActivity.class);

        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        open(SplashActivity.class);
        openNext(LoginActivity.class);
    }
}
