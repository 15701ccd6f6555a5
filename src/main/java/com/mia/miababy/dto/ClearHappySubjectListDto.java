/*
 * Wraps a response whose content holds a single list of subjects under subject_lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public class ClearHappySubjectListDto extends BaseDTO {

	public Content content;

	public class Content {
		public ArrayList<MYSubject> subject_lists;
	}

}
