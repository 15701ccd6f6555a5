/*
 * Response wrapper whose Content carries a list of MYUser entries under user_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

/**
 * 达人列表
 */
public class MYGroupExpertUserListDTO extends BaseDTO {
    public class Content {
        public ArrayList<MYUser> user_list;
    }

    public Content content;

}
