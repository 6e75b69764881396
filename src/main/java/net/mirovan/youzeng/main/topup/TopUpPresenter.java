/*
 * Sends a top-up code with the stored user id to the server and reports the result to its view.
 * The constructor registers itself with the view, so creating it is enough to connect both sides.
 * goTopUp shows a loading tip and enqueues an asynchronous Retrofit call. In either callback it
 * closes the tip before reporting success, a server-side rejection, an HTTP error or a network
 * failure.
 */
package net.mirovan.youzeng.main.topup;

import android.content.Context;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.BaseBean;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpPresenter implements TopUpContract.Presenter {


    private TopUpContract.View view;
    private Context context;
    private APIService apiService;

    public TopUpPresenter(Context context,TopUpContract.View view) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void goTopUp(String code) {
        QMUITipDialog tipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        tipDialog.show();
        apiService = ServiceGenerator.createService(APIService.class);
        // The user id comes from shared preferences and falls back to 0 when none is stored.
        Call<BaseBean> responseCall = apiService.goTopUp(code, PreferencesUtils.getInt(context,"PREFERENCES_USER_ID",0));
        responseCall.enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                view.dismissLoading(tipDialog);
                BaseBean bean = response.body();
                // Success needs both HTTP 200 and a body code of 10000. Any other body code shows
                // the server's message, and any other status, e.g. 404, shows the code_error text
                // with 404 appended.
                if (response.code() == 200) {
                    if (bean.getCode() == 10000) {
                        view.showTopUp(bean);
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
