/*
 * Pairs the top-up screen's view, which displays a top-up result, with a presenter that submits a
 * top-up code.
 */
package net.mirovan.youzeng.main.topup;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.BaseBean;

public class TopUpContract {
    interface View extends BaseView<Presenter> {

        void showTopUp(BaseBean response);
    }

    interface Presenter extends BasePresenter {
        void goTopUp(String code);
    }
}
