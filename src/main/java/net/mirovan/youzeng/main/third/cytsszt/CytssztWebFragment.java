/*
 * Shows a partner web page whose address is only known after a sign request. initView prepares the
 * WebView with JavaScript on and links kept inside it. onLazyInitView then shows a loading tip and
 * posts a CYTSSZT request built from fixed Constants and the stored member mobile. On success the
 * returned data is loaded as the URL; other outcomes show a short tip anchored on the WebView.
 */
package net.mirovan.youzeng.main.third.cytsszt;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.base.BaseFragment;
import net.mirovan.youzeng.main.bean.CYTSSZT;
import net.mirovan.youzeng.main.bean.CytssztEntity;
import net.mirovan.youzeng.util.CommonUtils;
import net.mirovan.youzeng.util.Constants;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The partner's page. When first shown it signs a request for the member (api/sign on the cytsszt
 * domain) and opens the page address that comes back.
 */
public class CytssztWebFragment extends BaseFragment {

    private WebView webView;

    /**
     * The Bundle stays empty; the fragment reads no arguments.
     */
    public static CytssztWebFragment newInstance() {
        Bundle args = new Bundle();
        CytssztWebFragment fragment = new CytssztWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_cytsszt_web;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        webView = view.findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // CommonUtils.showLoading only builds the dialog, so the explicit show() is needed.
        final QMUITipDialog qmuiTipDialog = CommonUtils.showLoading(context, getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();
        // (channel, phone, product, buyNow "1", key)
        CYTSSZT request = new CYTSSZT(Constants.CYTSSZT_CHANNEL_ID,
                PreferencesUtils.getString(context, "PREFERENCES_USER_MOBILE", ""),
                Constants.CYTSSZT_PRODUCT_ID, "1", Constants.CYTSSZT_KEY);
        ServiceGenerator.createService(APIService.class).goSign(request).enqueue(new Callback<CytssztEntity>() {
            @Override
            public void onResponse(Call<CytssztEntity> call, Response<CytssztEntity> response) {
                // The loading tip is dismissed first in both callbacks, so it never stays over the
                // page whatever the outcome.
                qmuiTipDialog.dismiss();
                CytssztEntity body = response.body();
                // There are two levels of failure: an HTTP status other than 200 shows the
                // code_error text followed by the status, e.g. "…404"; a 200 whose body code is
                // not 10000 shows the server's msg.
                if (response.code() == 200) {
                    if (body.getCode() == 10000) {
                        webView.loadUrl(body.getData());
                    } else {
                        CommonUtils.showToast(context, webView, body.getMsg(), QMUITipDialog.Builder.ICON_TYPE_INFO);
                    }
                } else {
                    CommonUtils.showToast(context, webView, context.getResources().getString(R.string.code_error) + response.code(), QMUITipDialog.Builder.ICON_TYPE_FAIL);
                }
            }

            @Override
            public void onFailure(Call<CytssztEntity> call, Throwable t) {
                // Transport errors such as no network land here; only the generic code_error text
                // is shown, and the throwable goes to the log under tag "wx".
                Log.d("wx", t.toString());
                qmuiTipDialog.dismiss();
                CommonUtils.showToast(context, webView, context.getResources().getString(R.string.code_error), QMUITipDialog.Builder.ICON_TYPE_INFO);
            }
        });
    }
}
