/*
 * Back-end answer whose data is one plain string, beside BaseBean's fields.
 */
package net.mirovan.youzeng.main.bean;

public class BuyEntity extends BaseBean {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
