package net.mirovan.youzeng;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import net.mirovan.youzeng.host.HostApp;
import net.mirovan.youzeng.host.HostServer;
import net.mirovan.youzeng.main.login.LoginActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app under Robolectric against the replacement server: waits, screens, dialogs and log-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected HostServer server() {
        return HostApp.getServer();
    }

    /** Allows the location and puts the device at the first station of the server's data (湖滨). */
    protected void locateDevice() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2768);
        here.setLongitude(120.1551);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Runs the main looper in a short sleep loop until the condition holds (10 s at most). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Puts an entry the server cannot read into its list (it answers 500), scrolls to the end until
     * the load-more fails, takes the entry out and taps the footer's retry.
     */
    protected void failLoadMoreOnce(String served, RecyclerView list, BaseQuickAdapter<?, ?> adapter) {
        JSONArray entries;
        synchronized (server()) {
            entries = server().getData().getJSONArray(served);
            entries.add(new JSONObject());
        }
        try {
            list.scrollToPosition(adapter.getItemCount() - 1);
            waitUntil("the failed page", () -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        } finally {
            synchronized (server()) {
                entries.remove(entries.size() - 1);
            }
        }
        list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1).itemView.performClick();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Waits for the next screen the app starts and returns its intent. */
    protected Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitUntil("a started activity", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the next screen the app starts and opens it, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openNext(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull(intent.getComponent());
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getName() + " but " + intent.getComponent().getClassName() + " was started");
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs the member in through the log-in screen and returns the screen it opens. */
    protected <T extends Activity> T logIn(String phone, String password, Class<T> next) {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.account_et, phone);
        type(login, R.id.password_et, password);
        login.findViewById(R.id.login_btn).performClick();
        return openNext(next);
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The visible texts of a view tree, joined by "|". */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Waits until a showing dialog (tip or question) holds the text. */
    protected Dialog waitForDialog(String text) {
        Dialog[] found = new Dialog[1];
        waitUntil("a dialog saying " + text, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Clicks the dialog's action button that shows the text. */
    protected void clickAction(Dialog dialog, String text) {
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no action " + text, button);
        ((View) (button.isClickable() ? button : button.getParent())).performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
