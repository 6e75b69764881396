/*
 * Asks the server for an order on behalf of the single-button screen and reports back to its view.
 * goBuy shows a loading dialog, sends the stored user id with the count and price, and dismisses
 * the dialog first in either Retrofit callback. Only an HTTP 200 reply whose body code is 10000
 * reaches showBuy. Other replies and network failures go to showException.
 */
package net.mirovan.youzeng.main.buy;

import android.content.Context;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.BuyEntity;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuySmallPresenter implements BuySmallContract.Presenter{

    private Context context;
    private BuySmallContract.View view;
    private APIService apiService;

    public BuySmallPresenter(Context context, BuySmallContract.View view) {
        this.view = view;
        this.context = context;
        // Registers itself with the view; the activity never stores the constructed object itself.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void goBuy(int count, int price) {
        // show loading
        final QMUITipDialog qmuiTipDialog = view.showLoading(context.getResources().getString(R.string.loading),
                QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();

        // Rebuilt on each call, replacing the previous instance in the field.
        apiService = ServiceGenerator.createService(APIService.class);

        // User id 0 is sent when no id has been stored in preferences.
        Call<BuyEntity> call = apiService.goBuy(
                PreferencesUtils.getInt(context, "PREFERENCES_USER_ID",0),
                count,price);

        call.enqueue(new Callback<BuyEntity>() {
            @Override
            public void onResponse(Call<BuyEntity> call, Response<BuyEntity> response) {
                // dismiss loading
                view.dismissLoading(qmuiTipDialog);

                //获取code,判断request是否成功
                BuyEntity buyEntity = response.body();

                // Example: a 403 reply bypasses the body and shows the code_error text with 403
                // appended.
                if (200 == response.code()) {
                    //请求成功
                    //判断code，判定是否获取到了数据
                    if (10000 == buyEntity.getCode()) {
                        view.showBuy(buyEntity);
                    } else {
                        //请求数据出错
                        view.showException(buyEntity.getMsg());
                    }
                } else{
                    view.showException(context.getResources().getString(R.string.code_error) + response.code());
                }
            }

            // A network failure shows code_error alone, with no status code.
            @Override
            public void onFailure(Call<BuyEntity> call, Throwable t) {
                // dismiss loading
                view.dismissLoading(qmuiTipDialog);
                //网络错误 show exception
                view. showException(context.getResources().getString(R.string.code_error));
            }
        });

    }
}
