/*
 * Login screen: it checks that an account and password were typed and hands them to the presenter.
 * On success it caches the returned user data in preferences before moving on to MainActivity. It
 * is the View half of LoginContract: LoginPresenter calls back into showLoading, dismissLoading,
 * showError, showException and showLogin, and the presenter reference arrives through
 * setPresenter.
 */
package net.mirovan.youzeng.main.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseActivity;
import net.mirovan.youzeng.base.BaseAppCompatActivity;
import net.mirovan.youzeng.main.bean.ResponseLoginEntity;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.register.RegisterActivity;
import net.mirovan.youzeng.util.CommonUtils;
import net.mirovan.youzeng.util.PreferencesUtils;

public class LoginActivity extends BaseActivity implements LoginContract.View {

    private LoginContract.Presenter presenter;

    private EditText accountET;
    private EditText passwordET;
    private Button loginBtn;
    private Button registerBtn;

    @Override
    public void initView() {
        accountET = findViewById(R.id.account_et);
        passwordET = findViewById(R.id.password_et);
        loginBtn = findViewById(R.id.login_btn);
        registerBtn = findViewById(R.id.register_btn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is not kept, because the LoginPresenter constructor calls setPresenter(this),
        // which stores it in the presenter field used by the login button.
        new LoginPresenter(this, this);

        // loginBtn and registerBtn are only assigned in initView, so that must have run by this
        // point or these calls fail.
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account is checked before the password, so with both empty only the account
                // prompt shows. Text made only of spaces is not treated as empty here.
                if (ObjectUtils.isEmpty(accountET.getText().toString())) {
                    CommonUtils.showToast(context, loginBtn, "请输入账号", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else if (ObjectUtils.isEmpty(passwordET.getText().toString())) {
                    CommonUtils.showToast(context, loginBtn, "请输入密码", QMUITipDialog.Builder.ICON_TYPE_INFO);
                } else {
                    presenter.goLogin(accountET.getText().toString(), passwordET.getText().toString());
                }
            }
        });

        registerBtn.setOnClickListener(v -> readyGo(RegisterActivity.class));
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
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public QMUITipDialog showLoading(String message, int iconType) {
        return CommonUtils.showLoading(context, message, iconType);
    }

    @Override
    public void dismissLoading(QMUITipDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total) {
        return null;
    }

    @Override
    public QMUITipDialog showError(String error) {
        // Errors are anchored to the toolbar, unlike the input prompts, which are anchored to
        // loginBtn.
        return CommonUtils.showToast(context, getToolbar(), error, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public QMUITipDialog showException(String exception) {
        return CommonUtils.showToast(context, getToolbar(), exception, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    @Override
    public void showLogin(ResponseLoginEntity login) {
        //保存用户信息
        PreferencesUtils.putString(context, "PREFERENCES_USER_MOBILE", login.getData().getMobile());
        // The user id and mobile come from the server response, while account and password are the
        // field text after trim, so leading or trailing spaces are dropped.
        PreferencesUtils.putInt(context, "PREFERENCES_USER_ID", login.getData().getId());
        PreferencesUtils.putString(context, "PREFERENCES_ACCOUNT", accountET.getText().toString().trim());
        PreferencesUtils.putString(context, "PREFERENCES_PASSWORD", passwordET.getText().toString().trim());

        // Earnings are saved as a string, and MineFragment reads this key back with a default of
        // 0.0.
        PreferencesUtils.putString(context, "PREFERENCES_EARNINGS", String.valueOf(login.getData().getEarnings()));
        PreferencesUtils.putInt(context, "PREFERENCES_TEAM_COUNT", login.getData().getTeamCount());
        PreferencesUtils.putInt(context, "PREFERENCES_COUPON_COUNT", login.getData().getCouponCount());

        // MineFragment sends users whose stored status is not 0 to customer service instead of to
        // the purchase screens.
        PreferencesUtils.putInt(context, "PREFERENCES_BCSTATUS", login.getData().getBcStatus());

        // With an empty Alipay number the key is left untouched, so any value saved earlier stays.
        if (ObjectUtils.isNotEmpty(login.getData().getZfbNo())) {
            PreferencesUtils.putString(context, "PREFERENCES_ALIPAY", login.getData().getZfbNo());
        }

        PreferencesUtils.putBoolean(context, "PREFERENCES_USER_IS_LOGIN", true);

        readyGoThenKill(MainActivity.class);
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_login;
    }
}
