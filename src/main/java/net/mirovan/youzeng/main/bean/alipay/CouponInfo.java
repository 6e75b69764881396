/*
 * Wraps a list of coupon strings; the list reference is stored and returned directly and stays
 * null until set.
 */
package net.mirovan.youzeng.main.bean.alipay;

import java.util.List;

public class CouponInfo {
    private List<String> couponList;

    public void setCouponList(List<String> couponList) {
        this.couponList = couponList;
    }

    public List<String> getCouponList() {
        return couponList;
    }

}
