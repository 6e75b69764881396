/*
 * Adds to BaseBean a list of RegisterEntity payloads; setData stores the list reference without
 * copying it, and the list stays null until setData is called.
 */
package net.mirovan.youzeng.main.bean;

import java.util.List;

public class ResponseRegisterEntity extends BaseBean {

    private List<RegisterEntity> data;

    public List<RegisterEntity> getData() {
        return data;
    }

    public void setData(List<RegisterEntity> data) {
        this.data = data;
    }
}
