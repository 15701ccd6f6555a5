package com.mia.miababy.dto;

import com.mia.miababy.model.MYExpertInfo;

class ExpertInfoDTO$ExpertInfoWrapper {
    MYExpertInfo experts_info;

    /**
     * Private constructor, so only reflection such as Gson's creates instances.
     */
    private ExpertInfoDTO$ExpertInfoWrapper() {
    }
}
