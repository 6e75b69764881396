/*
 * Adds to BaseBean a list of GasEntity payloads; setData stores the list reference without copying
 * it, and getData returns it unchanged.
 */
package net.mirovan.youzeng.main.bean;

import java.util.List;

public class ResponseGasEntity extends BaseBean {

    private List<GasEntity> data;

    public List<GasEntity> getData() {
        return data;
    }

    public void setData(List<GasEntity> data) {
        this.data = data;
    }
}
