/*
 * Keeps commission as a double alongside two int share values. Nothing here computes one value
 * from another, so any relation between commission and the shares is left to the code that fills
 * them. Data holds one instance through commissionInfo.
 */
package net.mirovan.youzeng.main.bean.alipay;

public class CommissionInfo {
    private double commission;
    private int commissionShare;
    private int plusCommissionShare;

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommissionShare(int commissionShare) {
        this.commissionShare = commissionShare;
    }

    public int getCommissionShare() {
        return commissionShare;
    }

    public void setPlusCommissionShare(int plusCommissionShare) {
        this.plusCommissionShare = plusCommissionShare;
    }

    public int getPlusCommissionShare() {
        return plusCommissionShare;
    }

}
