/*
 * Fetches the user's balance and submits withdrawal requests for the withdrawal screen, reporting
 * results to its view. The constructor registers itself with the view. goBalance and goWithdrawal
 * share one flow: show a loading tip, build the API service and enqueue an asynchronous Retrofit
 * call keyed by the stored user id. Whichever callback runs then closes the tip before reporting
 * success, a server-side rejection, an HTTP error or a network failure.
 */
package net.mirovan.youzeng.main.withdrawal;

import android.content.Context;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.BaseBean;
import net.mirovan.youzeng.main.bean.ResponseBalanceEntity;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawalPresenter implements WithdrawalContract.Presenter {


    private WithdrawalContract.View view;
    private Context context;
    private APIService apiService;

    public WithdrawalPresenter(Context context,WithdrawalContract.View view) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void goBalance() {
        QMUITipDialog tipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        tipDialog.show();
        // The service is rebuilt on each request and stored in the shared field, so the field
        // holds whichever instance the last request created.
        apiService = ServiceGenerator.createService(APIService.class);
        // The user id falls back to 0 when preferences hold none.
        Call<ResponseBalanceEntity> responseCall = apiService.goBalance(PreferencesUtils.getInt(context,
                "PREFERENCES_USER_ID",0));
        responseCall.enqueue(new Callback<ResponseBalanceEntity>() {
            @Override
            public void onResponse(Call<ResponseBalanceEntity> call, Response<ResponseBalanceEntity> response) {
                view.dismissLoading(tipDialog);
                ResponseBalanceEntity bean = response.body();
                // The balance is shown only for HTTP 200 with body code 10000. Another body code
                // shows the server's message, and a status such as 500 shows code_error followed
                // by 500.
                if (response.code() == 200) {
                    if (bean.getCode() == 10000) {
                        view.showBalance(bean);
                    } else {
                        view.showException(bean.getMsg());
                    }
                } else {
                    view.showError(context.getResources().getString(R.string.code_error) + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseBalanceEntity> call, Throwable t) {
                // Network or conversion failures land here. The throwable is only logged, and the
                // user sees the generic code_error text.
                Log.d("wx", t.toString());
                view.dismissLoading(tipDialog);
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }

    @Override
    public void goWithdrawal(String alipay, String earnings) {
        QMUITipDialog tipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        tipDialog.show();
        apiService = ServiceGenerator.createService(APIService.class);
        // The amount is sent as the string received from the screen, along with the account and
        // the stored user id.
        Call<BaseBean> responseCall = apiService.goWithdrawal(alipay,earnings,PreferencesUtils.getInt(context,
                "PREFERENCES_USER_ID",0));
        responseCall.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                view.dismissLoading(tipDialog);
                BaseBean bean = response.body();
                if (response.code() == 200) {
                    if (bean.getCode() == 10000) {
                        view.showWithdrawal(bean);
                    } else {
                        view.showException(bean.getMsg());
                    }
                } else {
                    view.showError(context.getResources().getString(R.string.code_error) + response.code());
                }
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                Log.d("wx", t.toString());
                view.dismissLoading(tipDialog);
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }
}
