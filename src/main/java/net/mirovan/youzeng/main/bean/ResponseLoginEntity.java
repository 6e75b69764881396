/*
 * Back-end answer whose data is one LoginEntity from the same package.
 */
package net.mirovan.youzeng.main.bean;

public class ResponseLoginEntity extends BaseBean {

    private LoginEntity data;

    public LoginEntity getData() {
        return data;
    }

    public void setData(LoginEntity data) {
        this.data = data;
    }
}
