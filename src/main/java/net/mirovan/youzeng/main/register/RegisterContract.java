/*
 * Pairs the registration screen with its presenter: goDic loads the category list that the view
 * receives in showDic, and goRegister submits nickname, mobile and category id, with the outcome
 * returned through showRegister.
 */
package net.mirovan.youzeng.main.register;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.ResponseDicEntity;
import net.mirovan.youzeng.main.bean.ResponseRegisterEntity;

public class RegisterContract {

    interface View extends BaseView<Presenter> {
        void showRegister(ResponseRegisterEntity model);
        void showDic(ResponseDicEntity model);
    }

    interface Presenter extends BasePresenter {
        void goRegister(String nickname, String mobile, String dicId);
        void goDic();
    }
}
