/*
 * Wraps a list of FactoryInfo entries under verifi_factory, held in a static nested Content class.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FactoryInfo;

import java.util.ArrayList;

public class FactoryCheckoutHistoryDTO extends BaseDTO {

    public static class Content {
        public ArrayList<FactoryInfo> verifi_factory;
    }

    public Content content;
}
