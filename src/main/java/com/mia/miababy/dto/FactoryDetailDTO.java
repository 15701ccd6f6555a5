/*
 * Bundles one FactoryInfo with a list of FactoryImageTextInfo entries and a list of InspectorInfo
 * users, with no post-processing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FactoryImageTextInfo;
import com.mia.miababy.model.FactoryInfo;
import com.mia.miababy.model.InspectorInfo;

import java.util.ArrayList;

public class FactoryDetailDTO extends BaseDTO {

    public static class Content {
        public FactoryInfo verifi_factory;
        public ArrayList<FactoryImageTextInfo> verifi_info_pic;
        public ArrayList<InspectorInfo> verifi_user;
    }

    public Content content;
}
