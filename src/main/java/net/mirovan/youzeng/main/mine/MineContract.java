/*
 * Contract for the personal page: the Presenter fetches the balance on goBalance and the View
 * shows it with showBalance.
 */
package net.mirovan.youzeng.main.mine;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.ResponseBalanceEntity;

public class MineContract {
    interface View extends BaseView<Presenter> {
        void showBalance(ResponseBalanceEntity balance);
    }

    interface Presenter extends BasePresenter {
        void goBalance();
    }
}
