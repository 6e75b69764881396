/*
 * Pairs a coupon screen view with its presenter: the presenter requests a page of coupons or one
 * coupon's image, and the view receives each result through showList or showCoupon.
 */
package net.mirovan.youzeng.main.coupon;

import net.mirovan.youzeng.base.BasePresenter;
import net.mirovan.youzeng.base.BaseView;
import net.mirovan.youzeng.main.bean.ResponseCouponDetailEntity;
import net.mirovan.youzeng.main.bean.ResponseCouponEntity;

public class CouponContract {
    interface View extends BaseView<Presenter> {
        // 显示优惠券列表
        void showList(ResponseCouponEntity bean);

        // 显示优惠券图片
        void showCoupon(ResponseCouponDetailEntity bean);
    }

    interface Presenter extends BasePresenter {
        // 请求优惠券列表
        void goList(boolean isShow, int page);

        // 请求优惠券图片
        void goCoupon(String price, int id);
    }
}
