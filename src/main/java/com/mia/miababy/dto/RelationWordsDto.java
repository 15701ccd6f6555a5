/*
 * Holds keyword relations, where each item under content.relation_words pairs one keyword kw with
 * its list of related keywords.
 */
package com.mia.miababy.dto;

import java.util.ArrayList;

public class RelationWordsDto extends BaseDTO {
	private static final long serialVersionUID = 1L;
	public RelationWordsWarpper content;
	
	public static class RelationWordsWarpper{
		public ArrayList<RelationWordsItem> relation_words;
	}
	
	public static class RelationWordsItem{
		public String kw;
		public ArrayList<String> relation_kw;
	}
}
