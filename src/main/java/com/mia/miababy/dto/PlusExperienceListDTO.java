/*
 * Content holds exprienceList, a list of PlusExperienceMemberInfo entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusExperienceMemberInfo;

import java.util.ArrayList;

public class PlusExperienceListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<PlusExperienceMemberInfo> exprienceList;
    }
}
