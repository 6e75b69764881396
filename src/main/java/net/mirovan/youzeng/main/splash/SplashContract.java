/*
 * Pairs the splash screen's view and presenter interfaces. The presenter drives startup, the
 * update check and the automatic login, and it reports results back through the view callbacks for
 * labels, the animation, permissions, update results and login results.
 */
package net.mirovan.youzeng.main.splash;

import android.view.animation.Animation;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.ResponseLoginEntity;
import net.mirovan.youzeng.main.bean.ResponseUpdateEntity;

/**
 * 启动屏幕View接口层
 */
public class SplashContract {
    interface View extends BaseView<Presenter> {
        void animateBackgroundImage(Animation splashAnimation);

        void showCheckUpdate(ResponseUpdateEntity mResponseUpdateEntity);

        void showPermission();

        /**
         * colorId is a resource id that the view loads as the background drawable.
         */
        void initViews(String versionNameString, String copyright, int colorId);

        void showLogin(ResponseLoginEntity mResponseLoginEntity);

    }

    interface Presenter extends BasePresenter {
        void goCheckUpdate();

        void goLogin();
    }
}
