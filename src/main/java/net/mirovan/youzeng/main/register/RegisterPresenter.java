/*
 * Runs the two network calls behind registration: fetching the user category dictionary and
 * submitting a new registration. The constructor registers itself with the view through
 * setPresenter. Each call shows a loading dialog and enqueues an asynchronous request, and every
 * callback dismisses the dialog before passing the result to the view. Both calls treat HTTP 200
 * with body code 10000 as success, show the server's message for any other body code, and show the
 * generic error text on a transport failure.
 */
package net.mirovan.youzeng.main.register;

import android.content.Context;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.ResponseDicEntity;
import net.mirovan.youzeng.main.bean.ResponseRegisterEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterPresenter implements RegisterContract.Presenter {

    private RegisterContract.View view;
    private Context context;
    private APIService apiService;

    public RegisterPresenter(Context context, RegisterContract.View view) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    /**
     * Nothing to prepare; the activity calls goDic directly after construction.
     */
    @Override
    public void start() {

    }

    @Override
    public void goRegister(String nickname, String mobile, String dicId) {
        QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();

        // A fresh service proxy is created for each request and stored in the field that both
        // calls use.
        apiService = ServiceGenerator.createService(APIService.class);
        // The category id arrives already converted to a string by the activity.
        apiService.goRegister(nickname, mobile, dicId)
                .enqueue(new Callback<ResponseRegisterEntity>() {
                    @Override
                    public void onResponse(Call<ResponseRegisterEntity> call, Response<ResponseRegisterEntity> response) {
                        view.dismissLoading(qmuiTipDialog);
                        ResponseRegisterEntity model = response.body();
                        if (response.code() == 200) {
                            if (model.getCode() == 10000) {
                                view.showRegister(model);
                            } else {
                                view.showException(model.getMsg());
                            }
                        } else {
                            // The status is appended to the generic text, so a 500 appears after
                            // the code_error string.
                            view.showError(context.getResources().getString(R.string.code_error) + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseRegisterEntity> call, Throwable t) {
                        Log.d("wx", t.toString());
                        view.dismissLoading(qmuiTipDialog);
                        view.showException(context.getResources().getString(R.string.code_error));
                    }
                });
    }

    @Override
    public void goDic() {
        // The dialog is shown here as well, so the form is covered while categories load when the
        // screen opens.
        QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();

        apiService = ServiceGenerator.createService(APIService.class);
        apiService.goDic()
                .enqueue(new Callback<ResponseDicEntity>() {
                    @Override
                    public void onResponse(Call<ResponseDicEntity> call, Response<ResponseDicEntity> response) {
                        view.dismissLoading(qmuiTipDialog);
                        ResponseDicEntity model = response.body();
                        if (response.code() == 200) {
                            if (model.getCode() == 10000) {
                                view.showDic(model);
                            } else {
                                view.showException(model.getMsg());
                            }
                        } else {
                            // Unlike goRegister, a non-200 status here is reported through
                            // showException.
                            view.showException(context.getResources().getString(R.string.code_error) + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDicEntity> call, Throwable t) {
                        // A failure leaves the spinner empty, and the activity's no-selection
                        // check then catches this on submit.
                        Log.d("wx", t.toString());
                        view.dismissLoading(qmuiTipDialog);
                        view.showException(context.getResources().getString(R.string.code_error));
                    }
                });
    }
}
