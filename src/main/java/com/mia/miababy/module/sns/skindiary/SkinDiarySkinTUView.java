/*
 * Shows a skin-test item with two scores, T and U, as labels over one shared progress bar, along
 * with a title, optional value text and a description. setData fills the texts, stores both scores
 * and registers a SkinTUPreDrawListener on the progress view. layoutScoreViews places both labels
 * from the stored scores and from the progressWidth and labelWidth fields, so those fields must be
 * filled before it runs.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.SkinTestReportInfo;

public class SkinDiarySkinTUView extends LinearLayout {

    @BindView(R.id.T_score_view)
    TextView mTScoreView;
    @BindView(R.id.U_score_view)
    TextView mUScoreView;
    @BindView(R.id.skin_title_view)
    TextView mSkinTitleView;
    @BindView(R.id.skin_title_desc_view)
    TextView mSkinTitleDescView;
    @BindView(R.id.content_view)
    TextView mContentView;

    @BindView(R.id.progress_view)
    View mProgressView;

    public SkinDiarySkinTUView(Context context) {
        this(context, null);
    }

    public SkinDiarySkinTUView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDiarySkinTUView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation comes before bind so that the required views exist when they are looked up.
        inflate(context, R.layout.skin_diary_skin_tu_view, this);
        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(VERTICAL);
        ButterKnife.bind(this);
    }

    public void setData(SkinTestReportInfo.SkinTUInfo skinTUInfo) {
        if (skinTUInfo == null) {
            return;
        }
        mSkinTitleView.setText(skinTUInfo.title);
        // Null or empty value text hides its view so that it takes up no space.
        mSkinTitleDescView.setVisibility(TextUtils.isEmpty(skinTUInfo.titleValue) ? GONE : VISIBLE);
        mSkinTitleDescView.setText(skinTUInfo.titleValue);
        mContentView.setText(skinTUInfo.contentValue);
        // Both scores are stored in fields for layoutScoreViews, which runs later.
        tScore = skinTUInfo.t_score;
        uScore = skinTUInfo.u_score;
        mTScoreView.setText(tScore + "");
        mUScoreView.setText(uScore + "");
        mProgressView.getViewTreeObserver().addOnPreDrawListener(new SkinTUPreDrawListener(this));
    }

    // Places the T and U score labels above the progress bar at the positions of their scores
    static void layoutScoreViews(SkinDiarySkinTUView view) {
        // Both labels share one labelWidth instead of each being measured, so labels of different
        // widths are offset by the same amount.
        FrameLayout.LayoutParams tParams = (FrameLayout.LayoutParams) view.mTScoreView.getLayoutParams();
        if (tParams == null) {
            tParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int tScore = view.tScore;
        if (tScore >= 99) {
            tParams.gravity = Gravity.RIGHT;
        } else {
            int progressWidth = view.progressWidth;
            int labelWidth = view.labelWidth;
            // Example with progressWidth 400 and labelWidth 30: tScore 25 gives 25*400/100-15 =
            // 85, inside the cap of 385; tScore 99 sets right gravity instead. If both widths are
            // still 0, every score under 99 gets margin 0.
            int left = tScore * progressWidth / 100 - labelWidth / 2;
            int maxLeft = progressWidth - labelWidth / 2;
            tParams.leftMargin = left >= maxLeft ? maxLeft : left;
        }
        view.mTScoreView.setLayoutParams(tParams);

        FrameLayout.LayoutParams uParams = (FrameLayout.LayoutParams) view.mUScoreView.getLayoutParams();
        if (uParams == null) {
            uParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int uScore = view.uScore;
        if (uScore >= 99) {
            uParams.gravity = Gravity.RIGHT;
        } else {
            int progressWidth = view.progressWidth;
            int labelWidth = view.labelWidth;
            int left = uScore * progressWidth / 100 - labelWidth / 2;
            int maxLeft = progressWidth - labelWidth / 2;
            uParams.leftMargin = left >= maxLeft ? maxLeft : left;
        }
        view.mUScoreView.setLayoutParams(uParams);
    }

    /**
     * Pixel widths read by layoutScoreViews; no code in this class assigns them, so they stay 0
     * until something sets them.
     */
    int labelWidth;
    int progressWidth;
    /**
     * Scores from the last setData call, 0 before any call.
     */
    int tScore, uScore;
}
