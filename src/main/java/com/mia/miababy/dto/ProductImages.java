/*
 * Response type that reads the item_pic list inside the content object into ImageWrapper.images.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

public class ProductImages extends BaseDTO {
	
	public static class ImageWrapper {
		@SerializedName("item_pic")
		public ArrayList<MYImage> images;
	}

    private static final long serialVersionUID = 1L;
    @SerializedName("content")
    public ImageWrapper images;
    
    /**
     * Returns null when content was absent, and otherwise returns the inner list, which may itself
     * be null.
     */
    public ArrayList<MYImage> getImages() {
    	return images == null ? null : images.images;
    }
    
}
