/*
 * Models the option and size choices of a product. option_list holds the options, each with its
 * own sizes, image, price and type info, and option_image_list holds separate images. The
 * single-entry checks report when a choice has at most one entry, with a null list counted the
 * same way.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYProductSpecification extends MYData {

    public class MYOptionInfo extends MYData {
        public String item_id;
        public String img_url;
        public ArrayList<MYSizeInfo> size_list;
        public String option_name;
        public String sale_price;
        public int is_show_size;
        /**
         * Gson fills this from the JSON key size_url.
         */
        @SerializedName("size_url")
        public String item_size_url;
        public MYProductTypeUrlInfo item_type;

        public boolean isSingleSize() {
            // A null list, or one with zero or one size, counts as single, so callers need no
            // separate null check.
            return this.size_list == null || this.size_list.size() <= 1;
        }

        public boolean isShowSpecification() {
            return this.is_show_size == 1;
        }
    }

    public class MYSizeInfo extends MYData {
        public String size_name;
        public int stock;
        public String item_size;

        public boolean isHaveStock() {
            // Zero or negative stock both mean out of stock.
            return this.stock > 0;
        }
    }

    public ArrayList<MYOptionInfo> option_list;
    public ArrayList<MYImage> option_image_list;

    public boolean isSingleSelection() {
        // A null option_list, or one with zero or one option, counts as a single selection.
        return this.option_list == null || this.option_list.size() <= 1;
    }
}
