package com.mia.miababy.dto;

import com.mia.miababy.model.TopListRecommendInfo;

import java.util.ArrayList;

public class TopListRecommendInfoDto extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ArrayList<TopListRecommendInfo> content;
}
