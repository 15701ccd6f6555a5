/*
 * A tag on content, with a type, resource and item ids, SPU and product-type flags, and a title.
 * Each TagType constant has two spellings: Gson reads and writes the @SerializedName value, while
 * toString and fromString use mText.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYTag extends MYData {

	private static final long serialVersionUID = 2226432754580443670L;

    public enum TagType{
        @SerializedName("custom") CUSTOM_TAG("custom"),
        @SerializedName("brand") BRAND_TAG("brand_tag"),
        @SerializedName("shout") CUTE_SHOUT_TAG("shout_tag"),
		@SerializedName("price") CUTE_PRICE_TAG("price_tag"),
        @SerializedName("sku") SKU_TAG("sku_tag");

        private String mText;
        
        TagType(String text) {
            this.mText = text;
        }

        @Override
        public final String toString(){
            return mText;
        }

        /**
         * Matches text against mText ignoring case, so fromString("BRAND_TAG") returns BRAND_TAG
         * while fromString("brand") returns null; null input or no match also gives null.
         */
        public static TagType fromString(String text) {
            if(text == null) return null;
            for (TagType tagType : TagType.values()) {
                if(text.equalsIgnoreCase(tagType.mText)) {
                    return tagType;
                }
            }
            return null;
        }
    }

	public TagType type;
	public String resource_id;
	public int is_spu;
	public int product_type;
	public String item_id;
	public String title;
}
