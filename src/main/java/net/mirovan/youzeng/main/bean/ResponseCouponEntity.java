/*
 * Back-end answer whose data is a list of CouponEntity, null when never set.
 */
package net.mirovan.youzeng.main.bean;

import java.util.List;

public class ResponseCouponEntity extends BaseBean {

    private List<CouponEntity> data;

    public List<CouponEntity> getData() {
        return data;
    }

    public void setData(List<CouponEntity> data) {
        this.data = data;
    }
}
