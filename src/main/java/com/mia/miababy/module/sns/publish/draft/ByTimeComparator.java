/*
 * Orders drafts newest first: a larger timestamp sorts earlier (200 before 100), and equal
 * timestamps compare as 0.
 */
package com.mia.miababy.module.sns.publish.draft;

import com.mia.miababy.api.GroupApi.PublishDraft;

import java.util.Comparator;

final class ByTimeComparator implements Comparator {

	@Override
	public final int compare(Object first, Object second) {
		PublishDraft v1 = (PublishDraft) first;
		PublishDraft v2 = (PublishDraft) second;
		if (v1.timestamp < v2.timestamp) {
			return 1;
		} else if (v1.timestamp > v2.timestamp) {
			return -1;
		} else {
			return 0;
		}
	}

}
