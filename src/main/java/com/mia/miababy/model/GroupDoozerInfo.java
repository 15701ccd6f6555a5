/*
 * Holds a featured user, their like count and their posts, each post with full and small image
 * addresses.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class GroupDoozerInfo extends MYData {

	private static final long serialVersionUID = 1L;
	public int praise_nums;
    public MYUser user_info;
    public ArrayList<DoozerSubjects> doozer_subjects;
    
    /**
     * The nested class is static and does not extend MYData, so it can be created without an outer
     * instance.
     */
    public static class DoozerSubjects{
        public String image_url;
        public int id;
        public String small_image_ur;
   }
}
