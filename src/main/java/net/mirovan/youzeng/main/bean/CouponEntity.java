/*
 * One coupon with a numeric id; price and createTime stay as the strings set, so nothing is parsed
 * here. ResponseCouponEntity carries lists of these.
 */
package net.mirovan.youzeng.main.bean;

public class CouponEntity {

    private int id;
    private String price;
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
