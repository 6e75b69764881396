/*
 * Opens the fuel orders screen after logging in and checks paging through its quick adapter. It
 * expects ten orders on the first page, then one load-more made to fail and recovered, and
 * thirteen in all once the load-more state reaches End. A pull-to-refresh then brings back only
 * the first page. The refresh is triggered by calling the listener stored in SwipeRefreshLayout's
 * private field.
 */
package net.mirovan.youzeng.main;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;

import java.lang.reflect.Field;

import net.mirovan.youzeng.AppTest;
import net.mirovan.youzeng.R;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.order.oil.OilOrderActivity;

import org.junit.Test;

/** Job 10: the fuel orders, page by page. */
public class OilOrderTest extends AppTest {

    @Test
    public void firstPageThenMoreUntilTheLastAndPullReloads() throws Exception {
        logIn("13800000001", "123456", MainActivity.class);
        OilOrderActivity orders = open(OilOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.data_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first row must also be bound so its texts can be read.
        waitUntil("the first page", () -> adapter.getData().size() == 10
                && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("北山街加油站|2024-03-27 08:22:00|已付款: ¥340.00|已优惠: ¥19.43|",
                texts(list.findViewHolderForAdapterPosition(0).itemView));
        failLoadMoreOnce("orders", list, adapter);
        // Thirteen orders means a second page of 3 after the first 10.
        waitUntil("the last page", () -> adapter.getData().size() == 13);
        // Scrolling to the last item brings the load-more row into view, so the adapter can find
        // there is no further page and settle in its End state.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil("the end", () -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(13, adapter.getData().size());

        list.scrollToPosition(0);
        waitUntil("the top", () -> !list.canScrollVertically(-1));
        // A pull (from the top) ends in the listener the screen registered; its animation does not run here.
        SwipeRefreshLayout refresh = orders.findViewById(R.id.refresh_lyt);
        // mListener is private, so it is read by reflection. If the library renames it,
        // getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // The reload replaces all 13 orders with the first page of 10, and the refresh indicator
        // must also have stopped.
        waitUntil("page one again", () -> adapter.getData().size() == 10 && !refresh.isRefreshing());
    }
}
