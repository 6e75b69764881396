/*
 * Runs the gas-station detail screen's four network requests and routes each outcome back to the
 * view. Every method follows the same path: show a loading dialog, build an APIService through
 * ServiceGenerator, enqueue an asynchronous Retrofit call using the user id or mobile number read
 * from preferences, then dismiss the dialog in both callbacks before dispatching. An HTTP 200 with
 * business code 10000 goes to the matching show method, any other business code shows the server's
 * message, a non-200 status shows an error with the status appended, and a transport failure shows
 * a generic error. The constructor registers itself with the view, so creating it wires both
 * sides.
 */
package net.mirovan.youzeng.main.gas;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.BaseBean;
import net.mirovan.youzeng.main.bean.ResponseBalanceEntity;
import net.mirovan.youzeng.main.bean.ResponseSecretEntity;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GasStationDetailPresenter implements GasStationDetailContract.Presenter {
    private GasStationDetailContract.View view;
    private Context context;
    /**
     * Rebuilt at the start of each request and used only to enqueue that request's call.
     */
    private APIService apiService;

    public GasStationDetailPresenter(Context context, GasStationDetailContract.View view) {
        this.view = view;
        this.context = context;
        // Hands this presenter to the view during construction, so the view can call the request
        // methods as soon as the presenter exists.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void goCoupons() {
        // The view creates the dialog and this code shows it; the same instance is captured so
        // both callbacks dismiss exactly that dialog.
        QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();
        apiService = ServiceGenerator.createService(APIService.class);
        // Sends the stored mobile number, or an empty string if none is saved, with the current
        // time formatted as year-month-day hour:minute:second on a 24-hour clock.
        apiService.goBuyCoupons(PreferencesUtils.getString(context, "PREFERENCES_USER_MOBILE", ""), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date())).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                // Dismissal comes first so the dialog closes on every response, whatever branch
                // follows.
                view.dismissLoading(qmuiTipDialog);
                BaseBean body = response.body();
                // Only the exact HTTP status 200 counts as success here; any other status,
                // including other 2xx codes, falls to the error branch.
                if (response.code() == 200) {
                    // 10000 is the business success code checked by all four requests; any other
                    // code has its server message shown as is.
                    if (body.getCode() == 10000) {
                        view.showCoupons(body);
                    } else {
                        view.showException(body.getMsg());
                    }
                } else {
                    // The status number is appended to the error text, so a 500 response yields
                    // the code_error string followed by 500.
                    view.showError(context.getResources().getString(R.string.code_error) + response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                view.dismissLoading(qmuiTipDialog);
                // Network or parsing failures land here; the view gets the same error text without
                // a status number, through showException rather than showError.
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }

    @Override
    public void goBalance() {
        QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();
        apiService = ServiceGenerator.createService(APIService.class);
        // Sends the stored numeric user id, which defaults to 0 when no id is saved.
        apiService.goBalance(PreferencesUtils.getInt(context, "PREFERENCES_USER_ID", 0)).enqueue(new Callback<ResponseBalanceEntity>() {
            @Override
            public void onResponse(Call<ResponseBalanceEntity> call, Response<ResponseBalanceEntity> response) {
                view.dismissLoading(qmuiTipDialog);
                ResponseBalanceEntity body = response.body();
                if (response.code() == 200) {
                    if (body.getCode() == 10000) {
                        view.showBalance(body);
                    } else {
                        view.showException(body.getMsg());
                    }
                } else {
                    view.showError(context.getResources().getString(R.string.code_error) + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBalanceEntity> call, Throwable t) {
                view.dismissLoading(qmuiTipDialog);
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }

    @Override
    public void goCheck(String money, int payType, int position) {
        QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();
        apiService = ServiceGenerator.createService(APIService.class);
        // Sends the user id and the amount string as given; payType and position are not sent but
        // captured, so showCheck receives them back together with the result.
        apiService.goCheckBalance(PreferencesUtils.getInt(context, "PREFERENCES_USER_ID", 0), money).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                view.dismissLoading(qmuiTipDialog);
                BaseBean body = response.body();
                if (response.code() == 200) {
                    if (body.getCode() == 10000) {
                        view.showCheck(body, payType, position);
                    } else {
                        view.showException(body.getMsg());
                    }
                } else {
                    view.showError(context.getResources().getString(R.string.code_error) + response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                view.dismissLoading(qmuiTipDialog);
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }

    @Override
    public void getSecret(int position) {
        // Uses the get_secret text for the loading dialog instead of the generic loading text.
        QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.get_secret), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();
        apiService = ServiceGenerator.createService(APIService.class);
        // position is not part of the request; it is carried through to showSecret so the view
        // knows which item the returned secret belongs to.
        apiService.goSecret(PreferencesUtils.getString(context, "PREFERENCES_USER_MOBILE", "")).enqueue(new Callback<ResponseSecretEntity>() {
            @Override
            public void onResponse(Call<ResponseSecretEntity> call, Response<ResponseSecretEntity> response) {
                view.dismissLoading(qmuiTipDialog);
                ResponseSecretEntity body = response.body();
                if (response.code() == 200) {
                    if (body.getCode() == 10000) {
                        view.showSecret(position, body);
                    } else {
                        view.showException(body.getMsg());
                    }
                } else {
                    view.showError(context.getResources().getString(R.string.code_error) + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseSecretEntity> call, Throwable t) {
                view.dismissLoading(qmuiTipDialog);
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }
}
