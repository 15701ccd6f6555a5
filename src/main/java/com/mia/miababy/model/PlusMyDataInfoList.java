/*
 * Nested data holders: a list of titled sections, each with a map link and its own list of child
 * rows, where every row holds a title, a value and a link.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusMyDataInfoList extends MYData{
    public ArrayList<PlusMyDataInfo> list;

    /**
     * Non-static inner class, so building one by hand needs an enclosing PlusMyDataInfoList
     * instance.
     */
    public class PlusMyDataInfo extends MYData{
        public String data_title;
        public String map_url;

        public ArrayList<DataInfo> data_info;
    }

    public class DataInfo extends MYData{
        public String child_title;
        public String child_value;
        public String child_map_url;
    }
}
