package com.mia.miababy.dto;

public class ReputationBannerDto extends BaseDTO {

    /**
     * Top banner data parsed from content. It is null if not sent.
     */
    public ReputationBannerDto$TopBannerInfo content;
}
