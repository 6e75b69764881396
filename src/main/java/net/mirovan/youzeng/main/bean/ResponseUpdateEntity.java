/*
 * Back-end answer whose data is a list of UpdateEntity, each holding only a url.
 */
package net.mirovan.youzeng.main.bean;

import java.util.List;

public class ResponseUpdateEntity extends BaseBean {

    private List<UpdateEntity> data;

    public List<UpdateEntity> getData() {
        return data;
    }

    public void setData(List<UpdateEntity> data) {
        this.data = data;
    }
}
