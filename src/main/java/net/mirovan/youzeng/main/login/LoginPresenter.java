/*
 * Runs a login request. goLogin shows a loading dialog through the view and sends the account and
 * password via a Retrofit service. When the call completes it dismisses the dialog and reports
 * either success or one of two kinds of error back to the view.
 */
package net.mirovan.youzeng.main.login;

import android.content.Context;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.ResponseLoginEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements LoginContract.Presenter {

    private Context context;
    private LoginContract.View view;
    private APIService apiService;


    public LoginPresenter(Context context, LoginContract.View view) {
        this.view = view;
        this.context = context;

        // Registers itself with the view, which is how LoginActivity gets its presenter.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void goLogin(String account, String password) {

        final QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();

        apiService = ServiceGenerator.createService(APIService.class);

        Call<ResponseLoginEntity> call = apiService.goLogin(account, password);
        call.enqueue(new Callback<ResponseLoginEntity>() {
            @Override
            public void onResponse(Call<ResponseLoginEntity> call, Response<ResponseLoginEntity> response) {
                view.dismissLoading(qmuiTipDialog);

                ResponseLoginEntity loginEntity = response.body();
                // Two checks apply: HTTP status 200, then the body's own code 10000. A 200 with
                // any other code shows the server's msg. A non-200 status such as 500 shows the
                // code_error text followed by 500.
                if (response.code() == 200) {
                    if (loginEntity.getCode() == 10000) {
                        view.showLogin(loginEntity);
                    } else {
                        view.showException(loginEntity.getMsg());
                    }
                } else {
                    view.showError(context.getResources().getString(R.string.code_error) + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseLoginEntity> call, Throwable t) {
                // A network failure or a body Retrofit cannot convert ends here, showing the same
                // code_error text but with no code appended.
                Log.d("wx", t.toString());
                view.dismissLoading(qmuiTipDialog);
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }

}
