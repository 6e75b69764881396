/*
 * Opens the main screen at the located position and checks its four tab fragments. At first only
 * the stations tab has loaded: the coupon date is empty, the partner web view has no URL and the
 * mine list is empty. Clicking each bottom-bar button in turn shows that tab and hides the
 * previous one, after which the three later tabs have loaded their data. A back key press then
 * shows the exit warning toast without finishing the activity.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.coupon.CouponFragment;
import net.mirovan.youzeng.main.gas.GasStationListFragment;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.mine.MineFragment;
import net.mirovan.youzeng.main.third.cytsszt.CytssztWebFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 4: the four tabs, each loaded when first shown, and back once only warns. */
public class MainTest extends AppTest {

    @Test
    public void tabsSwitchAndLoadWhenFirstShownAndBackOnceWarns() {
        // The device is located before logging in, so the stations tab, shown first, has a
        // position for its load.
        locateDevice();
        MainActivity main = logIn("13800000001", "123456", MainActivity.class);
        Fragment[] tabs = {main.findFragment(GasStationListFragment.class), main.findFragment(CouponFragment.class),
                main.findFragment(CytssztWebFragment.class), main.findFragment(MineFragment.class)};
        // Waiting for the stations first gives the empty checks below their meaning: the first tab
        // has loaded while the others, not yet shown, have not.
        waitUntil("stations", () -> list(tabs[0]).getAdapter().getItemCount() > 0);
        TextView date = tabs[1].getView().findViewById(R.id.time_tv);
        WebView web = tabs[2].getView().findViewById(R.id.web);
        assertEquals("", date.getText().toString());
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(0, list(tabs[3]).getAdapter().getItemCount());
        ViewGroup bar = main.findViewById(R.id.bottomBar);
        assertEquals(4, bar.getChildCount());
        // Starting at 1 lets each step check the tab just left, tabs[i - 1], which must be hidden
        // once tab i shows.
        for (int i = 1; i < 4; i++) {
            assertTrue(tabs[i].isHidden());
            bar.getChildAt(i).performClick();
            assertFalse(tabs[i].isHidden());
            assertTrue(tabs[i - 1].isHidden());
        }
        // These loads are awaited only after every tab was clicked, since each starts on its tab's
        // first showing and may finish after that tab is left.
        waitUntil("coupon date", () -> date.getText().length() > 0);
        waitUntil("partner page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server().getUrl() + "cytsszt/page"));
        assertTrue(list(tabs[3]).getAdapter().getItemCount() > 0);
        // A down event and an up event together make one full back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.data_list);
    }
}
