/*
 * Adapts a subject recommendation response for the generic data delegate by handing it the nested
 * subjects list, and passes results on to the given load handler.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.adapter.DataDelegate;
import com.mia.miababy.adapter.DataLoadHandler;
import com.mia.miababy.dto.ServiceRecommendSubjectDTO;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

class SubjectDelegate extends DataDelegate<ServiceRecommendSubjectDTO> {

	public SubjectDelegate(DataLoadHandler handler) {
		super(handler);
	}

	@Override
	protected ArrayList<? extends MYData> getArray(ServiceRecommendSubjectDTO object) {
		return object.subjects.subjects;
	}
}
