/*
 * Holds a page of subjects with total and status values; updateData post-processes the parsed
 * subjects, and the getters read content with null guards.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class SubjectListDTO extends BaseDTO {
	public static class Wrapper {
		public ArrayList<MYSubject> subject_lists;
		public int total;
		public int status;
	}

	public Wrapper content;

	@Override
	public void updateData() {
		if (this.content != null && this.content.subject_lists != null) {
			for (MYSubject subject : this.content.subject_lists) {
				subject.updatePoolData();
			}
			// Runs only after every subject's updatePoolData call, and the list returned by the
			// cache replaces the parsed one.
			this.content.subject_lists = DataCache.getOrCacheList(this.content.subject_lists);
		}
	}

	public ArrayList<MYSubject> getSubjects() {
		return this.content != null ? content.subject_lists : null;
	}

	/**
	 * Returns 0 when content is absent, the same as a parsed zero.
	 */
	public int getSubjectTotal() {
		return this.content != null ? content.total : 0;
	}

	public int getSubjectStatus() {
		return this.content != null ? content.status : 0;
	}
}
