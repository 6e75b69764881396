/*
 * Requests a purchase order from the server and routes the outcome to the view. goBuy shows a
 * loading dialog, sends the stored user id with the count and price, and dismisses the dialog in
 * whichever callback Retrofit invokes. A reply reaches showBuy only when the HTTP status is 200
 * and the body code is 10000. Every other outcome ends in showException.
 */
package net.mirovan.youzeng.main.buy;

import android.content.Context;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.BuyEntity;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyPresenter implements BuyContract.Presenter{

    private Context context;
    private BuyContract.View view;
    private APIService apiService;

    public BuyPresenter(Context context, BuyContract.View view) {
        this.view = view;
        this.context = context;
        // Registers itself with the view, so constructing the presenter is all the activity does
        // to wire both sides together.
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

        // A new service instance is created on every goBuy call and replaces the previous one in
        // the field.
        apiService = ServiceGenerator.createService(APIService.class);

        // The user id comes from preferences and falls back to 0 when none is stored.
        Call<BuyEntity> call = apiService.goBuy(
                PreferencesUtils.getInt(context, "PREFERENCES_USER_ID",0),
                count,price);

        // enqueue runs the request asynchronously, and Retrofit on Android delivers both callbacks
        // on the main thread, so the view is updated directly from them.
        call.enqueue(new Callback<BuyEntity>() {
            @Override
            public void onResponse(Call<BuyEntity> call, Response<BuyEntity> response) {
                // dismiss loading
                view.dismissLoading(qmuiTipDialog);

                //获取code,判断request是否成功
                BuyEntity buyEntity = response.body();

                // Example: a 500 reply skips the body checks and shows the code_error text
                // followed by 500.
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

            @Override
            public void onFailure(Call<BuyEntity> call, Throwable t) {
                // Unlike a non-200 reply, a network failure shows code_error with no status code
                // appended.
                Log.d("wx",t.toString());
                // dismiss loading
                view.dismissLoading(qmuiTipDialog);
                //网络错误 show exception
                view. showException(context.getResources().getString(R.string.code_error));
            }
        });

    }
}
