/*
 * Contract that subject data exposes to views. It covers who created the subject and whether the
 * user liked it, relation info, display flags, description and image URL. It also covers follow
 * state for a given user id and the list of points.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public interface MYSubjectDataInterface {

	public abstract boolean isByMeCreate();

	public abstract boolean isFanciedByMe();

	public abstract boolean getRelationType();

	public abstract int  getRelationContent();

	public abstract boolean isShowAge();

	public abstract String getContentDesc();

	public abstract String getImageUrl();

	public abstract boolean isAddAttation(String userId);
	
	public abstract ArrayList<MYPoint> getPoints();
}
