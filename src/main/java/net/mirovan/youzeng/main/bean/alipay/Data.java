/*
 * Gathers the fields of one record: brand, comment and order counts, a material URL, owner, skuId,
 * skuName and spuid. It also holds nested CategoryInfo, CommissionInfo, CouponInfo, ImageInfo,
 * PinGouInfo, PriceInfo, ResourceInfo and ShopInfo objects. Every member is a plain setter/getter
 * pair with no validation. A full record is built by setting each nested object and read back by
 * chaining getters, for example getPriceInfo().getPrice(). Unset numbers stay 0 and unset strings
 * stay null.
 */
package net.mirovan.youzeng.main.bean.alipay;

public class Data {
    private String brandCode;
    private String brandName;
    /**
     * Nested objects start as null and their getters return them unchanged, so a chained read such
     * as getCategoryInfo().getCid1() throws NullPointerException when that part was never set.
     */
    private CategoryInfo categoryInfo;
    private int comments;
    private CommissionInfo commissionInfo;
    private CouponInfo couponInfo;
    private int goodCommentsShare;
    private ImageInfo imageInfo;
    /**
     * Two separate 30-day counts are stored side by side, and neither is derived from the other
     * here.
     */
    private int inOrderCount30Days;
    private int inOrderCount30DaysSku;
    /**
     * isHot is an int rather than a boolean, so any integer value passes through unchanged.
     */
    private int isHot;
    private String materialUrl;
    private String owner;
    /**
     * PinGouInfo declares no fields, so this reference can only be present or null.
     */
    private PinGouInfo pinGouInfo;
    private PriceInfo priceInfo;
    private ResourceInfo resourceInfo;
    private ShopInfo shopInfo;
    /**
     * skuId and spuid are long, so ids above 2147483647, the int maximum, fit without overflow.
     */
    private long skuId;
    private String skuName;
    private long spuid;

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setCategoryInfo(CategoryInfo categoryInfo) {
        this.categoryInfo = categoryInfo;
    }

    public CategoryInfo getCategoryInfo() {
        return categoryInfo;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getComments() {
        return comments;
    }

    public void setCommissionInfo(CommissionInfo commissionInfo) {
        this.commissionInfo = commissionInfo;
    }

    public CommissionInfo getCommissionInfo() {
        return commissionInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    public void setGoodCommentsShare(int goodCommentsShare) {
        this.goodCommentsShare = goodCommentsShare;
    }

    public int getGoodCommentsShare() {
        return goodCommentsShare;
    }

    public void setImageInfo(ImageInfo imageInfo) {
        this.imageInfo = imageInfo;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void setInOrderCount30Days(int inOrderCount30Days) {
        this.inOrderCount30Days = inOrderCount30Days;
    }

    public int getInOrderCount30Days() {
        return inOrderCount30Days;
    }

    public void setInOrderCount30DaysSku(int inOrderCount30DaysSku) {
        this.inOrderCount30DaysSku = inOrderCount30DaysSku;
    }

    public int getInOrderCount30DaysSku() {
        return inOrderCount30DaysSku;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    public void setPinGouInfo(PinGouInfo pinGouInfo) {
        this.pinGouInfo = pinGouInfo;
    }

    public PinGouInfo getPinGouInfo() {
        return pinGouInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
        this.priceInfo = priceInfo;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public void setResourceInfo(ResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSpuid(long spuid) {
        this.spuid = spuid;
    }

    public long getSpuid() {
        return spuid;
    }

}
