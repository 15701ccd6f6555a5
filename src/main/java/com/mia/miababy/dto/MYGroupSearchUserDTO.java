/*
 * Response of a user search, where Content carries the matched MYUser list plus a query item, a
 * description string and search info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBISearchInfo;
import com.mia.miababy.model.MYCategoryQueryItem;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public class MYGroupSearchUserDTO extends BaseDTO {

    public class Content {
        public ArrayList<MYUser> search_users;
        public MYCategoryQueryItem rs;
        public String desc;
        public MYBISearchInfo search_info;
    }

    public Content content;

}
