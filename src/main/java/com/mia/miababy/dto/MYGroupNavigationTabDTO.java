/*
 * Response wrapper whose Content carries the navigation tabs as an MYGroupNavigationTab list named
 * navList.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupNavigationTab;

import java.util.ArrayList;

public class MYGroupNavigationTabDTO extends BaseDTO {
    public class Content {
        public ArrayList<MYGroupNavigationTab> navList;
    }

    public Content content;

}
