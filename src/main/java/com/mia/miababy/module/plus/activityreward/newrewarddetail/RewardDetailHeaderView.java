/*
 * Header card of the reward detail screen. initView inflates the layout once and caches its child
 * views, and bindData fills them from a SaleRewardDetailDto, hiding the whole header when there is
 * no content. The activity status sets the tag text and colour, the reward steps go to
 * RewardDetailProgressView, and tapping the notice row toggles the notice text and its arrow icon.
 */
package com.mia.miababy.module.plus.activityreward.newrewarddetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.SaleRewardDetailDto;
import com.mia.miababy.module.plus.activityreward.myreward.MyRewardHeader;

public class RewardDetailHeaderView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView imageView;
    private TextView titleView;
    private TextView desView;
    private TextView timeView;
    private TextView rankView;
    private MyRewardHeader saleInfoView;
    private View bottomBtn;
    private TextView attentionDetailView;
    private RewardDetailProgressView progressView;
    private TextView activityTagView;

    private ImageView iconView;
    private ViewGroup.LayoutParams attentionDetailLayoutParams;

    private int smallRadius;
    private int largeRadius;

    private double attentionDetailHeight;

    public RewardDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public RewardDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RewardDetailHeaderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        this.setOrientation(VERTICAL);
        inflate(getContext(), R.layout.fragment_reward_detail_header,this);
        int padding = UiUtils.dpToPx(10.0F);
        setPadding(0,padding,0,padding);
        imageView = (SimpleDraweeView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        desView = (TextView) findViewById(R.id.des);
        timeView = (TextView) findViewById(R.id.time);
        rankView = (TextView) findViewById(R.id.rank);
        // The whole notice row is the tap target for onClick, not only the notice text.
        findViewById(R.id.need_attention).setOnClickListener(this);
        attentionDetailView = (TextView) findViewById(R.id.need_attention_detail);
        attentionDetailLayoutParams = attentionDetailView.getLayoutParams();
        saleInfoView = (MyRewardHeader) findViewById(R.id.sale_info);
        bottomBtn = findViewById(R.id.bottom_btn);
        progressView = (RewardDetailProgressView) findViewById(R.id.reward_progress);
        activityTagView = (TextView) findViewById(R.id.activity_tag);

        smallRadius = UiUtils.dpToPx(5.0F);
        largeRadius = UiUtils.dpToPx(8.0F);

        iconView = (ImageView) findViewById(R.id.icon);
        // onClick uses 180 degrees when the notice is hidden, so the arrow starts in that state.
        iconView.setRotation(180);
    }

    @Override
    public void onClick(View v) {
        // With no notice text there is nothing to expand, so the tap changes neither the text nor
        // the arrow.
        if(TextUtils.isEmpty(attentionDetailView.getText())){
            return;
        }

        if (attentionDetailView.getVisibility() == View.VISIBLE){
            attentionDetailView.setVisibility(GONE);
            iconView.setRotation(180);
        }else{
            iconView.setRotation(0);
            attentionDetailView.setVisibility(VISIBLE);
        }
    }

    public final void bindData(SaleRewardDetailDto result) {
        // A null content hides the header and returns before any later line reads result.content;
        // result itself must not be null.
        if (result.content == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        ImageHelper.display(result.content.pic_url, imageView);
        titleView.setText(result.content.title);
        desView.setText(result.content.promote_copywriting);
        timeView.setText(result.content.time);
        // The prefix 当前排名： is five characters long, which matches the start index 5 passed to the
        // builder along with the blue colour.
        String rankStr = String.format("当前排名：%s",result.content.ranking);
        rankView.setText(new SpanUtils.SpannableBuilder(rankStr, 5).setColor(Color.parseColor("#FF4E91FE")).build());
        saleInfoView.setTitles(result.content.sale_amount_title,result.content.bonus_title,result.content.high_diff_title);
        saleInfoView.setValues(result.content.sale_amount,result.content.bonus,result.content.high_diff);
        // The bottom button needs at least one item; a null or empty item_info hides it.
        bottomBtn.setVisibility(result.content.item_info == null || result.content.item_info.isEmpty() ? View.GONE : View.VISIBLE);
        attentionDetailView.setText(result.content.notice_info);
        progressView.setProgressList(result.content.reward_progress);
        String tagContent = "";
        // Blue is the tag colour for every known status except 3, which switches it to grey.
        String color = "#FF4E91FE";
        // Status 1 is not started, 2 is being calculated, 3 has ended and 4 is running; any other
        // value leaves the text empty and clears the colour.
        switch (result.content.status) {
            case 1:
                tagContent = "未开始";
                break;
            case 2:
                tagContent = "核算中";
                break;
            case 3:
                tagContent = "已结束";
                color = "#FFC5C5C5";
                break;
            case 4:
                tagContent = "进行中";
                break;
            default:
                color = "";
        }
        // Empty text, which only an unknown status produces, hides the tag.
        activityTagView.setVisibility(TextUtils.isEmpty(tagContent)?GONE:VISIBLE);
        activityTagView.setText(tagContent);
        // When the colour is cleared the old background stays, but in that case the tag is already
        // hidden.
        if (!TextUtils.isEmpty(color)) {
            // tag background: rounded on all corners except bottom-left
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(UiUtils.dpToPx(15.0F));
            // Radii go in pairs clockwise from top-left: 5dp at top-left, 8dp at top-right and
            // bottom-right, and 0 at bottom-left.
            drawable.setCornerRadii(new float[]{smallRadius, smallRadius, largeRadius, largeRadius, largeRadius, largeRadius, 0, 0});
            drawable.setColor(Color.parseColor(color));
            activityTagView.setBackgroundDrawable(drawable);
        }

        // Keeps the notice height from its last measure pass, and only while the notice is shown;
        // a hidden notice leaves the earlier value in place.
        if (attentionDetailView.getVisibility() == VISIBLE) {
            attentionDetailHeight = attentionDetailView.getMeasuredHeight();
        }
    }

}
