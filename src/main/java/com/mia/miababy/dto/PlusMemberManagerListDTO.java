/*
 * Content holds a list of VipSelectOption options and user_list, a list of PlusMemberItem entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusMemberItem;
import com.mia.miababy.model.VipSelectOption;

import java.util.ArrayList;

public class PlusMemberManagerListDTO extends BaseDTO {
    public Content content;

    public class Content{
        public ArrayList<VipSelectOption> option;
        public ArrayList<PlusMemberItem> user_list;
    }

}
