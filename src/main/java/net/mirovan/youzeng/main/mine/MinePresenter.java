/*
 * Fetches the signed-in user's balance for the "mine" screen and hands the outcome back to its
 * view. The constructor registers itself with the view through setPresenter, so a view only has to
 * construct it. goBalance then shows a loading dialog and sends an asynchronous request. Each
 * callback dismisses the dialog first and then routes the reply to exactly one of showBalance,
 * showException or showError.
 */
package net.mirovan.youzeng.main.mine;

import android.content.Context;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.ResponseBalanceEntity;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MinePresenter implements MineContract.Presenter {

    private MineContract.View view;
    private Context context;
    private APIService apiService;

    public MinePresenter(Context context, MineContract.View view) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    /**
     * Required by BasePresenter; nothing is prepared here, so goBalance can be called right after
     * construction.
     */
    @Override
    public void start() {

    }

    @Override
    public void goBalance() {
        QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();

        // A new service proxy is built on every call and kept in the field, replacing the previous
        // one.
        apiService = ServiceGenerator.createService(APIService.class);
        // The user id comes from preferences, falling back to 0 when none is stored; enqueue
        // returns at once and the reply arrives later in one of the two callbacks.
        apiService.goBalance(PreferencesUtils.getInt(context, "PREFERENCES_USER_ID", 0))
                .enqueue(new Callback<ResponseBalanceEntity>() {
                    @Override
                    public void onResponse(Call<ResponseBalanceEntity> call, Response<ResponseBalanceEntity> response) {
                        view.dismissLoading(qmuiTipDialog);
                        ResponseBalanceEntity model = response.body();
                        // Success takes two checks: HTTP status 200, then a body code of 10000;
                        // any other body code is shown with the server's own message.
                        if (response.code() == 200) {
                            if (model.getCode() == 10000) {
                                view.showBalance(model);
                            } else {
                                view.showException(model.getMsg());
                            }
                        } else {
                            // A non-200 status is appended to the generic error text, so a 500
                            // shows the code_error string followed by "500".
                            view.showError(context.getResources().getString(R.string.code_error) + response.code());
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBalanceEntity> call, Throwable t) {
                        Log.d("wx", t.toString());
                        view.dismissLoading(qmuiTipDialog);
                        // Transport or parsing failures have no status, so only the generic error
                        // text is shown.
                        view.showException(context.getResources().getString(R.string.code_error));
                    }
                });
    }
}
