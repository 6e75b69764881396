/*
 * Opens the splash with location already granted by the @Before and checks where it leads. With
 * nothing stored it goes to log-in. With a logged-in account and password stored it goes to the
 * main screen. An older installed version name starts a view intent to the server's address, and
 * an empty one shows the server's message in a dialog. Version names are changed through
 * Robolectric's package-manager shadow before the splash opens.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.login.LoginActivity;
import net.mirovan.youzeng.main.splash.SplashActivity;
import net.mirovan.youzeng.util.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;

/** Job 1: the splash, the permission, the update check and where the start leads. */
public class StartTest extends AppTest {

    @Before
    public void allowLocation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    @Test
    public void splashShowsVersionThenLogInWhenNotLoggedIn() {
        SplashActivity splash = open(SplashActivity.class);
        assertEquals("版本 1.0.0", ((TextView) splash.findViewById(R.id.splash_version_name_text_view)).getText().toString());
        assertTrue(((TextView) splash.findViewById(R.id.splash_copyright_text_view)).getText().length() > 0);
        openNext(LoginActivity.class);
    }

    @Test
    public void storedMemberLogsInByItself() {
        PreferencesUtils.putBoolean(app(), "PREFERENCES_USER_IS_LOGIN", true);
        PreferencesUtils.putString(app(), "PREFERENCES_ACCOUNT", "13800000001");
        PreferencesUtils.putString(app(), "PREFERENCES_PASSWORD", "123456");
        open(SplashActivity.class);
        openNext(MainActivity.class);
        // The id is read with 0 as the default, so 0 would mean the automatic log-in saved no id.
        assertEquals(1, PreferencesUtils.getInt(app(), "PREFERENCES_USER_ID", 0));
    }

    @Test
    public void olderVersionOpensTheDownloadLink() {
        // The change is made before the splash opens, so it is already in place when the splash
        // starts.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9.0";
        open(SplashActivity.class);
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString(), link.getDataString().startsWith(server().getUrl()));
    }

    @Test
    public void aRefusedUpdateCheckShowsTheServersMessage() {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "";
        open(SplashActivity.class);
        waitForDialog("缺少版本号");
        // null means no activity was started after the refusal: neither log-in nor the download
        // link.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
