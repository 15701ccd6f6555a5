/*
 * Shows a skin description and up to three ranking entries, each with a category, image and
 * subtitle, and opens an entry's URL when it is tapped. The constructor inflates the layout, binds
 * the description views, then looks up the three entry rows and their parts by name and tags each
 * row with its index. setData shows or hides the description, hides all rows, then reveals one row
 * per list item. onClick maps the tapped row's tag back into the stored list.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RankListItemInfo;
import com.mia.miababy.model.SkinTestReportInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class SkinDiaryRankView extends FrameLayout implements View.OnClickListener {
    TextView mSkinDescTitle;
    TextView mSkinDesc;
    LinearLayout mSkinRankContainer;
    /**
     * Number of ranking slots. Every array below has this length, and the layout is looked up for
     * ids ending in 0 to 2.
     */
    private final int rankCount=3;
    private View[] rankViews = new View[rankCount];
    private TextView[] rankCategoryViews = new TextView[rankCount];
    private SimpleDraweeView[] rankImageViews = new SimpleDraweeView[rankCount];
    private TextView[] rankTitleViews = new TextView[rankCount];
    private ArrayList<RankListItemInfo> rankList;

    public SkinDiaryRankView(Context context) {
        this(context,null);
    }

    public SkinDiaryRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDiaryRankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.skin_diary_rank_view,this);
        ButterKnife.bind(this);
        this.setBackgroundColor(Color.WHITE);
        for (int i=0; i<rankCount; i++){
            rankViews[i] = findViewById(UiUtils.getIdByName("skin_rank_"+i));
            // The tag is the slot index that onClick reads back; it is boxed as an Integer here
            // and unboxed there.
            rankViews[i].setTag(i);
            rankViews[i].setOnClickListener(this);
            rankCategoryViews[i] = (TextView) findViewById(UiUtils.getIdByName("skin_rank_category_"+i));
            rankImageViews[i] = (SimpleDraweeView) findViewById(UiUtils.getIdByName("skin_rank_image_"+i));
            rankTitleViews[i] = (TextView) findViewById(UiUtils.getIdByName("skin_rank_title_"+i));
        }
    }

    public void setData(SkinTestReportInfo.SkinRankDescInfo skinDesc) {
        if (skinDesc==null){
            return;
        }
        // An empty description hides both its title and its text, so no bare heading is left.
        if (TextUtils.isEmpty(skinDesc.skinDesc)){
            mSkinDescTitle.setVisibility(GONE);
            mSkinDesc.setVisibility(GONE);
        }else {
            mSkinDescTitle.setVisibility(VISIBLE);
            mSkinDesc.setVisibility(VISIBLE);
            mSkinDesc.setText(skinDesc.skinDesc);
        }

        // Hiding every row first means rows left from a longer earlier list, and slots whose item
        // is null, stay hidden.
        for (int i=0; i<rankCategoryViews.length; i++){
            rankViews[i].setVisibility(GONE);
        }

        // Kept so onClick resolves the index against the same list that filled the rows.
        this.rankList = skinDesc.rankList;
        if (this.rankList!=null&&!this.rankList.isEmpty()){
            // Caps at three: a list of 5 fills slots 0 to 2, while a list of 2 fills slots 0 and 1
            // and leaves slot 2 hidden.
            int count = this.rankList.size()>rankCount?rankCount:this.rankList.size();
            for (int i = 0; i<count; i++){
                RankListItemInfo rankListItem = skinDesc.rankList.get(i);
                if (rankListItem==null){
                    continue;
                }
                rankViews[i].setVisibility(VISIBLE);
                rankCategoryViews[i].setText(rankListItem.title);
                ImageHelper.display(rankListItem.pic,rankImageViews[i]);
                rankTitleViews[i].setText(rankListItem.sub_title);
            }
        }

    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        // Checks the tag index against the list stored by the latest setData before reading its
        // URL.
        if (rankList==null||rankList.isEmpty()||index>=rankList.size()){
            return;
        }
        String url = rankList.get(index).url;
        ActivityLauncher.openUrl(getContext(),url);
    }
}
