package com.mia.miababy.module.plus.recruitactivity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.dto.PlusRecruitDetailDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.PlusRecruitRankInfo;

import java.util.ArrayList;

import android.widget.TextView;

/**
 * The recruit detail list: the activity header, the top three, the other ranks, the show-more row,
 * then the products (view type 5, two a row), or a blank row when nothing else came.
 */
final class RecruitAdapter extends BaseQuickAdapter<MYData, BaseViewHolder> implements RecruitRankMoreView.OnShowMoreClickListener {
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_RANK_TOP = 2;
    private static final int TYPE_RANK = 3;
    private static final int TYPE_RANK_MORE = 4;
    private static final int TYPE_PRODUCT = 5;
    private static final int TYPE_BLANK = 6;

    private final RecruitActivityDetailActivity activity;

    RecruitAdapter(RecruitActivityDetailActivity activity, ArrayList<MYData> data) {
        super(data);
        this.activity = activity;
    }

    @Override
    protected int getDefItemViewType(int position) {
        MYData item = getItem(position);
        if (item instanceof PlusRecruitDetailDTO.PlusRecruitDetailInfo) {
            return TYPE_HEADER;
        }
        if (item instanceof RankSectionItem) {
            return ((RankSectionItem) item).section == 0 ? TYPE_RANK_TOP : TYPE_RANK_MORE;
        }
        if (item instanceof PlusRecruitRankInfo) {
            return TYPE_RANK;
        }
        if (item instanceof MYProductInfo) {
            return TYPE_PRODUCT;
        }
        return TYPE_BLANK;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        switch (viewType) {
            case TYPE_HEADER:
                view = new RecruitActivityDetailHeaderView(context);
                break;
            case TYPE_RANK_TOP:
                view = new RecruitRankTopView(context);
                break;
            case TYPE_RANK:
                view = new RecruitRankInfoView(context);
                break;
            case TYPE_RANK_MORE:
                RecruitRankMoreView moreView = new RecruitRankMoreView(context);
                moreView.setOnShowMoreClickListener(this);
                view = moreView;
                break;
            case TYPE_PRODUCT:
                view = new RecruitProductItemView(context);
                break;
            default:
                view = new View(context);
                break;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return createBaseViewHolder(view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MYData item) {
        View view = helper.itemView;
        if (view instanceof RecruitActivityDetailHeaderView) {
            ((RecruitActivityDetailHeaderView) view).bindData((PlusRecruitDetailDTO.PlusRecruitDetailInfo) item);
        } else if (view instanceof RecruitRankTopView) {
            RecruitRankTopView topView = (RecruitRankTopView) view;
            ArrayList<PlusRecruitRankInfo> top = activity.mTopRankList;
            bindRank(top.get(0), topView.mFirstUserIcon, topView.mFirstUserName, topView.mFirstRecruitNum);
            bindRank(top.get(1), topView.mSecondUserIcon, topView.mSecondUserName, topView.mSecondRecruitNum);
            bindRank(top.get(2), topView.mThirdUserIcon, topView.mThirdUserName, topView.mThirdRecruitNum);
        } else if (view instanceof RecruitRankInfoView) {
            RecruitRankInfoView rankView = (RecruitRankInfoView) view;
            PlusRecruitRankInfo rank = (PlusRecruitRankInfo) item;
            rankView.mRankingNum.setText(String.valueOf(rank.rank));
            bindRank(rank, rankView.mHeader, rankView.mName, rankView.mRecruitNum);
        } else if (view instanceof RecruitRankMoreView) {
            RecruitRankMoreView moreView = (RecruitRankMoreView) view;
            // Only more than seven ranks leave some folded away to show.
            moreView.mMoreContainer.setVisibility(activity.mExtraRankList.isEmpty() ? View.GONE : View.VISIBLE);
            moreView.mInvite.setTag(activity.mDetailInfo.poster_url);
            moreView.mUpdateTime.setText(activity.mDetailInfo.update_time);
        } else if (view instanceof RecruitProductItemView) {
            ((RecruitProductItemView) view).bindProduct((MYProductInfo) item);
        }
    }

    private static void bindRank(PlusRecruitRankInfo rank, SimpleDraweeView icon, TextView name, TextView recruitNum) {
        ImageHelper.display(rank.weixin_icon, icon);
        name.setText(rank.weixin_nickname);
        recruitNum.setText(rank.recruit_num);
    }

    @Override
    public void onExpandChanged(boolean expanded) {
        activity.onLoadStateChanged(expanded);
    }
}
