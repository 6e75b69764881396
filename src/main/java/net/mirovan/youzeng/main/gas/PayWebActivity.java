/*
 * Opens the pay page in an embedded WebView with JavaScript enabled, building its query from the
 * intent extras and the stored member mobile. initView takes the station name for the toolbar
 * title and the station id from the GasEntity, then appends the gun number and secret code.
 */
package net.mirovan.youzeng.main.gas;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseActivity;
import net.mirovan.youzeng.base.BaseAppCompatActivity;
import net.mirovan.youzeng.main.bean.GasEntity;
import net.mirovan.youzeng.util.Constants;
import net.mirovan.youzeng.util.PreferencesUtils;

/**
 * The pay page (Constants.PAY_URL) for the station, gun and secret code passed as extras "gas",
 * "gunNo" and "secretCode", and the member's mobile.
 */
public class PayWebActivity extends BaseActivity {

    private WebView webView;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_pay_web;
    }

    @Override
    public BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return BaseAppCompatActivity.TransitionMode.FADE;
    }

    @Override
    public boolean toggleOverridePendingTransition() {
        return true;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        // Callers must put a GasEntity under "gas"; if the intent carries no extras at all,
        // getExtras returns null and this line throws.
        GasEntity gasEntity = (GasEntity) extras.getSerializable("gas");
        setTitle(gasEntity.getGasName());
        setLeftVisible(true);
        setRightVisible(false);
        setupToolbar();

        webView = findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Uri.encode escapes the text values so a secretCode such as "a&b" stays one parameter
        // ("a%26b"); gunNo is read with getInt, which gives 0 when that extra is missing.
        webView.loadUrl(Constants.PAY_URL
                + "?gasId=" + Uri.encode(gasEntity.getGasId())
                + "&gunNo=" + extras.getInt("gunNo")
                + "&secretCode=" + Uri.encode(extras.getString("secretCode"))
                + "&phone=" + Uri.encode(PreferencesUtils.getString(context, "PREFERENCES_USER_MOBILE", "")));
    }
}
