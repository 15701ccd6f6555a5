/*
 * Holds the notes attached to a service order: a description plus a list of keyed entries, each
 * with a display name and a value.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYServiceOrderNote extends MYData {
    public String description;
    /**
     * Gson reads this list from JSON key noteInfo, and it reads each entry's key into
     * ServiceOrderNoteType by constant name; a key that matches no constant comes back null.
     */
    @SerializedName("noteInfo")
    public ArrayList<MYServiceOrderNoteInfo> noteInfos;

    public static class MYServiceOrderNoteInfo extends MYData{
        @SerializedName("key")
        public ServiceOrderNoteType type;
        public String show_name;
        public String value;
    }

    public enum ServiceOrderNoteType {
        mobile,
        name,
        is_no_smoking,
        address;
    }
}
