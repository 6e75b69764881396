/*
 * Mutable holder for one account record, read and written only through plain getter/setter pairs
 * with no checks or derived values. It repeats BalanceEntity's field set and adds zfbNo. Its
 * couponRemain is an int, where BalanceEntity's is a String. Fields that are never set keep the
 * Java defaults: 0, 0.0 or null.
 */
package net.mirovan.youzeng.main.bean;

public class LoginEntity {

    private int id;
    private String name;
    private String mobile;
    private int dictId;
    private String cTime;
    private String pid;
    private int bcStatus;
    /**
     * Price is kept as a String, so any arithmetic on it needs parsing by the caller.
     */
    private String price;
    private String code;
    private int couponId; //优惠券id
    private String pName;
    private int bcShareStatus;
    private int teamCount; //团队数量
    private int couponCount; //优惠券数量
    private double earnings; //累计收益
    /**
     * As an int, a missing value reads as 0 rather than null and cannot be told apart from a real
     * zero.
     */
    private int couponRemain;
    /**
     * Stored exactly as given; nothing here checks its format.
     */
    private String zfbNo; // 支付宝账号

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getDictId() {
        return dictId;
    }

    public void setDictId(int dictId) {
        this.dictId = dictId;
    }

    /**
     * The couponRemain accessors sit between dictId and cTime rather than in field order; their
     * placement has no effect on behaviour.
     */
    public int getCouponRemain() {
        return couponRemain;
    }

    public void setCouponRemain(int couponRemain) {
        this.couponRemain = couponRemain;
    }

    /**
     * getcTime and getpName keep the lowercase letter of the field names after get/set, so
     * renaming them changes the accessor names that other code calls.
     */
    public String getcTime() {
        return cTime;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getBcStatus() {
        return bcStatus;
    }

    public void setBcStatus(int bcStatus) {
        this.bcStatus = bcStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public int getBcShareStatus() {
        return bcShareStatus;
    }

    public void setBcShareStatus(int bcShareStatus) {
        this.bcShareStatus = bcShareStatus;
    }

    public int getTeamCount() {
        return teamCount;
    }

    public void setTeamCount(int teamCount) {
        this.teamCount = teamCount;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public double getEarnings() {
        return earnings;
    }

    public void setEarnings(double earnings) {
        this.earnings = earnings;
    }

    public String getZfbNo() {
        return zfbNo;
    }

    public void setZfbNo(String zfbNo) {
        this.zfbNo = zfbNo;
    }
}
