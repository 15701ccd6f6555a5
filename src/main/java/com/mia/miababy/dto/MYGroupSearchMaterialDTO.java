package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.List;

public class MYGroupSearchMaterialDTO extends BaseDTO {
    /**
     * Material search results under content.material_list.
     */
    public static class Content {
        public List<MYSubject> material_list;
    }

    public Content content;


}
