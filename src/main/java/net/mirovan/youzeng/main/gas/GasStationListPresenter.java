package net.mirovan.youzeng.main.gas;

import android.content.Context;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.ResponseGasEntity;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one page (10 stations) of the stations near a position. The distance and sort filters are
 * read from preferences, where GasStationListFragment stores the menu choices:
 * "PREFERENCES_GAS_RANGE" is the distance in km as text ("0.5", "2" .. "50"; "" = no limit) and
 * "PREFERENCES_GAS_SORT" is "1" (by distance, the default) or "2" (by price).
 */
public class GasStationListPresenter implements GasStationListContract.Presenter {

    private Context context;
    private GasStationListContract.View view;
    private APIService apiService;

    public GasStationListPresenter(Context context, GasStationListContract.View view) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * A load-more shows no loading dialog (the list footer shows progress). province, city and
     * district are not sent: the server filters by position. oilcardcode is the oil number, e.g. "92".
     */
    @Override
    public void goList(boolean isLoadMore, int pageIndex, Double latitude, Double longitude, String province, String city, String district, String oilcardcode) {
        final QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        if (!isLoadMore) {
            qmuiTipDialog.show();
        }

        apiService = ServiceGenerator.createService(APIService.class);
        apiService.goGasList(latitude, longitude,
                PreferencesUtils.getString(context, "PREFERENCES_GAS_RANGE", ""),
                PreferencesUtils.getString(context, "PREFERENCES_GAS_SORT", "1"),
                "", oilcardcode, pageIndex, 10,
                PreferencesUtils.getString(context, "PREFERENCES_USER_MOBILE", ""))
                .enqueue(new Callback<ResponseGasEntity>() {
                    @Override
                    public void onResponse(Call<ResponseGasEntity> call, Response<ResponseGasEntity> response) {
                        view.dismissLoading(qmuiTipDialog);
                        ResponseGasEntity body = response.body();
                        if (response.code() == 200) {
                            if (body.getCode() == 10000) {
                                view.showList(body);
                            } else {
                                view.showException(body.getMsg());
                            }
                        } else {
                            view.showError(context.getResources().getString(R.string.code_error) + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseGasEntity> call, Throwable t) {
                        Log.d("wx", t.toString());
                        view.dismissLoading(qmuiTipDialog);
                        view.showException(context.getResources().getString(R.string.code_error));
                    }
                });
    }
}
