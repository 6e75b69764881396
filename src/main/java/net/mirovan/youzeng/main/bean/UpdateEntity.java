/*
 * Holds one url string, null until set; nothing checks its format.
 */
package net.mirovan.youzeng.main.bean;

public class UpdateEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
