package net.mirovan.youzeng.main.buy;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.BuyEntity;

public class BuyContract {

    /**
     * goBuy requests an order for the given count and price; View.showBuy receives the result.
     */
    interface Presenter extends BasePresenter{
        void goBuy(int count, int price);
    }

    interface View extends BaseView<BuyContract.Presenter>{
        void showBuy(BuyEntity buyEntity);
    }
}
