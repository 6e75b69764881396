/*
 * Checks the station list on the main screen, with the device placed by locateDevice before every
 * test. It covers the nearest ten stations, later pages reached through one failed load-more, and
 * the distance, sort and fuel-grade filter menus. The other tests open the first station's detail
 * screen and press a gun button. They then find either the pay web page loaded with the station,
 * gun, member secret code and phone, or the server's low-balance message with no screen started.
 * The ids helper joins the adapter's station ids with commas, so both order and filtering are
 * checked in one equality.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.bean.GasEntity;
import net.mirovan.youzeng.main.gas.GasStationDetailActivity;
import net.mirovan.youzeng.main.gas.GasStationListAdapter;
import net.mirovan.youzeng.main.gas.PayWebActivity;
import net.mirovan.youzeng.main.home.MainActivity;

import org.junit.Before;
import org.junit.Test;

/** Jobs 5 and 6: the stations near the device (filters, paging) and paying at a station's gun. */
public class GasStationTest extends AppTest {

    @Before
    public void locateAtHubin() {
        locateDevice();
    }

    @Test
    public void nearbyStationsFilteredSortedAndPaged() {
        MainActivity main = logIn("13800000001", "123456", MainActivity.class);
        RecyclerView list = main.findViewById(R.id.data_list);
        GasStationListAdapter adapter = (GasStationListAdapter) list.getAdapter();
        // The wait also requires more than one child, so the second row checked below has been
        // laid out.
        waitUntil("the nearest ten", () -> ids(adapter).equals("HZ001,HZ002,HZ003,HZ004,HZ005,HZ006,HZ007,HZ008,HZ009,HZ010")
                && list.getChildCount() > 1);
        assertEquals("湖滨加油站|0.00km|杭州市上城区湖滨路18号|92#|优惠价: ¥7.02|优惠: ¥0.3|国标价: ¥7.32|去加油|", texts(list.getChildAt(0)));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.go_btn).getVisibility());
        // One load-more request is made to fail first, so the list must recover and still reach
        // the end. With 14 stations, the second page holds the 4 after the first ten.
        failLoadMoreOnce("stations", list, adapter);
        waitUntil("the last page", () -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(14, adapter.getData().size());
        assertEquals("HZ014", adapter.getData().get(13).getGasId());

        choose(main, 1, 0); // 2公里
        waitUntil("within 2 km", () -> ids(adapter).equals("HZ001,HZ002,HZ003"));
        choose(main, 2, 1); // 按价格
        // Sorting by price reorders the same three stations left by the 2 km choice, so the
        // distance filter stays in force when the sort changes.
        waitUntil("by price", () -> ids(adapter).equals("HZ002,HZ003,HZ001"));
        choose(main, 0, 1); // 95#
        waitUntil("95# prices", () -> texts(list).startsWith("南山路加油站|0.74km|杭州市上城区南山路120号|95#|优惠价: ¥7.29|"));
        choose(main, 1, 6); // 500米, the last entry
        // The 500 m choice replaces the 2 km one, leaving only the station listed at 0.00 km.
        waitUntil("within 500 m", () -> ids(adapter).equals("HZ001"));
    }

    @Test
    public void gunOpensThePayPageForThatStationGunAndCode() {
        GasStationDetailActivity detail = openFirstStation("13800000001", "123456");
        assertEquals("湖滨加油站|杭州市上城区湖滨路18号|92#|7.02|国标价¥ 7.32|优惠¥ 0.30|选择油枪号|1|2|3|4|",
                texts(detail.getWindow().getDecorView()));
        // Index 1 is the second gun, which is why the pay URL below carries gunNo=2.
        clickGun(detail, 1);
        PayWebActivity pay = openNext(PayWebActivity.class);
        String code;
        // The secret code is read from the server's first member under the server lock, because
        // the URL must carry whatever code the server holds for the logged-in member.
        synchronized (server()) {
            code = server().getData().getJSONArray("members").getJSONObject(0).getString("secretCode");
        }
        assertEquals(server().getUrl() + "h5/pay?gasId=HZ001&gunNo=2&secretCode=" + code + "&phone=13800000001",
                shadowOf((WebView) pay.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void tooLittleBalanceGetsTheServerMessageAndNoPayPage() {
        clickGun(openFirstStation("13800000002", "654321"), 0);
        waitForDialog("余额不足，请先充值");
        // No activity was started, so the balance refusal stops the flow before the pay page could
        // open.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static String ids(GasStationListAdapter adapter) {
        StringBuilder sb = new StringBuilder();
        for (GasEntity gas : adapter.getData()) {
            sb.append(sb.length() > 0 ? "," : "").append(gas.getGasId());
        }
        return sb.toString();
    }

    /**
     * The menu index picks both the tab in the filter bar and the list at the same index in the
     * content view. The tab is clicked first so that list is the one in use. The item is passed as
     * both the position and the id.
     */
    private static void choose(MainActivity main, int menu, int item) {
        ((ViewGroup) main.findViewById(R.id.fixedTabIndicator)).getChildAt(menu).performClick();
        ((ListView) ((ViewGroup) main.findViewById(R.id.mFilterContentView)).getChildAt(menu)).performItemClick(null, item, item);
    }

    private GasStationDetailActivity openFirstStation(String phone, String password) {
        RecyclerView list = logIn(phone, password, MainActivity.class).findViewById(R.id.data_list);
        waitUntil("the stations", () -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return openNext(GasStationDetailActivity.class);
    }

    private void clickGun(GasStationDetailActivity detail, int index) {
        RecyclerView grid = detail.findViewById(R.id.data_list_2);
        // Grid child 0 is skipped, so gun i sits at child i + 1. The wait needs more than index +
        // 1 children for that child to exist.
        waitUntil("the guns", () -> grid.getChildCount() > index + 1);
        grid.getChildAt(index + 1).findViewById(R.id.name_btn).performClick();
    }
}
