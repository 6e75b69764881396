/*
 * Pairs the withdrawal screen's view, which shows a balance and a withdrawal result, with a
 * presenter that fetches the balance and submits a withdrawal of an amount to an Alipay account.
 */
package net.mirovan.youzeng.main.withdrawal;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.BaseBean;
import net.mirovan.youzeng.main.bean.ResponseBalanceEntity;

public class WithdrawalContract {
    interface View extends BaseView<Presenter> {
        void showBalance(ResponseBalanceEntity responseBalanceEntity);
        void showWithdrawal(BaseBean response);
    }

    interface Presenter extends BasePresenter {
         void goBalance();
         void goWithdrawal(String alipay,String earnings);
    }
}
