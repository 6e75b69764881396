/*
 * A settings screen whose one wired action is logging out. Tapping the login row opens a
 * confirmation dialog. Confirming it clears the stored preferences, clears the AppManager state
 * and opens LoginActivity.
 */
package net.mirovan.youzeng.main.setting;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseActivity;
import net.mirovan.youzeng.main.login.LoginActivity;
import net.mirovan.youzeng.util.AppManager;
import net.mirovan.youzeng.util.CommonUtils;
import net.mirovan.youzeng.util.PreferencesUtils;

public class SettingActivity extends BaseActivity {

    private LinearLayout mLoginLyt;

    @Override
    public TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.FADE;
    }


    @Override
    public void initView() {
        setTitle("设置");
        setLeftVisible(true);
        setRightVisible(false);
        setupToolbar();
        mLoginLyt = findViewById(R.id.login_lyt);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // mLoginLyt must already be assigned by initView when super.onCreate returns, or this call
        // throws a NullPointerException. The "取消" action only closes the dialog. The two trailing
        // true flags are passed to CommonUtils.showDialog unchanged.
        mLoginLyt.setOnClickListener(view -> CommonUtils.showDialog(context,"提示", "是否确认注销", "取消", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }, "确定", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
                // The splash flow reads the login flag and the saved account and password from
                // preferences, so clearing them here keeps the next launch from logging in
                // automatically.
                PreferencesUtils.clear(context);
                AppManager.getInstance().clear();
                readyGo(LoginActivity.class);
            }
        }, true, true).show());
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    public boolean toggleOverridePendingTransition() {
        return true;
    }
}
