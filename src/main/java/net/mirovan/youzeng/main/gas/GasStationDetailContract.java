/*
 * Declares the view and presenter pair for the gas station detail screen. The presenter requests
 * coupons, balance, a payment check and a payment secret, and the view receives each result; the
 * check and secret calls carry a gun position alongside the response.
 */
package net.mirovan.youzeng.main.gas;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.BaseBean;
import net.mirovan.youzeng.main.bean.ResponseBalanceEntity;
import net.mirovan.youzeng.main.bean.ResponseSecretEntity;

class GasStationDetailContract {
    interface View extends BaseView<Presenter> {
        // 显示优惠券列表
        void showCoupons(BaseBean bean);

        // 显示余额
        void showBalance(ResponseBalanceEntity bean);

        void showCheck(BaseBean bean, int payType, int position);

        // 显示支付校验信息
        void showSecret(int position, ResponseSecretEntity bean);
    }

    interface Presenter extends BasePresenter {
        // 请求优惠券列表
        void goCoupons();

        // 请求余额
        void goBalance();

        void goCheck(String money, int payType, int position);

        // 支付校验
        void getSecret(int position);
    }
}
