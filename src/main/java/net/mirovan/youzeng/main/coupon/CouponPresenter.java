/*
 * Fetches coupon data for the view over Retrofit. goList requests one page of 10 coupons for the
 * stored user id, and goCoupon requests one coupon's image by price and id. Both methods create a
 * loading dialog through the view and enqueue the request asynchronously. They dismiss the dialog
 * in every callback, then pass the body to showList or showCoupon, or an error message to the
 * view. The constructor registers this presenter with the view, so creating it is all a caller
 * needs to do before calling either method.
 */
package net.mirovan.youzeng.main.coupon;

import android.content.Context;
import android.util.Log;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.ResponseCouponDetailEntity;
import net.mirovan.youzeng.main.bean.ResponseCouponEntity;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CouponPresenter implements CouponContract.Presenter {

    private CouponContract.View view;
    private APIService apiService;
    private Context context;

    /**
     * Keeps the view and context because both are used inside the asynchronous callbacks.
     */
    public CouponPresenter(Context context, CouponContract.View view) {
        this.view = view;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void goList(boolean isShow, int page) {
        // The dialog is always created so that the callbacks have one to dismiss, but it is only
        // shown when isShow is true; the fragment passes false, so list loads run without a
        // visible spinner.
        QMUITipDialog loading = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        if (isShow) {
            loading.show();
        }
        // A new service is created on every request and stored in the field.
        apiService = ServiceGenerator.createService(APIService.class);
        // The second argument is the page size 10; the user id falls back to 0 when
        // PREFERENCES_USER_ID is not stored.
        Call<ResponseCouponEntity> call = apiService.goCoupon(page, 10, PreferencesUtils.getInt(context, "PREFERENCES_USER_ID", 0));
        call.enqueue(new Callback<ResponseCouponEntity>() {
            @Override
            public void onResponse(Call<ResponseCouponEntity> call, Response<ResponseCouponEntity> response) {
                view.dismissLoading(loading);
                ResponseCouponEntity bean = response.body();
                // There are two checks: the HTTP status must be 200, and then the body's own code
                // must be 10000 to reach showList; any other body code shows the body's message.
                // Any other status shows the code_error text followed by the status, for example
                // that text plus 500.
                if (response.code() == 200) {
                    if (bean.getCode() == 10000) {
                        view.showList(bean);
                    } else {
                        view.showException(bean.getMsg());
                    }
                } else {
                    view.showError(context.getResources().getString(R.string.code_error) + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseCouponEntity> call, Throwable t) {
                // On a network or parsing failure, the throwable is logged under the tag wx and
                // the view gets code_error with no status number.
                Log.d("wx", t.toString());
                view.dismissLoading(loading);
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }

    @Override
    public void goCoupon(String price, int id) {
        QMUITipDialog loading = view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        // Unlike goList, the image request always shows its loading dialog.
        loading.show();
        apiService = ServiceGenerator.createService(APIService.class);
        Call<ResponseCouponDetailEntity> call = apiService.goCouponDetail(price, id, PreferencesUtils.getInt(context, "PREFERENCES_USER_ID", 0));
        call.enqueue(new Callback<ResponseCouponDetailEntity>() {
            @Override
            public void onResponse(Call<ResponseCouponDetailEntity> call, Response<ResponseCouponDetailEntity> response) {
                view.dismissLoading(loading);
                ResponseCouponDetailEntity bean = response.body();
                if (response.code() == 200) {
                    if (bean.getCode() == 10000) {
                        view.showCoupon(bean);
                    } else {
                        view.showException(bean.getMsg());
                    }
                } else {
                    // A non-200 status here goes through showException (ICON_TYPE_INFO), while goList
                    // uses showError (ICON_TYPE_FAIL).
                    view.showException(context.getResources().getString(R.string.code_error) + response.code());
                }
            }

            @Override
            public void onFailure(Call<ResponseCouponDetailEntity> call, Throwable t) {
                Log.d("wx", t.toString());
                view.dismissLoading(loading);
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }
}
