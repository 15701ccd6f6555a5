/*
 * Activity that pages through subjects in a ViewPager. It is seeded with subjects passed in the
 * intent as JSON strings and extended in both directions by page loads. As the PageCallback given
 * to a PagingPageChangeListener, it answers loadNextPage and loadPreviousPage by picking one of
 * three APIs from sourceType, handing each a SubjectPageCallback with the activity and a direction
 * flag. Separate has/isLoading field pairs gate each direction, so a next load and a previous load
 * can be pending at the same time.
 */
package com.mia.miababy.module.sns.old;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.SubjectsParams;
import com.mia.miababy.api.SubjectApi;
import com.mia.miababy.model.MYSubject;
import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.detail.SubjectPagerAdapter;
import com.mia.miababy.utils.SubjectParser;
import com.mia.miababy.module.sns.home.PageCallback;
import com.paging.pager.PagingPageChangeListener;

import java.util.ArrayList;

@PageTrack
public class SubjectInfoPageActivity extends BaseActivity implements PageCallback{

	public ArrayList<MYSubject> subjects;
	public CommonHeader header;
	public SubjectPagerAdapter adapter;
	public ViewPager viewPager;

	public String activeId;
	public String userSpaceActiveId;
	public final int pageSize = 21;
	public boolean hasNextPage = true;
	public boolean isLoadingNext = false;
	public int nextPage = 1;
	public String listType = "new";
	public int position = 0;

	/**
	 * True until the first onResume, which runs right after onCreate and so skips the refresh;
	 * later resumes refresh the visible page.
	 */
	public boolean resumedOnce = true;

    public boolean hasPreviousPage = true;
    public boolean isLoadingPrevious = false;
    public int previousPage = 0;

	private SubjectPageType sourceType;
	private PagingPageChangeListener pageChangeListener;

	@Override
	public final void loadNextPage() {
		// Refuses a second next-page request while one is pending, or once no further pages exist.
		if(!hasNextPage || isLoadingNext){
			return;
		}

		// Set before the request is sent, so a page change that fires again in the meantime
		// returns at the guard above.
		isLoadingNext = true;
		// Each of the three SubjectPageType values has its own branch, compared by enum name.
		if(SubjectPageType.activeinfo.name().equals(sourceType.name())){
			SubjectsParams params = new SubjectsParams();
			params.page = nextPage;
			params.pageSize = pageSize;
			params.activeId = activeId;
			params.type = listType;
			// true marks a next-page load; loadPreviousPage calls the same APIs with false.
			ActiveApi.requestActiveSubjects(params.page, params.activeId, params.type, new SubjectPageCallback(this, true));
		}else if(SubjectPageType.userspace.name().equals(sourceType.name())){
			GroupApi.getSpaceSubjects(userSpaceActiveId, nextPage, new SubjectPageCallback(this, true));
		}else if(SubjectPageType.taginfo.name().equals(sourceType.name())){
            SubjectApi.getSubjectList(activeId, listType, nextPage, new SubjectPageCallback(this, true));
		}
	}

    @Override
    public final void loadPreviousPage() {
        // A previousPage of 0 stops backward loading. With a page extra of 2, previousPage is 0
        // and only forward loads happen, while a page extra of 3 gives previousPage 1.
        if(previousPage == 0 || !hasPreviousPage || isLoadingPrevious){
            return;
        }

        isLoadingPrevious = true;
        if(SubjectPageType.activeinfo.name().equals(sourceType.name())){
            SubjectsParams params = new SubjectsParams();
            params.page = previousPage;
            params.pageSize = pageSize;
            params.activeId = activeId;
            params.type = listType;
            ActiveApi.requestActiveSubjects(params.page, params.activeId, params.type, new SubjectPageCallback(this, false));
        }else if(SubjectPageType.userspace.name().equals(sourceType.name())){
            GroupApi.getSpaceSubjects(userSpaceActiveId, previousPage, new SubjectPageCallback(this, false));
        }else if(SubjectPageType.taginfo.name().equals(sourceType.name())){
            SubjectApi.getSubjectList(activeId, listType, previousPage, new SubjectPageCallback(this, false));
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject_detail);

		activeId    = getIntent().getStringExtra("mActiveId");
		// Defaults to 1 when the extra is absent; it is the first page that loadNextPage requests.
		nextPage    = getIntent().getIntExtra("page", 1);
        // the page before the one the passed subjects came from
        previousPage= nextPage - 2;
		listType    = getIntent().getStringExtra("type");
		sourceType  = (SubjectPageType) getIntent().getSerializableExtra("sourceType");
		position    = getIntent().getIntExtra("position", 0);
		// A null or empty activeId becomes "0" for the userspace API only; the other two types
		// send activeId as it is.
		userSpaceActiveId = TextUtils.isEmpty(activeId) ? "0" : activeId;

		ArrayList<String> jsons = getIntent().getStringArrayListExtra("subjects");
		if (jsons != null) {
			subjects = new ArrayList<MYSubject>();
			for (int i = 0, len = jsons.size(); i < len; i++) {
				MYSubject subject = SubjectParser.parse(jsons.get(i));
				// Entries the parser cannot turn into a subject are dropped, so the list may be
				// shorter than the extra.
				if (subject == null) {
					continue;
				}
				subjects.add(subject);
			}
		}

		viewPager = (ViewPager) findViewById(R.id.subject_viewpager);
		header = (CommonHeader) findViewById(R.id.header);
		header.getLeftButton().setOnClickListener(new BackClickListener(this));
		header.getTitleTextView().setText(R.string.banner_active_detail);
		header.getRightButton().setVisibility(View.GONE);

		adapter = new SubjectPagerAdapter(this);
		pageChangeListener = new PagingPageChangeListener(adapter, this, position);
		viewPager.addOnPageChangeListener(pageChangeListener);
		// Without the subjects extra the list stays null and the adapter starts with nothing set.
		if(subjects != null){
			adapter.setSubjects(subjects);
		}
		// The adapter is attached before setCurrentItem, so the jump to position, made without
		// animation, has pages to land on.
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(position,false);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// refresh the current page when coming back to this screen
		if(!resumedOnce){
			int index = viewPager.getCurrentItem();
			// Relies on each page view being tagged with its index as a string.
			SubjectPageView page = (SubjectPageView) viewPager.findViewWithTag(String.valueOf(index));
			if(page != null){
				page.refresh();
			}
		}
		resumedOnce = false;
	}

	public enum SubjectPageType {
		userspace,
		activeinfo,
		taginfo
	}
}
