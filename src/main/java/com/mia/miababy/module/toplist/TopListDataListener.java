package com.mia.miababy.module.toplist;

import com.mia.miababy.model.TopListRecommendInfo;

import java.util.ArrayList;

/**
 * Takes the recommended top lists that TopList1Activity loaded for its pages.
 */
public interface TopListDataListener {
    void setRecommendInfos(ArrayList<TopListRecommendInfo> recommendInfos);
}
