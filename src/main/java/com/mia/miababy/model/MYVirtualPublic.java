/*
 * Wraps a service product's details and its branch list, which Gson reads from the JSON keys
 * item_info and virtual_branch_info_list.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYVirtualPublic extends MYData {

    // 服务商品信息
    @SerializedName("item_info")
    public MYVirtualItemInfo itemInfo;

    // 服务商品分店
    @SerializedName("virtual_branch_info_list")
    public ArrayList<MYServiceProductBranchInfo> branchList;
    
    public int count;
}
