/*
 * Adds to BaseBean one BalanceEntity payload, which stays null until setData is called.
 */
package net.mirovan.youzeng.main.bean;

public class ResponseBalanceEntity extends BaseBean {

    private BalanceEntity data;

    public BalanceEntity getData() {
        return data;
    }

    public void setData(BalanceEntity data) {
        this.data = data;
    }

}
