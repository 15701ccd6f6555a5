/*
 * Response wrapper whose JSON "content" object Gson parses into a HomeListEntrance.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.HomeListEntrance;

public class HomeListEntranceDTO extends BaseDTO {
    @SerializedName("content")
    public HomeListEntrance entrance;

}
