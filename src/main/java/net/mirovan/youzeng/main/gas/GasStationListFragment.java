/*
 * Keeps the station list's paging and filter state in step between the drop-down menu, the
 * adapter's load-more footer and the presenter. The first load waits for the one-shot location
 * result. That result and every menu choice call refresh, which restarts at page 1, while
 * load-more asks for page + 1, and showList or loadMoreFailed settle the counter. Range and sort
 * choices are written to PreferencesUtils, not passed to goList, which gets the oil type as its
 * last argument and empty strings for three others. presenter is assigned only in setPresenter, so
 * goList needs that call to have happened once the presenter is built in onLazyInitView.
 */
package net.mirovan.youzeng.main.gas;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.DPoint;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseFragment;
import net.mirovan.youzeng.main.bean.ResponseGasEntity;
import net.mirovan.youzeng.util.CommonUtils;
import net.mirovan.youzeng.util.PreferencesUtils;
import net.mirovan.youzeng.wedget.dropdown.DropDownMenu;

/**
 * Stations near the device, filtered by the drop-down menu (oil type, distance, sort), paged by
 * load-more. The position comes once from the location client; without one the list loads
 * without a position.
 */
public class GasStationListFragment extends BaseFragment implements GasStationListContract.View {

    private GasStationListContract.Presenter presenter;
    private DropDownMenu dropDownMenu;
    private RecyclerView recyclerView;
    private GasStationListAdapter adapter;
    private AMapLocationClient locationClient;
    /**
     * Boxed so they stay null until a position arrives; until then goList gets null for both.
     */
    private Double latitude, longitude;
    /**
     * Holds the menu label with its '#', which goList gets stripped: "92#" is sent as "92".
     */
    private String oilName = "92#";
    /**
     * page is the page last requested, and maxPage is the page count from the latest answer.
     */
    private int page = 1, maxPage = 1;

    public static GasStationListFragment newInstance() {
        Bundle args = new Bundle();
        GasStationListFragment fragment = new GasStationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_gas_station_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        dropDownMenu = view.findViewById(R.id.dropDownMenu);
        recyclerView = view.findViewById(R.id.data_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GasStationListAdapter(context, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        dropDownMenu.setMenuAdapter(new DropMenuListAdapter(context, new String[]{"92#", "距离", "排序"},
                (position, index, item, title) -> {
                    // position is the menu column, matching the three titles: 0 oil, 1 distance, 2
                    // sort.
                    switch (position) {
                        case 0:
                            oilName = item;
                            adapter.setOilName(item);
                            break;
                        // A metre label must hold a whole number or parseInt throws; any label not
                        // ending in 公里 is treated as metres.
                        case 1:
                            // "2公里" -> "2", "500米" -> "0.5" (km)
                            PreferencesUtils.putString(context, "PREFERENCES_GAS_RANGE", item.endsWith("公里")
                                    ? item.replace("公里", "")
                                    : String.valueOf(Integer.parseInt(item.replace("米", "")) / 1000.0));
                            break;
                        case 2:
                            // Only the label 按价格 stores sort "2"; every other label stores "1".
                            PreferencesUtils.putString(context, "PREFERENCES_GAS_SORT", "按价格".equals(item) ? "2" : "1");
                            break;
                    }
                    dropDownMenu.setPositionIndicatorText(position, title);
                    dropDownMenu.close();
                    // Every choice reloads from page 1 after the menu closes.
                    refresh();
                }));
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        new GasStationListPresenter(context, this);
        // The menu starts unfiltered, whatever an earlier run chose.
        PreferencesUtils.putString(context, "PREFERENCES_GAS_RANGE", "");
        PreferencesUtils.putString(context, "PREFERENCES_GAS_SORT", "1");

        // page is raised before the request; a failure steps it back in loadMoreFailed.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page = page + 1;
            presenter.goList(true, page, latitude, longitude, "", "", "", oilName.replace("#", ""));
        });
        adapter.setOnItemClickListener((a, v, position) -> {
            Bundle bundle = new Bundle();
            // The whole GasEntity travels as a Serializable under "gas", with the current oil
            // label under "oilName".
            bundle.putSerializable("gas", adapter.getItem(position));
            bundle.putString("oilName", oilName);
            startActivity(new Intent(context, GasStationDetailActivity.class).putExtras(bundle));
        });

        locationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        // Only one position is requested, so the listener runs once and the first list load
        // happens there.
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(location -> {
            if (location.getErrorCode() == 0) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                adapter.setLatLng(new DPoint(latitude, longitude));
            } else {
                // On failure the error is shown and the list still loads, with null coordinates.
                showException(location.getErrorInfo());
            }
            refresh();
        });
        locationClient.startLocation();
    }

    private void refresh() {
        // Resetting page makes showList replace the list rather than append to it.
        page = 1;
        presenter.goList(false, page, latitude, longitude, "", "", "", oilName.replace("#", ""));
    }

    @Override
    public void onDestroy() {
        // locationClient exists only after onLazyInitView has run, so it can be null here.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void setPresenter(GasStationListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public QMUITipDialog showLoading(String message, int iconType) {
        return CommonUtils.showLoading(context, message, iconType);
    }

    @Override
    public void dismissLoading(QMUITipDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total) {
        return null;
    }

    @Override
    public QMUITipDialog showError(String error) {
        // Both error paths call loadMoreFailed first, so a failed load-more rolls page back.
        loadMoreFailed();
        return CommonUtils.showToast(context, recyclerView, error, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showException(String exception) {
        loadMoreFailed();
        return CommonUtils.showToast(context, recyclerView, exception, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    /**
     * A failed load-more (page above 1) steps page back, so the footer's retry asks for the same
     * page again.
     */
    private void loadMoreFailed() {
        // On page 1 nothing is rolled back, so a failed refresh leaves the shown list as it was.
        if (page > 1) {
            page = page - 1;
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * Page 1 replaces the list, later pages are appended; count is the number of pages.
     */
    @Override
    public void showList(ResponseGasEntity response) {
        // With count 3, page 1 replaces the list and completes, page 2 appends and completes, and
        // page 3 appends and ends load-more; a count of 0 or 1 ends it at once.
        maxPage = response.getCount();
        if (page == 1) {
            adapter.setList(response.getData());
        } else {
            adapter.addData(response.getData());
        }
        if (page >= maxPage) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
}
