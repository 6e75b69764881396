/*
 * Holds three numbered pairs, each an int id with a String name: cid1/cid1Name, cid2/cid2Name and
 * cid3/cid3Name. Setters only assign and getters only return. Nothing checks that an id and its
 * name agree, or that a higher-numbered pair is set only when a lower one is. Data refers to one
 * instance through its categoryInfo field.
 */
package net.mirovan.youzeng.main.bean.alipay;

public class CategoryInfo {
    private int cid1;
    private String cid1Name;
    private int cid2;
    private String cid2Name;
    private int cid3;
    private String cid3Name;

    public void setCid1(int cid1) {
        this.cid1 = cid1;
    }

    public int getCid1() {
        return cid1;
    }

    public void setCid1Name(String cid1Name) {
        this.cid1Name = cid1Name;
    }

    public String getCid1Name() {
        return cid1Name;
    }

    public void setCid2(int cid2) {
        this.cid2 = cid2;
    }

    public int getCid2() {
        return cid2;
    }

    public void setCid2Name(String cid2Name) {
        this.cid2Name = cid2Name;
    }

    public String getCid2Name() {
        return cid2Name;
    }

    public void setCid3(int cid3) {
        this.cid3 = cid3;
    }

    public int getCid3() {
        return cid3;
    }

    public void setCid3Name(String cid3Name) {
        this.cid3Name = cid3Name;
    }

    public String getCid3Name() {
        return cid3Name;
    }

}
