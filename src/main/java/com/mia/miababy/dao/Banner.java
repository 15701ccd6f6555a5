/*
 * Holds one banner record as three nullable boxed fields (an id, a content string and a type
 * number). Values are set through one of three constructors or the setters and read back through
 * the getters, and no value is checked.
 */
package com.mia.miababy.dao;

public class Banner {

    private Long id;
    private String bannerContent;
    private Integer bannerType;

    public Banner() {
    }

    /**
     * Sets only the id, so content and type stay null until their setters are called.
     */
    public Banner(Long id) {
        this.id = id;
    }

    public Banner(Long id, String bannerContent, Integer bannerType) {
        this.id = id;
        this.bannerContent = bannerContent;
        this.bannerType = bannerType;
    }

    public String getBannerContent() {
        return bannerContent;
    }

    public void setBannerContent(String bannerContent) {
        this.bannerContent = bannerContent;
    }

    public Integer getBannerType() {
        return bannerType;
    }

    public void setBannerType(Integer bannerType) {
        this.bannerType = bannerType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
