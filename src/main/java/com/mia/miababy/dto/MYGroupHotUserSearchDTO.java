/*
 * Response wrapper whose Content holds a user_list of MYUser entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public class MYGroupHotUserSearchDTO extends BaseDTO {

    public class Content {
        public ArrayList<MYUser> user_list;
    }

    public Content content;

}
