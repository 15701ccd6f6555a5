package com.mia.miababy.dao;

import java.util.Date;

/**
 * Entity mapped to table PRODUCT_HISTORY.
 */
public class ProductHistory {

    private String id;
    private Date time;
    private String productPhoto;
    private String productName;
    private String BrandName;
    private int Product_Type;

    public ProductHistory() {
    }

    public ProductHistory(String id, Date time, String productPhoto, String productName, String BrandName, int Product_Type) {
        this.id = id;
        this.time = time;
        this.productPhoto = productPhoto;
        this.productName = productName;
        this.BrandName = BrandName;
        this.Product_Type = Product_Type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getProductPhoto() {
        return productPhoto;
    }

    public void setProductPhoto(String productPhoto) {
        this.productPhoto = productPhoto;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public int getProduct_Type() {
        return Product_Type;
    }

    public void setProduct_Type(int Product_Type) {
        this.Product_Type = Product_Type;
    }

}
