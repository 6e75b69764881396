/*
 * Shows the user's fuel orders as a paged list with pull-to-refresh. The activity owns the page
 * counter and the list, and asks its presenter for a page through goList. The presenter answers
 * with showList on success, or with showError or showException on failure; both of those also stop
 * the refresh spinner and undo a failed page step. Pull-to-refresh and the initial load request
 * page 1 and replace the list, while the adapter's load-more footer requests the next page until
 * the count reported by the server is reached. The list handed to the adapter is the one this
 * activity fills, and notifyDataSetChanged shows each change.
 */
package net.mirovan.youzeng.main.order.oil;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseActivity;
import net.mirovan.youzeng.base.BaseAppCompatActivity;
import net.mirovan.youzeng.main.bean.OilOrderEntity;
import net.mirovan.youzeng.main.bean.ResponseOilOrderEntity;
import net.mirovan.youzeng.util.CommonUtils;

public class OilOrderActivity extends BaseActivity implements OilOrderContract.View, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private OilOrderAdapter adapter;

    /**
     * Backing list given to the adapter; cleared on page 1 and appended to for later pages.
     */
    private List<OilOrderEntity> modelList = new ArrayList<>();
    private OilOrderContract.Presenter presenter;
    /**
     * Page most recently requested, starting at 1.
     */
    private int page = 1;
    /**
     * Last page number, taken from the count field of each response; while it is still 1,
     * load-more ends at once until the first response arrives.
     */
    private int maxPage = 1;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_oil_order;
    }

    @Override
    public BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.FADE;
    }

    @Override
    public boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    public void initView() {
        setTitle("加油订单");
        setLeftVisible(true);
        setRightVisible(false);
        setupToolbar();

        swipeRefreshLayout = findViewById(R.id.refresh_lyt);
        swipeRefreshLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.windowBackground));

        recyclerView = findViewById(R.id.data_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter is created here because onCreate attaches the load-more listener to it right
        // after super.onCreate.
        adapter = new OilOrderAdapter(context, modelList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's constructor calls setPresenter, which fills the presenter field, so the
        // instance need not be stored here; this must happen before the first onRefresh or
        // loadMore.
        new OilOrderPresenter(this, this);

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // With auto load-more on, the footer fires onLoadMore when the list scrolls near its end.
        adapter.getLoadMoreModule().setAutoLoadMore(true);

        // Posting defers the first load until after onCreate returns, so the spinner set below is
        // showing while page 1 loads.
        swipeRefreshLayout.post(new Runnable() {

            @Override
            public void run() {
                // 刷新操作放在这里
                swipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void loadMore() {
        // Example: with maxPage 3 the footer requests page 2, then page 3, and the next trigger
        // ends load-more instead of asking for page 4.
        if (page >= maxPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            page = page + 1;
            presenter.goList(false, page, "");
        }
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 so showList clears the list instead of appending; isDialog is
        // false because the swipe spinner already shows progress.
        page = 1;
        presenter.goList(false, page, "");
    }

    @Override
    public void setPresenter(OilOrderContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public QMUITipDialog showLoading(String message, int iconType) {
        return CommonUtils.showLoading(context, message, iconType);
    }

    @Override
    public void dismissLoading(QMUITipDialog qmuiTipDialog) {
        qmuiTipDialog.dismiss();
    }

    @Override
    public QMUITipDialog showError(String message) {
        swipeRefreshLayout.setRefreshing(false);
        loadMoreFailed();
        return CommonUtils.showToast(context, recyclerView, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showException(String message) {
        swipeRefreshLayout.setRefreshing(false);
        loadMoreFailed();
        return CommonUtils.showToast(context, recyclerView, message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    /**
     * A failed load-more (page above 1) steps page back, so the footer's retry asks for the same
     * page again.
     */
    private void loadMoreFailed() {
        if (page > 1) {
            page = page - 1;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @Override
    public QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total) {
        return null;
    }

    @Override
    public void showList(ResponseOilOrderEntity model) {
        swipeRefreshLayout.setRefreshing(false);
        // Stored as the page total that loadMore compares against.
        maxPage = model.getCount();
        if (page == 1) {
            modelList.clear();
        }
        modelList.addAll(model.getData());
        adapter.notifyDataSetChanged();

        // Resets the footer so the next scroll can trigger another page.
        adapter.getLoadMoreModule().loadMoreComplete();
    }
}
