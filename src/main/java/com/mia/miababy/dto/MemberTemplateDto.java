/*
 * Response wrapper holding member info and a list of template entries, which getMemberRights
 * searches.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberInfo;
import com.mia.miababy.model.MemberTemplateInfo;

import java.util.ArrayList;

public class MemberTemplateDto extends BaseDTO {
	public MemberTemplate content;

	public static class MemberTemplate {
		public MemberInfo member_info;
		public ArrayList<MemberTemplateInfo> template_info;

		public MemberTemplateInfo getMemberRights() {
			for (MemberTemplateInfo m : template_info) {
				// Returns the first entry in list order whose type is 4, or null when none
				// matches.
				if (m.type == 4){
					return m;
				}
			}
			return null;
		}
	}
}
