// Stand-in device for the start command (run by Start, not a test): the app from its launcher activity under Robolectric.
package net.mirovan.youzeng.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sets the device position (the centre of the data file's stations), starts the launcher activity
 * from the manifest, answers the permission request as a user who allows it, and follows the
 * screens: it prints each screen and dialog that opens with its visible texts. With the system
 * properties "youzeng.start.account" and "youzeng.start.password" it logs in through the log-in
 * screen. The last screen is saved to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private Application app;
    private ShadowActivity.PermissionsRequest answered;
    private Dialog dialog;

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("server: " + System.getProperty("youzeng.server"));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2741);
        here.setLongitude(120.1551);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        activity = next(activity);
        String account = System.getProperty("youzeng.start.account");
        if (account != null && activity instanceof LoginActivity) {
            ((EditText) activity.findViewById(R.id.account_et)).setText(account);
            ((EditText) activity.findViewById(R.id.password_et)).setText(System.getProperty("youzeng.start.password", ""));
            System.out.println("log in as " + account);
            activity.findViewById(R.id.login_btn).performClick();
            activity = next(activity);
        }
        idle(activity, 3000);
        print(activity.getClass().getSimpleName() + " (shown)", activity.getWindow().getDecorView());
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + png.getAbsolutePath());
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("open " + type.getSimpleName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    /** Idles (up to 30 s) until the activity starts another screen and opens it. */
    private Activity next(Activity activity) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < deadline) {
            idle(activity, 0);
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                continue; // the system's permission screen: idle() answers it
            }
            if (started != null && started.getComponent() != null) {
                return open(started);
            }
            if (started != null) {
                System.out.println("open link " + started.getAction() + " " + started.getData());
                return activity;
            }
        }
        System.out.println("no further screen within 30 s");
        return activity;
    }

    /** Runs the main looper (at least once, then for the given real milliseconds) in a short sleep loop. */
    private void idle(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                System.out.println("allow " + Arrays.toString(request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest != dialog && latest.isShowing()) {
                dialog = latest;
                print("dialog", latest.getWindow().getDecorView());
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void print(String title, View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("  " + title + ": " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString());
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                texts.add("[" + ((EditText) view).getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
