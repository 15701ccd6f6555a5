/*
 * Shows subjects one per page in a ViewPager, starting from the subjects and the position passed
 * in the launch intent, and loads more pages from the server at either end. As a PageLoader it
 * supplies loadNext and loadPrevious. Each picks one of three APIs by sourceType and passes a
 * callback that gets this activity. The ViewPagerSyncListener is built with the adapter, this
 * activity and the start position. firstPage and nextPage track which page to request at each end,
 * and the loading flags stop a second request from starting while one is marked in flight.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.pager.loading.PageLoader;
import com.pager.loading.ViewPagerSyncListener;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.adapter.SubjectPagerAdapter;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.ActiveRequestParams;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.api.UserSpaceApi;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.MYSubjectView;
import com.mia.miababy.util.CuteTracker;

import java.util.ArrayList;
import java.util.List;

@ActivityMarker
public class SubjectInfoPageActivity extends BaseActivity implements PageLoader {

    /**
     * Where the subjects come from; decides which API loadNext and loadPrevious call.
     */
    public enum SubjectPageType {
        userspace, activeinfo, taginfo
    }

    private SubjectPageType sourceType;
    public ViewPager viewPager;
    public CommonHeader header36;
    /**
     * Page size sent to the active and user space requests; the tag request takes no size.
     */
    public final int pageSize = 21;
    public String activeId, userId;
    /**
     * hasPrevious and hasNext gate further requests at each end; loadingPrevious and loadingNext
     * are set when a request starts and are not cleared anywhere in this class.
     */
    public boolean hasPrevious = true, loadingPrevious = false;
    public int firstPage = 1;
    public String listType = "new";
    public int startPosition = 0;
    /**
     * Lets onResume skip its refresh on the first resume, which comes right after onCreate has
     * built the pages.
     */
    public boolean firstResume = true;
    public boolean hasNext = true, loadingNext = false;
    public int nextPage = 0;
    private ViewPagerSyncListener pageChangeSync;
    public SubjectPagerAdapter pagerAdapter;
    public ArrayList<MYSubject> subjects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.subject_page_info);

        // The intent extras set the source, the paging start and the position to show; a missing
        // page defaults to 1 and a missing position to 0.
        this.activeId = this.getIntent().getStringExtra("mActiveId");
        this.firstPage = this.getIntent().getIntExtra("page",1);
        // nextPage starts one above the first page, so with the default page 1 it is 2; loadNext
        // only returns early when nextPage is exactly 0.
        this.nextPage = this.firstPage + 1;
        this.listType = this.getIntent().getStringExtra("type");
        this.sourceType = (SubjectPageType) this.getIntent().getSerializableExtra("sourceType");
        this.startPosition = this.getIntent().getIntExtra("position",0);
        // userId reuses the id passed as mActiveId, falling back to "0" when that is null or
        // empty, and only the user space request uses it.
        this.userId = TextUtils.isEmpty(activeId)? "0" : activeId;

        // Subjects arrive as strings and are parsed one by one; any that parse to null are
        // dropped, so the list can be shorter than the extra.
        ArrayList<String> subjectstr = this.getIntent().getStringArrayListExtra("subjects");
        if(subjectstr!=null){
            this.subjects = new ArrayList<MYSubject>();
            int size = subjectstr.size();
            for(int i=0;i<size;i++){
                MYSubject subject = CuteTracker.parseSubject(subjectstr.get(i));
                if(subject!=null){
                    this.subjects.add(subject);
                    this.getClass().getSimpleName();
                    new StringBuilder().append(subject).append("===");
                }
            }
        }

        this.viewPager = (ViewPager) this.findViewById(R.id.subject_viewpager);
        this.header36 = (CommonHeader) this.findViewById(R.id.subject_page_header);
        this.header36.getLeftButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //顶部返回按钮
                finish();
            }
        });
        this.header36.getTitleTextView().setText(R.string.active_content);
        this.header36.getRightButton().setVisibility(View.GONE);

        this.pagerAdapter = new SubjectPagerAdapter(this);
        // The listener is added before the adapter is set and the start item chosen, so it is
        // already registered when setCurrentItem runs.
        this.pageChangeSync = new ViewPagerSyncListener(this.pagerAdapter, this, this.startPosition);
        this.viewPager.addOnPageChangeListener(this.pageChangeSync);
        // Without a subjects extra the adapter is given no data here.
        if (this.subjects != null) {
            this.pagerAdapter.setData((List<MYSubject>) this.subjects);
        }
        this.viewPager.setAdapter(this.pagerAdapter);
        // Passing false jumps straight to the start position without a scroll animation.
        this.viewPager.setCurrentItem(this.startPosition,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On later resumes, the view for the current page is found by a tag equal to its position
        // as a string and is told to update; if no view has that tag, nothing is refreshed.
        if(!this.firstResume) {
            int position = viewPager.getCurrentItem();
            MYSubjectView view = (MYSubjectView) viewPager.findViewWithTag(String.valueOf(position));
            if(view!=null){
                view.updateItem();
            }
        }
        this.firstResume = false;
    }

    @Override
    public final void loadNext() {
        // Returns without a request when nextPage is 0, when there is no next page, or when one is
        // already loading.
        if(this.nextPage==0 || !hasNext || loadingNext)
            return;

        loadingNext = true;
        // The source is matched by comparing enum names, and each branch passes its own next-page
        // callback.
        if(SubjectPageType.activeinfo.name().equals(this.sourceType.name())){
            ActiveRequestParams params = new ActiveRequestParams();
            params.page = this.nextPage;
            params.pageSize = this.pageSize;
            params.activeId = this.activeId;
            params.type = this.listType;
            ActiveApi.getActiveSubjects(params,new ActiveNextPageCallback(this));
        }else if(SubjectPageType.userspace.name().equals(this.sourceType.name())){
            UserSpaceApi.getUserSubjects(this.nextPage , this.pageSize , this.userId , new UserSpaceNextPageCallback(this));
        }else if(SubjectPageType.taginfo.name().equals(this.sourceType.name())){
            LabelApi.getLabelSubjects(this.activeId,this.listType,this.nextPage,new TagNextPageCallback(this));
        }
    }

    @Override
    public final void loadPrevious() {
        // Requests firstPage as given, for example page 1 with the default intent, using the
        // first-page callbacks instead of the next-page ones.
        if(!hasPrevious || loadingPrevious)
            return;

        loadingPrevious = true;
        if(SubjectPageType.activeinfo.name().equals(this.sourceType.name())){
            ActiveRequestParams params = new ActiveRequestParams();
            params.page =  this.firstPage;
            params.pageSize = this.pageSize;
            params.activeId = this.activeId;
            params.type = this.listType;
            ActiveApi.getActiveSubjects(params,new ActiveFirstPageCallback(this));
        }else if(SubjectPageType.userspace.name().equals(this.sourceType.name())){
            UserSpaceApi.getUserSubjects(this.firstPage , this.pageSize , this.userId , new UserSpaceFirstPageCallback(this));
        }else if(SubjectPageType.taginfo.name().equals(this.sourceType.name())){
            LabelApi.getLabelSubjects(this.activeId,this.listType,this.firstPage,new TagFirstPageCallback(this));
        }
    }
}
