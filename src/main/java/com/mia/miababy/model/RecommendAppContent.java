/*
 * Holds the list of recommended apps as one payload.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class RecommendAppContent extends MYData {

	private static final long serialVersionUID = 1L;
	public ArrayList<RecommendApp>	recommendList;
}
