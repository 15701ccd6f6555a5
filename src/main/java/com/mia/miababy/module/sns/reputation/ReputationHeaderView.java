/*
 * Shows the summary above a review list: an overall rating, a good-rate text, a horizontal row of
 * selectable tags and a group of text banners. setData fills these once from ReputationHeaderData.
 * The tag row reads tagList and selectedTagId; onTagClick updates the selection, rebinds the rows
 * and then reports the chosen id to the TagSelectListener. Each tag view gets this header as its
 * click listener when it is bound.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductGroupSubjectInfo;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.module.product.detail.view.ItemGroupSubjectInfoView;

import java.util.ArrayList;

public class ReputationHeaderView extends FrameLayout  implements ReputationTagView.OnTagClickListener {

    private boolean dataLoaded;

    private View totalScoreTitle;
    private RatingBar totalScoreRating;
    private TextView goodRateText;

    private RecyclerView tagRecycler;
    private View separateLine;
    private View totalScoreArea;

    private ArrayList<MYTagInfo> tagList = new ArrayList<>();

    private String selectedTagId;
    private TagSelectListener tagSelectListener;

    private View groupSubjectContainer;
    private ItemGroupSubjectInfoView groupSubjectInfo;

    public ReputationHeaderView(Context context) {
        super(context);
        inflate(context, R.layout.reputation_header_view, this);
        this.setBackgroundResource(R.color.white);

        totalScoreTitle = findViewById(R.id.reputation_total_score_title);
        totalScoreRating = (RatingBar) findViewById(R.id.reputation_total_score_rating);
        goodRateText = (TextView) findViewById(R.id.reputation_good_rate_percent);

        separateLine = findViewById(R.id.separateLine);
        totalScoreArea = findViewById(R.id.reputation_total_score_area);

        tagRecycler = (RecyclerView) findViewById(R.id.tagList);
        tagRecycler.setClipToPadding(false);
        //设置左间距
        tagRecycler.addItemDecoration(new TagSpacingDecoration());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        tagRecycler.setLayoutManager(layoutManager);
        tagAdapter = new TagAdapter();
        tagRecycler.setAdapter(tagAdapter);

        groupSubjectContainer = findViewById(R.id.group_subject_info_container);
        groupSubjectInfo = (ItemGroupSubjectInfoView) findViewById(R.id.group_subject_info);
    }

    private TagAdapter tagAdapter;

    /**
     * Gives every tag a 10dp left offset and nothing on the other sides, so the row starts 10dp in
     * and the tags sit 10dp apart.
     */
    public final class TagSpacingDecoration extends RecyclerView.ItemDecoration {

        private final int spacing;

        public TagSpacingDecoration() {
            this.spacing = UiUtils.dpToPx(10.0F);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(spacing, 0, 0, 0);
        }
    }

    /**
     * Only the first non-null data takes effect; after that, dataLoaded makes later calls return
     * at once. subTitle seeds the selected tag id. A zero score hides the rating and its title,
     * and an empty mainText hides the good-rate text, which otherwise shows mainText followed by
     * "好评率 ". The whole score area is hidden only when both are missing.
     */
    public void setData(ReputationListAdapter.ReputationHeaderData data) {
        if (data == null || dataLoaded) {
            return;
        }
        this.selectedTagId = data.subTitle;

        if (data.score != 0) {
            totalScoreTitle.setVisibility(View.VISIBLE);
            totalScoreRating.setVisibility(View.VISIBLE);
            totalScoreRating.setRating(data.score);
        } else {
            totalScoreTitle.setVisibility(View.GONE);
            totalScoreRating.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.mainText)) {
            goodRateText.setText(data.mainText + "好评率 ");
            goodRateText.setVisibility(View.VISIBLE);
        } else {
            goodRateText.setVisibility(View.GONE);
        }

        boolean hasScoreInfo = !(data.score == 0 && TextUtils.isEmpty(data.mainText));
        totalScoreArea.setVisibility(hasScoreInfo ? View.VISIBLE : View.GONE);

        if (data.tags != null && !data.tags.isEmpty()) {
            separateLine.setVisibility(View.VISIBLE);
            tagRecycler.setVisibility(View.VISIBLE);
            // Tags are appended, not replaced; the dataLoaded guard keeps this to a single fill.
            tagList.addAll(data.tags);
            tagAdapter.notifyDataSetChanged();
        } else {
            separateLine.setVisibility(View.GONE);
            tagRecycler.setVisibility(View.GONE);
        }

        bindBanners(data.bannerTexts);

        dataLoaded = true;
    }

    /**
     * Turns each non-null banner into a subject-info entry marked as coming from a list, and skips
     * null entries; a null or empty list hides the container.
     */
    private void bindBanners(ArrayList<TextBannerInfo> bannerTexts) {
        if(bannerTexts == null || bannerTexts.isEmpty()){
            groupSubjectContainer.setVisibility(GONE);
            return;
        }

        ArrayList<MYProductGroupSubjectInfo> infoDataList = new ArrayList<>();
        for(TextBannerInfo banner : bannerTexts){
            if(banner == null){
                continue;
            }
            MYProductGroupSubjectInfo infoData = new MYProductGroupSubjectInfo();
            infoData.mark = banner.getMarkText();
            infoData.title = banner.text;
            infoData.comment_text = banner.text_desc;
            infoData.url = banner.url;
            infoData.isFromList = true;
            infoDataList.add(infoData);
        }
        groupSubjectContainer.setVisibility(VISIBLE);
        groupSubjectInfo.setSubjectInfoList(infoDataList);
    }

    @Override
    public final void onTagClick(MYTagInfo tagInfo) {
        if (TextUtils.equals(selectedTagId, tagInfo.tag_id)) {
            return;
        }
        selectedTagId = tagInfo.tag_id;

        tagAdapter.notifyDataSetChanged();

        if (tagSelectListener != null) {
            tagSelectListener.onTagSelected(tagInfo.tag_id);
        }
    }

    public void setOnTagClickListener(TagSelectListener listener) {
        this.tagSelectListener = listener;
    }

    final class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ReputationTagView tagView = new ReputationTagView(parent.getContext());
            return new ReputationHeaderViewHolder(this, tagView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ReputationTagView tagView = (ReputationTagView) holder.itemView;
            tagView.setTagClickListener(ReputationHeaderView.this);
            MYTagInfo tagInfo = tagList.get(position);
            // A row is highlighted when its tag_id equals selectedTagId; TextUtils.equals treats
            // two nulls as equal, so a tag with a null id is highlighted while no tag is selected.
            tagView.updateState(tagInfo, TextUtils.equals(tagInfo.tag_id, selectedTagId));
        }

        @Override
        public final int getItemCount() {
            return tagList.size();
        }
    }

    public interface TagSelectListener {
        void onTagSelected(String tagId);
    }
}
