/*
 * Adds to BaseBean a list of OilOrderEntity payloads; setData stores the list reference without
 * copying it, and getData returns it unchanged.
 */
package net.mirovan.youzeng.main.bean;

import java.util.List;

public class ResponseOilOrderEntity extends BaseBean {

    private List<OilOrderEntity> data;

    public List<OilOrderEntity> getData() {
        return data;
    }

    public void setData(List<OilOrderEntity> data) {
        this.data = data;
    }
}
