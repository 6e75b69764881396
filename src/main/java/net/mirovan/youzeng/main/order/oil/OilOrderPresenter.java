/*
 * Loads one page of fuel orders for the stored mobile number and reports the result to its view.
 * The constructor registers itself through setPresenter. goList then creates a loading dialog,
 * shows it only when asked, and sends an asynchronous request. Each callback dismisses the dialog
 * first and then routes the reply to showList, showException or showError.
 */
package net.mirovan.youzeng.main.order.oil;

import android.content.Context;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.ResponseOilOrderEntity;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OilOrderPresenter implements OilOrderContract.Presenter {

    private OilOrderContract.View view;
    private Context context;
    private APIService apiService;

    public OilOrderPresenter(Context context, OilOrderContract.View view) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }


    @Override
    public void goList(boolean isDialog, int page, String key) {
        // The dialog is always created, even when isDialog is false, because both callbacks
        // dismiss it unconditionally.
        QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);

        if (isDialog)
            qmuiTipDialog.show();

        apiService = ServiceGenerator.createService(APIService.class);
        // Sends the stored mobile number (empty when none is stored), the key, the requested page
        // and a fixed page size of 10.
        apiService.goOilOderList(PreferencesUtils.getString(context, "PREFERENCES_USER_MOBILE",
                ""), key, page, 10)
                .enqueue(new Callback<ResponseOilOrderEntity>() {
                    @Override
                    public void onResponse(Call<ResponseOilOrderEntity> call, Response<ResponseOilOrderEntity> response) {
                        view.dismissLoading(qmuiTipDialog);
                        ResponseOilOrderEntity model = response.body();
                        // HTTP 200 with body code 10000 delivers the page; any other body code
                        // shows the server's message.
                        if (response.code() == 200) {
                            if (model.getCode() == 10000) {
                                view.showList(model);
                            } else {
                                view.showException(model.getMsg());
                            }
                        } else {
                            // A status such as 404 is shown as the code_error text followed by
                            // "404".
                            view.showError(context.getResources().getString(R.string.code_error) + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseOilOrderEntity> call, Throwable t) {
                        // On a network or conversion failure the error is logged, then the generic
                        // error text is reported; the activity's showException then steps back a
                        // load-more page.
                        Log.d("wx", t.toString());
                        view.dismissLoading(qmuiTipDialog);
                        view.showException(context.getResources().getString(R.string.code_error));
                    }
                });
    }
}
