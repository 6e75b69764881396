/*
 * The launch screen's view side. onCreate builds a SplashPresenter, which fills the labels and
 * animates the background. When the animation ends, the presenter calls showPermission, and the
 * location permission check runs through SplashActivityPermissionsDispatcher. Once the permissions
 * are granted, storage folders are created and the update check starts. The update result either
 * logs in again with saved credentials, sends the user to the login screen, or opens a download
 * URL. A successful login writes the user's fields to preferences and moves on to the main screen.
 */
package net.mirovan.youzeng.main.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.base.BaseActivity;
import net.mirovan.youzeng.main.bean.ResponseLoginEntity;
import net.mirovan.youzeng.main.bean.ResponseUpdateEntity;
import net.mirovan.youzeng.main.home.MainActivity;
import net.mirovan.youzeng.main.login.LoginActivity;
import net.mirovan.youzeng.util.CommonUtils;
import net.mirovan.youzeng.util.Constants;
import net.mirovan.youzeng.util.PreferencesUtils;

import permissions.dispatcher.PermissionRequest;

public class SplashActivity extends BaseActivity implements SplashContract.View {
    private SplashContract.Presenter presenter;
    private TextView appNameTextView;
    private TextView versionNameTextView;
    private TextView copyrightTextView;
    private ImageView backgroundImageView;

    @Override
    public TransitionMode getOverridePendingTransitionMode() {
        return TransitionMode.FADE;
    }

    public int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    public void initView() {
        appNameTextView = findViewById(R.id.splash_app_name_text_view);
        versionNameTextView = findViewById(R.id.splash_version_name_text_view);
        copyrightTextView = findViewById(R.id.splash_copyright_text_view);
        backgroundImageView = findViewById(R.id.splash_image_image_view);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SplashPresenter constructor calls setPresenter(this), so the presenter field is set
        // before start() is called on it and the new instance need not be kept here.
        new SplashPresenter(this, this);
        presenter.start();
    }

    public void setPresenter(SplashContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public QMUITipDialog showLoading(String title, int iconType) {
        return CommonUtils.showLoading(context,title,iconType);
    }

    @Override
    public QMUITipDialog showProgress(String msg, String extraMsg, int progress, int total) {
        return null;
    }

    @Override
    public void dismissLoading(QMUITipDialog qmuiTipDialog) {
        // The presenter passes only the dialog it got from showLoading, so this argument is never
        // null on those paths.
        qmuiTipDialog.dismiss();
    }

    public QMUITipDialog showError(String error) {
        // Both showError and showException show a failure-icon toast anchored to the app name
        // label. They differ only in which presenter path calls them.
        return CommonUtils.showToast(context,appNameTextView, error,QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }


    public QMUITipDialog showException(String error) {
        return CommonUtils.showToast(context,appNameTextView, error,QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    public void showPermission() {
        // The dispatcher calls showPermissions at once if all the location permissions are held.
        // Otherwise it shows a rationale or asks the system, and the answer comes back through
        // onRequestPermissionsResult.
        SplashActivityPermissionsDispatcher.showPermissionsWithPermissionCheck(this);
        LogUtils.d("showPermission===>");
    }

    public void animateBackgroundImage(Animation splashAnimation) {
        // The presenter attaches its end listener to this animation, and that listener is what
        // moves the flow on to the permission step.
        backgroundImageView.setAnimation(splashAnimation);
        backgroundImageView.startAnimation(splashAnimation);
    }

    public void showCheckUpdate(ResponseUpdateEntity mResponseUpdateEntity) {
        // 10000 means no update is needed. A user whose login flag is set is logged in again with
        // the saved credentials. Anyone else is sent to LoginActivity.
        if (mResponseUpdateEntity.getCode() == 10000) {
            if (PreferencesUtils.getBoolean(context, "PREFERENCES_USER_IS_LOGIN")) {
                presenter.goLogin();
            } else {
                readyGoThenKill(LoginActivity.class);
            }
        } else {
            // When the code is not 10000, the presenter only forwards the reply if getData() is
            // non-empty, so get(0) has an entry. Only that first entry's URL is used.
            if (ObjectUtils.isNotEmpty(mResponseUpdateEntity.getData().get(0).getUrl())) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri content_url = Uri.parse(mResponseUpdateEntity.getData().get(0).getUrl());
                intent.setData(content_url);
                // The URL opens in whatever app handles ACTION_VIEW. The splash screen is neither
                // finished nor navigated away from here.
                startActivity(intent);
            } else {
                // With no download URL, the flow falls back to an automatic login attempt even if
                // the login flag is not set.
                presenter.goLogin();
            }
        }
    }

    @Override
    public void initViews(String versionName, String copyright, int background) {
        versionNameTextView.setText(versionName);
        copyrightTextView.setText(copyright);
        // The id is resolved as a drawable, and the presenter passes a colour resource
        // (R.color.white) for it.
        backgroundImageView.setBackground(ContextCompat.getDrawable(context, background));
    }

    @Override
    public void showLogin(ResponseLoginEntity mResponseLoginEntity) {
        // This runs only after the presenter has seen code 10000, and getData() must be non-null.
        // Numeric earnings are stored as a string, while the id and the counts are stored as ints.
        PreferencesUtils.putString(context, "PREFERENCES_USER_MOBILE", mResponseLoginEntity.getData().getMobile());
        PreferencesUtils.putInt(context, "PREFERENCES_USER_ID", mResponseLoginEntity.getData().getId());
        PreferencesUtils.putString(context, "PREFERENCES_EARNINGS", String.valueOf(mResponseLoginEntity.getData().getEarnings()));
        PreferencesUtils.putInt(context, "PREFERENCES_TEAM_COUNT", mResponseLoginEntity.getData().getTeamCount());
        PreferencesUtils.putInt(context, "PREFERENCES_COUPON_COUNT", mResponseLoginEntity.getData().getCouponCount());
        PreferencesUtils.putInt(context, "PREFERENCES_BCSTATUS", mResponseLoginEntity.getData().getBcStatus());
        // The Alipay number is written only when it is non-empty, so otherwise any value already
        // stored under that key stays in place.
        if (ObjectUtils.isNotEmpty(mResponseLoginEntity.getData().getZfbNo())) {
            PreferencesUtils.putString(context, "PREFERENCES_ALIPAY", mResponseLoginEntity.getData().getZfbNo());
        }
        readyGoThenKill(MainActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The call is forwarded so the dispatcher can match its request code and route the grant
        // results to the callbacks below.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * The dispatcher calls this once the location permissions are held, either already or just
     * granted. The two folders sit under the app's external files directory, and createOrExistsDir
     * leaves existing ones alone. Only after that does the update check start.
     */
    void showPermissions() {
        LogUtils.d("showPermissions===>");
        //创建存储路径
        FileUtils.createOrExistsDir(getExternalFilesDir(Constants.SecondFolderDocument_PATH).getAbsolutePath());
        FileUtils.createOrExistsDir(getExternalFilesDir(Constants.SecondFolderDownloadPhoto_PATH).getAbsolutePath());
        presenter.goCheckUpdate();
    }


    void onPermissionsDenied() {
        // A denial only logs, so the splash screen stays where it is, with no update check and no
        // navigation.
        LogUtils.d("onPermissionsDenied===>");
    }

    void showRationaleForPermission(final PermissionRequest request) {
        LogUtils.d("showRationaleForPermission===>");
        // The rationale message shown is the app name string resource.
        showRationaleDialog(R.string.app_name, request);
    }

    void onPermissionsNeverAskAgain() {
        // As with a plain denial, the flow stops here with only a log line.
        LogUtils.d("onPermissionsNeverAskAgain===>");
    }

    private void showRationaleDialog(int messageResId, final PermissionRequest request) {
        // The dialog cannot be cancelled, so the user must choose a button. Confirm makes the
        // request call the system again, and Cancel ends in onPermissionsDenied.
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }
}
