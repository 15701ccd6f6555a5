package com.mia.miababy.module.sns.publish.draft;

import com.mia.miababy.api.GroupApi.PublishDraft;

import java.util.Comparator;

/**
 * Orders drafts by descending timestamp, newest first.
 */
final class ByTimeComparator implements Comparator {

	@Override
	public final int compare(Object object, Object object2) {
		PublishDraft v1 = (PublishDraft) object;
		PublishDraft v2 = (PublishDraft) object2;
		if (v1.timestamp < v2.timestamp) {
			return 1;
		} else if (v1.timestamp > v2.timestamp) {
			return -1;
		} else {
			return 0;
		}
	}

}
