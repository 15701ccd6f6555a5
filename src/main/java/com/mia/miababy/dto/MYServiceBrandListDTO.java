/*
 * Response wrapper for a brand list page, where Content carries a total count and, through Gson
 * renaming, the branch info list.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYServiceProductBranchInfo;

import java.util.ArrayList;

public class MYServiceBrandListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public int total;
        @SerializedName("virtual_branch_info_list") public ArrayList<MYServiceProductBranchInfo> branchInfo;
    }

}
