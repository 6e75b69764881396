/*
 * Pairs the login screen's View, which receives the login result, with the Presenter that starts a
 * login from an account and password.
 */
package net.mirovan.youzeng.main.login;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.ResponseLoginEntity;

public class LoginContract {
    interface View extends BaseView<Presenter> {
        void showLogin(ResponseLoginEntity login);
    }

    interface Presenter extends BasePresenter {
        void goLogin(String account, String password);
    }
}
