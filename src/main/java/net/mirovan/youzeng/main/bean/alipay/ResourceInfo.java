package net.mirovan.youzeng.main.bean.alipay;

/**
 * Pairs an int eliteId with a String eliteName; the two are set independently, so nothing keeps
 * them consistent. Data holds one instance.
 */
public class ResourceInfo {
    private int eliteId;
    private String eliteName;

    public void setEliteId(int eliteId) {
        this.eliteId = eliteId;
    }

    public int getEliteId() {
        return eliteId;
    }

    public void setEliteName(String eliteName) {
        this.eliteName = eliteName;
    }

    public String getEliteName() {
        return eliteName;
    }

}
