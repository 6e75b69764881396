/*
 * Data holder for one station. It is Serializable, so a whole instance can go into a Bundle, as
 * GasStationListFragment does under the key "gas". Coordinates, distance and every price are kept
 * as the strings set, so no parsing or number formatting happens here. No serialVersionUID is
 * declared, so the JVM derives one from the class's shape.
 */
package net.mirovan.youzeng.main.bean;

import java.io.Serializable;
import java.util.List;

public class GasEntity implements Serializable {

    private String gasId;
    private String gasName;
    private String gasAddress;
    private String gasLogoSmall;
    /**
     * Latitude and longitude are strings; anything that plots or measures with them must parse
     * them and handle null.
     */
    private String gasAddressLatitude;
    private String gasAddressLongitude;
    private String distance;
    private String price;
    private String priceOfficial;
    private String priceDiscount;
    /**
     * Serializing the entity also serializes this list, so the List set here must itself be
     * Serializable, as ArrayList is; it may also be null.
     */
    private List<Integer> gunList;

    public String getGasId() {
        return gasId;
    }

    public void setGasId(String gasId) {
        this.gasId = gasId;
    }

    public String getGasName() {
        return gasName;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public String getGasAddress() {
        return gasAddress;
    }

    public void setGasAddress(String gasAddress) {
        this.gasAddress = gasAddress;
    }

    public String getGasLogoSmall() {
        return gasLogoSmall;
    }

    public void setGasLogoSmall(String gasLogoSmall) {
        this.gasLogoSmall = gasLogoSmall;
    }

    public String getGasAddressLatitude() {
        return gasAddressLatitude;
    }

    public void setGasAddressLatitude(String gasAddressLatitude) {
        this.gasAddressLatitude = gasAddressLatitude;
    }

    public String getGasAddressLongitude() {
        return gasAddressLongitude;
    }

    public void setGasAddressLongitude(String gasAddressLongitude) {
        this.gasAddressLongitude = gasAddressLongitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceOfficial() {
        return priceOfficial;
    }

    public void setPriceOfficial(String priceOfficial) {
        this.priceOfficial = priceOfficial;
    }

    public String getPriceDiscount() {
        return priceDiscount;
    }

    public void setPriceDiscount(String priceDiscount) {
        this.priceDiscount = priceDiscount;
    }

    public List<Integer> getGunList() {
        return gunList;
    }

    public void setGunList(List<Integer> gunList) {
        this.gunList = gunList;
    }
}
