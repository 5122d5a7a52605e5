/*
 * Holds one live-sell shop product as read from JSON, with the snake_case keys mapped to private
 * fields by Gson's SerializedName. Every field is read through a getter; on-shelf status is the
 * one field with a setter, so a loaded product can be marked on or off the shelf without parsing
 * it again.
 */
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.LPDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * A product of the live-sell shop.
 */
public class LPLiveProductModel extends LPDataModel {
    private String id;
    private String name;
    @SerializedName("serial_number")
    private int serialNumber;
    private double price;
    @SerializedName("discount_price")
    private double discountPrice;
    @SerializedName("discount_price_hide")
    private boolean discountPriceHide;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("buy_url")
    private String buyUrl;
    @SerializedName("on_shelf")
    private boolean onShelf;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public double getPrice() {
        return price;
    }

    /**
     * 0 or less means free.
     */
    public double getDiscountPrice() {
        return discountPrice;
    }

    /**
     * True when the original price is not shown beside the discount price.
     */
    public boolean isDiscountPriceHide() {
        return discountPriceHide;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public boolean isOnShelf() {
        return onShelf;
    }

    /**
     * Changes only this object's field; nothing in this class sends the new state anywhere.
     */
    public void setOnShelf(boolean onShelf) {
        this.onShelf = onShelf;
    }
}
