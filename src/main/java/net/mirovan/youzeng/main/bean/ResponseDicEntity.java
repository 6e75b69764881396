/*
 * Adds to BaseBean a list of DicEntity payloads; setData stores the list reference and getData
 * returns that same list.
 */
package net.mirovan.youzeng.main.bean;

import java.util.List;

public class ResponseDicEntity extends BaseBean {
    private List<DicEntity> data;

    public List<DicEntity> getData() {
        return data;
    }

    public void setData(List<DicEntity> data) {
        this.data = data;
    }
}
