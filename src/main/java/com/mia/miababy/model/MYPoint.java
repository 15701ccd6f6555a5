/*
 * A tag point placed at x/y coordinates on a shared photo, wrapping a MYTag. Each predicate is
 * null-safe on tag and compares its type with a MYTag.TagType constant. isShowTag accepts four
 * types and isShowCarTag accepts two.
 */
package com.mia.miababy.model;

/**
 * 晒单对象
 */
public class MYPoint extends MYData {

	private static final long serialVersionUID = 2612687912382689638L;

    public Float x_axis;
    public Float y_axis;
    public String location;
    public String subject_id;
    public MYTag tag;
    
    public String getTagName(){
    	// A null tag gives a null name.
    	return tag != null ? tag.title : null;
    }
    
    public boolean isBrandTag(){
    	return tag != null && tag.type == MYTag.TagType.BRAND_TAG;
    }
    
	public boolean isCUTESHOUTTag(){
    	return tag != null && tag.type == MYTag.TagType.CUTE_SHOUT_TAG;
    }
    
    public boolean isCUTEPRICETag(){
    	return tag != null && tag.type == MYTag.TagType.CUTE_PRICE_TAG;
    }

    public boolean isShowTag(){
        return isBrandTag() || isCUTEPRICETag() || isCUTESHOUTTag() || isSkuTag();
    }

    public boolean isShowCarTag(){
        return isBrandTag() || isSkuTag();
    }

    public boolean isSkuTag() {
        return tag != null && tag.type == MYTag.TagType.SKU_TAG;
    }
}
