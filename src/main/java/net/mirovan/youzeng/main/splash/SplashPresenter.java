/*
 * The presenter behind the splash screen. start fills the labels and loads the splash animation,
 * and when the animation ends it calls the view's permission step. goCheckUpdate and goLogin each
 * show a loading dialog, build an API service and enqueue a Retrofit call. When the call finishes,
 * they dismiss the dialog and route the reply: usable results go to the view, and other server
 * codes, other HTTP statuses and network failures go to the error display. The login call sends
 * the account and password saved in preferences.
 */
package net.mirovan.youzeng.main.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.File;

import net.mirovan.youzeng.R;
import net.mirovan.youzeng.api.APIService;
import net.mirovan.youzeng.api.ServiceGenerator;
import net.mirovan.youzeng.main.bean.ResponseLoginEntity;
import net.mirovan.youzeng.main.bean.ResponseUpdateEntity;
import net.mirovan.youzeng.util.PreferencesUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashPresenter implements SplashContract.Presenter {
    private SplashContract.View view;
    private Context context;
    private APIService apiService;

    public SplashPresenter(Context context, SplashContract.View view) {
        this.view = view;
        this.context = context;
        // Registering with the view here is how SplashActivity gets its presenter field, and it
        // happens before start() can be called.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // The app version name is inserted into the splash_version string with String.format.
        view.initViews(String.format(context.getResources().getString(R.string.splash_version), AppUtils.getAppVersionName()),
                context.getResources().getString(R.string.splash_copyright),
                R.color.white
        );

        Animation splashAnimation = AnimationUtils.loadAnimation(context, R.anim.splash);
        splashAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Permission prompts wait until the animation has finished, so the whole animation
                // is shown first.
                view.showPermission();
                LogUtils.d("onAnimationEnd===>");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.animateBackgroundImage(splashAnimation);
    }

    @Override
    public void goCheckUpdate() {
        LogUtils.d("goCheckUpdate===>");
        final QMUITipDialog qmuiTipDialog=view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();
        // A new service is created for each call, and the apiService field is simply overwritten.
        apiService = ServiceGenerator.createService(APIService.class);
        Call<ResponseUpdateEntity> call = apiService.goUpdate(AppUtils.getAppVersionName());
        call.enqueue(new Callback<ResponseUpdateEntity>() {
            @Override
            public void onResponse(Call<ResponseUpdateEntity> call, Response<ResponseUpdateEntity> response) {
                // Retrofit on Android delivers these callbacks on the main thread, so the dialog
                // and the view can be updated directly.
                view.dismissLoading(qmuiTipDialog);
                final ResponseUpdateEntity mResponseUpdateEntity = response.body();
                LogUtils.d("response.code()===>" + response.code());
                // The body is only read inside the HTTP 200 branch, because Retrofit returns a
                // null body for unsuccessful responses.
                if (response.code() == 200) {
                    // Up to date (10000), or another code with the version data the view opens;
                    // any other reply is a failure.
                    if (mResponseUpdateEntity.getCode() == 10000 || ObjectUtils.isNotEmpty(mResponseUpdateEntity.getData())) {
                        view.showCheckUpdate(mResponseUpdateEntity);
                    } else {
                        view.showException(mResponseUpdateEntity.getMsg());
                    }
                } else {
                    // The message is the code_error string with the HTTP status appended, so a 500
                    // status shows that text followed by 500.
                    view.showError(context.getResources().getString(R.string.code_error) + response.code());
                }

            }

            @Override
            public void onFailure(Call<ResponseUpdateEntity> call, Throwable t) {
                LogUtils.d("Throwable===>" + t);
                view.dismissLoading(qmuiTipDialog);
                // On a network failure or exception, the generic code_error text is shown without
                // a status number.
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }

    @Override
    public void goLogin() {
        final QMUITipDialog qmuiTipDialog=view.showLoading(context.getResources().getString(R.string.loading), QMUITipDialog.Builder.ICON_TYPE_LOADING);
        qmuiTipDialog.show();
        apiService = ServiceGenerator.createService(APIService.class);
        // The account and password come from preferences under PREFERENCES_ACCOUNT and
        // PREFERENCES_PASSWORD. Logging out in SettingActivity clears these.
        Call<ResponseLoginEntity> call = apiService.goLogin(PreferencesUtils.getString(context, "PREFERENCES_ACCOUNT"), PreferencesUtils.getString(context, "PREFERENCES_PASSWORD"));
        call.enqueue(new Callback<ResponseLoginEntity>() {
            @Override
            public void onResponse(Call<ResponseLoginEntity> call, Response<ResponseLoginEntity> response) {
                view.dismissLoading(qmuiTipDialog);
                final ResponseLoginEntity mResponseLoginEntity = response.body();
                if (response.code() == 200) {
                    // Unlike the update check, only server code 10000 counts as success. Any other
                    // code shows the server's message.
                    if (mResponseLoginEntity.getCode() == 10000) {
                        view.showLogin(mResponseLoginEntity);
                    } else {
                        view.showException(mResponseLoginEntity.getMsg());
                    }
                } else {
                    view.showError(context.getResources().getString(R.string.code_error) + response.code());
                }

            }

            @Override
            public void onFailure(Call<ResponseLoginEntity> call, Throwable t) {
                view.dismissLoading(qmuiTipDialog);
                // A network failure only shows the generic error, and the splash screen stays open
                // with no retry.
                view.showException(context.getResources().getString(R.string.code_error));
            }
        });
    }

    private void installAPK(Context context, String fileName) {
        if (context == null || fileName == null || fileName.length() == 0)
            throw new NullPointerException();
        File file = new File(fileName);
        Uri contentUri = FileProvider.getUriForFile(context, "net.mirovan.youzeng.provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 给目标应用一个临时授权
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
