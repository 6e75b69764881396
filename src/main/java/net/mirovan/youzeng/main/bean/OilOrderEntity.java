/*
 * Holder for one order row. gasname, ordertime, amountpay and amountdiscounts are all strings,
 * stored and returned unchanged, so no number or date parsing happens here and any formatting is
 * left to the caller. Each getter returns null until its setter has run.
 */
package net.mirovan.youzeng.main.bean;

public class OilOrderEntity {

    private String gasname;
    private String ordertime;
    private String amountpay;
    private String amountdiscounts;

    public String getGasname() {
        return gasname;
    }

    public void setGasname(String gasname) {
        this.gasname = gasname;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getAmountpay() {
        return amountpay;
    }

    public void setAmountpay(String amountpay) {
        this.amountpay = amountpay;
    }

    public String getAmountdiscounts() {
        return amountdiscounts;
    }

    public void setAmountdiscounts(String amountdiscounts) {
        this.amountdiscounts = amountdiscounts;
    }
}
