/*
 * Holds a list of health diary entries, each with a title and cover image.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYHealthNoteInfo extends MYData {
	public ArrayList<MYHealthDirayInfo> healtDirayLists;
}
