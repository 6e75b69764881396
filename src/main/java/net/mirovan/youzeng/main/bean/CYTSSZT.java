/*
 * Groups five String values that must all be passed together to the constructor; the fields are
 * public and non-final, so callers read them directly and may overwrite them after construction.
 */
package net.mirovan.youzeng.main.bean;

public class CYTSSZT {

    public String channelBussinessId;
    public String phone;
    public String productId;
    public String buyNow;
    public String key;

    public CYTSSZT(String channelBussinessId, String phone, String productId, String buyNow, String key) {
        this.channelBussinessId = channelBussinessId;
        this.phone = phone;
        this.productId = productId;
        this.buyNow = buyNow;
        this.key = key;
    }
}
