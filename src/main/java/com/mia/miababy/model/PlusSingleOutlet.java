/*
 * One outlet item with its image; Gson reads img_pic from the JSON key image_index.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class PlusSingleOutlet extends MYData {
    @SerializedName("image_index")
    public MYImage img_pic;
    public PlusItemInfo plus_item_info;
}
