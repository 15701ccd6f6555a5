/*
 * Rank-list tile. The constructor inflates the layout, binds the four view fields through
 * ButterKnife, and installs a RankItemClickListener built with this view. setData shows a
 * ranking's picture, title and subtitle and keeps the info object. setRankStyle recolors the tile
 * with one of three schemes chosen by rank style.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RankListItemInfo;

public class HomeModuleRankListItemView extends FrameLayout {
    /**
     * Package-private so the generated binding can assign these fields.
     */
    LinearLayout mRankItemBg;

    SimpleDraweeView mRankItemImageView;

    TextView mRankItemTitleView;

    TextView mRankItemSubTitleView;

    /**
     * Holds the last non-null info passed to setData; null until then.
     */
    RankListItemInfo info;

	public HomeModuleRankListItemView(Context context) {
		this(context, null);
	}

	public HomeModuleRankListItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HomeModuleRankListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        inflate(context, R.layout.home_module_rank_list_item_view, this);
        ButterKnife.bind(this);
        setOnClickListener(new RankItemClickListener(this));
	}

	public void setData(RankListItemInfo info) {
		// A null info leaves the tile showing its previous ranking.
		if(info == null) return;
		this.info = info;
		ImageHelper.display(this.info.pic, mRankItemImageView);
		mRankItemTitleView.setText(this.info.title);
		mRankItemSubTitleView.setText(this.info.sub_title);
	}

	public final void setRankStyle(int style) {
		// Styles 0 and 3 share the first scheme and 1 uses the second. Every other value,
		// including 2 and negatives, gets the third.
		switch(style){
			case 0:
            case 3:
				applyStyle(R.drawable.home_rank_bg0, 0xffea4141, 0xffffd8e1, 0xffffc7d0);
				break;
			case 1:
				applyStyle(R.drawable.home_rank_bg1, 0xfffe9358, 0xffffe0ca, 0xffffd1b3);
				break;
			default:
				applyStyle(R.drawable.home_rank_bg2, 0xff28c3b8, 0xffabfbf2, 0xffa3efe5);
				break;
		}
	}

	/**
	 * Sets the container background and the subtitle color. The title gets a new top-to-bottom
	 * gradient from shape1 to shape2, with 10 dp corners. A fresh drawable is built per call, so
	 * tiles never share one.
	 */
	private void applyStyle(int bgRes, int tsColor, int shape1, int shape2) {
		mRankItemBg.setBackgroundResource(bgRes);
		mRankItemSubTitleView.setTextColor(tsColor);
		int[] colors = new int[] { shape1, shape2 };
		GradientDrawable bg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		bg.setCornerRadius(UiUtils.dpToPx(10.0F));
		mRankItemTitleView.setBackgroundDrawable(bg);
	}
}
