/*
 * Header for the groupon detail screen: bindData fills a product slideshow, price, status icon,
 * description, a grid of joiner avatars, a countdown, rule and activity banners, coupon chips, a
 * confirm button, a notice and a withdraw banner from a GrouponInfo plus the DTO content. Joiner
 * items and coupon chips are kept as children of their flow layouts between binds; missing ones
 * are created and surplus ones are hidden. bindData stores banner URLs and the coupon list as view
 * tags, and the single onClick reads them back. The free-order request is guarded by
 * freeOrderRequesting, which is reset only through clearFreeOrderRequesting. When the countdown
 * ends, onFinish swaps the timer for the finish hint and notifies the HeaderListener.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponDetailDTO;
import com.mia.miababy.dto.GrouponFreeDTO;
import com.mia.miababy.model.GrouponInfo;
import com.mia.miababy.model.GrouponJoinerInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.OrderExtractCashShareInfo;
import com.mia.miababy.module.groupon.free.GrouponOnefenDetailNoticeItemView;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class GrouponDetailHeaderView extends LinearLayout implements View.OnClickListener, GrouponCountDownView.CountDownFinishListener {

    private MYSlideImageView productImages;
    private TextView        joinCountText;
    private TextView        productName;
    private TextView grouponPrice;
    private TextView        tipText;
    private ImageView       statusIcon;
    private TextView        grouponDesc;
    private FlowLayout        joinerList;
    /**
     * Upper bound on joiner slots, computed once from the screen width in computeJoinerLimit and
     * doubled for two rows.
     */
    private int             maxJoinerCount;

    private LayoutInflater inflater;
    private View           countDownContainer;
    private GrouponCountDownView countDownView;
    private TextView       finishHint;
    private SimpleDraweeView ruleImage;
    private View           ruleContainer;
    private View           ruleView;
    private SimpleDraweeView bannerImage;
    private View couponContainer;
    private FlowLayout couponList;
    /**
     * Created lazily on the first bind that has coupons and passed to the receive-coupon dialog on
     * click.
     */
    private ThemeStyle couponData;
    private TextView             confirmReceivedButton;

    private GrouponInfo     grouponInfo;
    private GrouponOnefenDetailNoticeItemView noticeView;
    private RelativeLayout drawCashBanner;
    private TextView priceText;
    private TextView shareButton;

    /**
     * Captured in bindData from the content; while it is null the share button does nothing.
     */
    private OrderExtractCashShareInfo withdrawShareInfo;

    /**
     * May stay null; onFinish checks it before calling back.
     */
    HeaderListener listener;

    public void setListener(HeaderListener listener) {
        this.listener = listener;
    }

    public interface HeaderListener {
        void onCountdownOver();
    }

    public GrouponDetailHeaderView(Context context) {
        super(context);
        this.initViews();
    }

    public GrouponDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public GrouponDetailHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews();
    }

    /**
     * Every constructor calls this. The layout is inflated with this view as root, so all later
     * findViewById lookups search its own children.
     */
    private void initViews() {
        this.setOrientation(LinearLayout.VERTICAL);

        this.inflater = LayoutInflater.from(this.getContext());
        this.inflate(getContext(), R.layout.groupon_detail_header, this);

        productImages = (MYSlideImageView) this.findViewById(R.id.product_images);
        // The slideshow loops and auto-plays with its page indicator hidden.
        productImages.setLoopSlide(true);
        productImages.setAutoPlay(true);
        productImages.setIndicatorVisible(View.GONE);
        productImages.setStrategy(new HeaderImageStrategy(this));

        joinCountText = (TextView)this.findViewById(R.id.join_count);
        productName = (TextView) this.findViewById(R.id.product_name);
        this.grouponPrice = (TextView) this.findViewById(R.id.groupon_price);
        tipText = (TextView) this.findViewById(R.id.tip);
        statusIcon = (ImageView) this.findViewById(R.id.status_icon);
        grouponDesc = (TextView) this.findViewById(R.id.groupon_desc);
        joinerList = (FlowLayout) this.findViewById(R.id.joiner_list);
        // Two lines here match the doubling in computeJoinerLimit, so the avatar cap fills at most
        // two rows.
        joinerList.setMaxLines(2);

        countDownContainer = findViewById(R.id.count_down_container);
        countDownView = (GrouponCountDownView)this.findViewById(R.id.count_down);
        finishHint = (TextView) this.findViewById(R.id.finish_hint);
        // Registering this view means onFinish runs when the timer reaches zero.
        countDownView.setCountDownFinishListener(this);

        ruleImage = (SimpleDraweeView) findViewById(R.id.rule_image);
        ruleContainer = findViewById(R.id.ruleContainer);
        ruleView = this.findViewById(R.id.rule);
        ruleView.setOnClickListener(this);

        bannerImage = (SimpleDraweeView) this.findViewById(R.id.banner);
        bannerImage.setOnClickListener(this);

        this.computeJoinerLimit();


        couponContainer = findViewById(R.id.coupon_container);
        couponContainer.setOnClickListener(this);
        this.couponList = (FlowLayout) this.findViewById(R.id.coupon_list);
        // Coupon chips are limited to a single line.
        this.couponList.setMaxLines(1);

        confirmReceivedButton = (TextView) this.findViewById(R.id.confirm_received_btn);
        confirmReceivedButton.setOnClickListener(this);
        noticeView = (GrouponOnefenDetailNoticeItemView)this.findViewById(R.id.notice_view);

        drawCashBanner = (RelativeLayout) findViewById(R.id.order_drawcash_banner);
        shareButton = (TextView) findViewById(R.id.share_btn);
        shareButton.setOnClickListener(this);
        priceText = (TextView) findViewById(R.id.price_text);
    }

    /**
     * Both arguments must be non-null because fields of each are read at once. It can be called
     * again on later refreshes; child views from earlier binds are reused, not rebuilt.
     */
    public final void bindData(GrouponInfo info, GrouponDetailDTO.Content content) {
        this.grouponInfo = info;

        withdrawShareInfo = content.withdraw_share_info;

        productImages.setData(info.item_pic);
        String tempstr = info.join_count_txt;
        joinCountText.setVisibility(TextUtils.isEmpty(tempstr) ? View.GONE : View.VISIBLE);
        joinCountText.setText(tempstr);
        this.productName.setText(info.title);

        // Mode 9 selects a different price format string; both receive the price formatted by
        // format2.
        int strRes = info.mode == 9 ? R.string.groupon_new_detail_price : R.string.groupon_detail_price;
        this.grouponPrice.setText(ResourceStrings.getString(strRes, NumberFormatter.format2(info.groupon_price)));
        this.tipText.setVisibility(TextUtils.isEmpty(info.tips) ? View.GONE: View.VISIBLE);
        this.tipText.setText(info.tips);

        switch (info.groupon_status) {
            case 1:
                this.statusIcon.setImageResource(R.drawable.groupon_detail_waiting);
                this.statusIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                this.statusIcon.setImageResource(R.drawable.groupon_detail_success);
                this.statusIcon.setVisibility(View.VISIBLE);
                break;
            case 3:
                this.statusIcon.setImageResource(R.drawable.groupon_detail_fail);
                this.statusIcon.setVisibility(View.VISIBLE);
                break;
            default:
                this.statusIcon.setVisibility(View.GONE);
                break;
        }

        String descText = info.desp_text;
        if (!TextUtils.isEmpty(descText)) {
            // Turns literal backslash-n sequences from the data into real line breaks, then colors
            // every run of digits red. With an empty description the view keeps whatever text it
            // already had.
            descText = descText.replace("\\n", "\n");
            Spannable spannable = new SpanUtils.SpannableBuilder(descText, "\\d+")
                    .setColor(0xFFFF4A4A)
                    .build();
            this.grouponDesc.setText(spannable);
        }

        ArrayList<GrouponJoinerInfo> data = info.joiners;

        // max_count is the full slot count; min_count is the lower slot count used while the group
        // has too few joiners.
        int defaultJoinerCount = info.max_count;
        int remainCount = info.min_count;
        // Counts as succeeded only when the time has run out and the status is 2.
        boolean succeeded = info.remaining_second <= 0 && info.groupon_status == 2;
        boolean free = info.isHeadFree();

        if (data == null) {
            this.joinerList.setVisibility(View.GONE);
        } else {
            this.joinerList.setVisibility(View.VISIBLE);

            // Worked example with min_count 3, max_count 5, not succeeded and not head-free: 1
            // joiner gives 3 slots (one avatar, two empty); 4 joiners gives 5 slots; 6 joiners
            // gives 6. A head-free groupon always shows max_count slots, and a succeeded one shows
            // exactly its joiners.
            int showCount = 0;
            if (free) {
                showCount = defaultJoinerCount;
            } else if (succeeded) {
                showCount = data.size();
            } else if (data.size() < remainCount) {
                showCount = remainCount;
            } else if (data.size() < defaultJoinerCount) {
                showCount = defaultJoinerCount;
            } else {
                showCount = data.size();
            }

            // The slot count is capped by maxJoinerCount so the avatars fit the two allowed rows.
            int count = Math.min(showCount, this.maxJoinerCount);
            for (int i = 0; i < count; i++) {
                // Reuses the child at this index from an earlier bind; a new item and its holder
                // are built only when none exists yet.
                View itemView = this.joinerList.getChildAt(i);
                if (itemView == null) {
                    itemView = inflater.inflate(R.layout.groupon_detail_joiner_item,  null, false);
                    JoinerViewHolder holder = new JoinerViewHolder();
                    holder.userHeader = (SimpleDraweeView) itemView.findViewById(R.id.user_header);
                    holder.sign = (ImageView) itemView.findViewById(R.id.sign);
                    holder.freeSign = (ImageView) itemView.findViewById(R.id.free_sign);
                    holder.onefenSign = (ImageView) itemView.findViewById(R.id.onefen_sign);
                    itemView.setTag(holder);
                    holder.leaderMark = (TextView) itemView.findViewById(R.id.leader_mark);

                    // Each item gets a fixed width of 59dp and wraps its height.
                    int itemWidth = UiUtils.dpToPx(59);
                    itemView.setLayoutParams(new FlowLayout.LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT));

                    this.joinerList.addView(itemView);
                    this.joinerList.requestLayout();
                }
                itemView.setVisibility(View.VISIBLE);
                JoinerViewHolder holder = (JoinerViewHolder) itemView.getTag();
                // Indices below the joiner count show real joiners; the rest are empty placeholder
                // slots.
                if (i < data.size()) {
                    ImageHelper.display(data.get(i).icon, holder.userHeader);
                    // For one-fen groupons every joiner but the first gets the sign; otherwise it
                    // appears only on non-first joiners of a head-free groupon.
                    if (this.grouponInfo.isOneFenGroupon()) {
                        holder.sign.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
                    } else {
                        holder.sign.setVisibility(i != 0 && free ? View.VISIBLE : View.GONE);
                    }
                    // Only joiners whose isWinningPrizes is 1 get the free mark.
                    holder.freeSign.setVisibility(data.get(i).isWinningPrizes == 1 ? View.VISIBLE : View.GONE);
                    // For one-fen groupons with a winning description, the leader mark shows that
                    // text and the one-fen sign appears. Otherwise the mark reads 团长 and is
                    // visible only on the first joiner when that joiner is not a prize winner;
                    // INVISIBLE keeps its space so the rows stay aligned.
                    if(this.grouponInfo.isOneFenGroupon() && !TextUtils.isEmpty(data.get(i).winningDesc)){
                      holder.leaderMark.setVisibility(View.VISIBLE);
                      holder.leaderMark.setText(data.get(i).winningDesc);
                      holder.onefenSign.setVisibility(View.VISIBLE);
                    }else{
                      holder.leaderMark.setVisibility(i == 0 && !data.isEmpty() && data.get(i).isWinningPrizes != 1? View.VISIBLE : View.INVISIBLE);
                      holder.leaderMark.setText("团长");
                      holder.onefenSign.setVisibility(View.GONE);
                    }
                } else {
                    // An empty slot shows the placeholder avatar with every badge hidden.
                    holder.userHeader.setImageResource(R.drawable.groupon_detail_joiner_empty);
                    holder.sign.setVisibility(View.GONE);
                    holder.onefenSign.setVisibility(View.GONE);
                    holder.freeSign.setVisibility(View.GONE);
                    holder.leaderMark.setText("团长");
                    holder.leaderMark.setVisibility(i == 0 && !data.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                }
            }

            // Hides children left over from an earlier bind that had more slots.
            for (int i = showCount; i < this.joinerList.getChildCount(); i++) {
                View view = this.joinerList.getChildAt(i);
                view.setVisibility(View.GONE);
            }
        }

        // One-fen groupons with status text replace the finish hint; otherwise the hint keeps its
        // existing text.
        if(info.isOneFenGroupon() && !TextUtils.isEmpty(info.groupon_status_txt)){
          finishHint.setText(info.groupon_status_txt);
        }

        // A positive remaining time starts the timer from startTime; zero or less shows the finish
        // hint right away and never starts it.
        if (info.remaining_second > 0) {
            countDownContainer.setVisibility(VISIBLE);
            finishHint.setVisibility(GONE);
            countDownView.start(info.startTime, info.remaining_second);
        } else {
            countDownContainer.setVisibility(GONE);
            finishHint.setVisibility(VISIBLE);
        }

        // The rule section needs a picture; its link view gets the URL as tag for onClick and is
        // hidden when the URL is empty.
        if (info.rule_banner == null || info.rule_banner.pic == null) {
            this.ruleContainer.setVisibility(GONE);
        } else {
            this.ruleContainer.setVisibility(VISIBLE);
            this.ruleImage.setAspectRatio(info.rule_banner.pic.getAspectRatio());
            ImageHelper.display(info.rule_banner.pic.getUrl(), this.ruleImage);
            this.ruleView.setTag(info.rule_banner.url);
            this.ruleView.setVisibility(TextUtils.isEmpty(info.rule_banner.url) ? View.GONE : View.VISIBLE);
        }

        // The activity banner keeps its URL as tag; onClick opens it.
        if (info.activity_banner == null || info.activity_banner.pic == null) {
            this.bannerImage.setVisibility(GONE);
        } else {
            this.bannerImage.setVisibility(VISIBLE);
            this.bannerImage.setAspectRatio(info.activity_banner.getAspectRatio());
            ImageHelper.display(info.activity_banner.pic, this.bannerImage);
            this.bannerImage.setTag(info.activity_banner.url);
        }

        // Coupon chips are built in code the first time and reused after that, one per coupon,
        // with extras hidden.
        if (info.coupon_list == null || info.coupon_list.isEmpty()) {
            this.couponContainer.setVisibility(View.GONE);
        } else {
            if (this.couponData == null) {
                this.couponData = ThemeStyle.flashSaleStyle();
            }
            this.couponContainer.setVisibility(View.VISIBLE);

            ArrayList<MYCoupon> couponList = info.coupon_list;
            for (int i = 0; i < couponList.size(); i++) {
                TextView view = (TextView) this.couponList.getChildAt(i);
                if (view == null) {
                    view = new TextView(this.getContext());
                    view.setBackgroundResource(R.drawable.groupon_detail_coupon_bg);
                    view.setPadding(UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5), 0);
                    view.setTextColor(Color.WHITE);
                    view.setTextSize(12);
                    view.setGravity(Gravity.CENTER);
                    this.couponList.addView(view);
                    this.couponList.requestLayout();
                }
                view.setVisibility(View.VISIBLE);
                view.setText(couponList.get(i).coupon_desc);
            }

            for (int i = couponList.size(); i < this.couponList.getChildCount(); i++) {
                View view = this.couponList.getChildAt(i);
                view.setVisibility(View.GONE);
            }

            // onClick reads the whole coupon list from this tag to open the receive dialog.
            this.couponContainer.setTag(info.coupon_list);
        }

        // The button is shown whenever button data exists, but it is enabled only when
        // button_status is 1.
        if (info.groupon_button == null) {
            this.confirmReceivedButton.setVisibility(GONE);
        } else {
            this.confirmReceivedButton.setVisibility(VISIBLE);
            this.confirmReceivedButton.setText(info.groupon_button.button_title);
            this.confirmReceivedButton.setEnabled(info.groupon_button.button_status == 1);
        }
        // The notice appears only for one-fen groupons that have one; the reward list inside it
        // has its own flag.
        if(info.isOneFenGroupon() && info.isHadNotice()){
          this.noticeView.setVisibility(View.VISIBLE);
          this.noticeView.setRewardListVisiable(info.isShowOneFenRewardList() ? View.VISIBLE : View.GONE);
          this.noticeView.setContentWithLink(info.notice_title, info.notice, info.grouponId);
        }else{
          this.noticeView.setVisibility(View.GONE);
        }

        // The amount is matched by digits and dots, so for a price of 12.50 the text 12.50 is
        // colored and drawn at 24sp. An empty price leaves the previous text in place.
        if(content.withdraw_banner != null) {
            drawCashBanner.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(content.withdraw_banner.withdraw_price)) {
                String priceStr = "您有 " + content.withdraw_banner.withdraw_price + " 元现金待提现";
                priceText.setText(new SpanUtils.SpannableBuilder(priceStr, "(\\d|\\.)+")
                        .setColor(0xFFFEDC6C)
                        .setAbsoluteSize(UiUtils.spToPx(24))
                        .build());

            }
        }else{
            drawCashBanner.setVisibility(GONE);
        }
    }

    /**
     * Fits as many 43dp items with 10dp gaps as the screen width allows, then doubles for two
     * rows. Example at density 3 on a 1080px screen: (1080 − 30) / (129 + 30) = 6 per row, so the
     * cap is 12.
     */
    private void computeJoinerLimit() {
        int width = UiUtils.getScreenWidth();
        int itemWidth = UiUtils.dpToPx(43);
        int padWidth = UiUtils.dpToPx(10);

        this.maxJoinerCount = (width - padWidth) / (itemWidth + padWidth);
        this.maxJoinerCount *= 2;
    }

    /**
     * Called by the countdown view when it reaches zero.
     */
    @Override
    public final void onFinish() {
        this.countDownContainer.setVisibility(View.GONE);
        this.finishHint.setVisibility(View.VISIBLE);
        if (this.listener != null) {
            this.listener.onCountdownOver();
        }
    }

    /**
     * Continues a countdown that was paused with stopCountDown.
     */
    public final void startCountDown() {
        this.countDownView.resume();
    }

    public final void stopCountDown() {
        this.countDownView.pause();
    }

    /**
     * Each branch compares the clicked view against a field. Rule and banner clicks cast their tag
     * to String, so they rely on the URLs set in bindData.
     */
    @Override
    public void onClick(View v) {
        if (v == ruleView || v == bannerImage) {
            ActivityLauncher.openUrl(getContext(), (String)v.getTag());
        } else if (v == couponContainer) {
            ReceiveCoupon.showReceiveCouponDialog(getContext(), (ArrayList<MYCoupon>) couponContainer.getTag(), this.couponData);
        } else if (v == confirmReceivedButton) {
            // Confirm-received clicks request the free order red bag.
            getFreeGrouponOrder();
        } else if (v == shareButton){
            if (withdrawShareInfo != null) {
                ActivityLauncher.openOrderExtractCashShare(getContext(), withdrawShareInfo);
            }
        }
    }

    /**
     * Stays true from the start of a request until clearFreeOrderRequesting resets it; taps in
     * between are ignored.
     */
    boolean freeOrderRequesting;
    private void getFreeGrouponOrder() {
        if(freeOrderRequesting) return;
        freeOrderRequesting = true;
        // Needs a prior bindData, since grouponSonId comes from grouponInfo.
        GrouponApi.getHostWithParams("/groupon/getFreeOrderRedBag/", GrouponFreeDTO.class, new FreeGrouponCallback(this),
                new BaseApi.ApiParam("grouponSonId", grouponInfo.groupon_son_id));
    }

    /**
     * Resets the request guard and always returns false.
     */
    static boolean clearFreeOrderRequesting(GrouponDetailHeaderView view) {
        view.freeOrderRequesting = false;
        return false;
    }

    // Shows the received red bag amount with a button to use it
    static void showReceiveSuccessDialog(GrouponDetailHeaderView view, double price, String desc) {
        // The dialog layout is inflated with no parent. The price is shown with a ¥ prefix and two
        // decimals via format2.
        View dialogView = View.inflate(view.getContext(), R.layout.free_groupon_receive_success_dialog, null);
        TextView priceView = (TextView) dialogView.findViewById(R.id.price);
        TextView useButton = (TextView) dialogView.findViewById(R.id.use_btn);
        TextView descView = (TextView) dialogView.findViewById(R.id.desc);
        priceView.setText("¥ " + NumberFormatter.format2(price));
        MYAlertDialog builder = new MYAlertDialog(view.getContext());
        builder.setView(dialogView);
        AlertDialog dialog = builder.show();
        // The window exists only after show(), so the transparent background must be set after it.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        if (!TextUtils.isEmpty(desc)) {
            // Literal backslash-n sequences become real line breaks; with an empty desc the
            // layout's own text stays.
            descView.setText(desc.replace("\\n", "\n"));
        }
        // The listener gets both the header and the dialog it belongs to.
        useButton.setOnClickListener(new ReceiveSuccessUseListener(view, dialog));
    }

    /**
     * Back and outside touches cannot close this dialog; only its single button, handled by
     * TipDialogConfirmListener, dismisses it.
     */
    static void showTipDialog(GrouponDetailHeaderView view, String message) {
        MYAlertDialog dialog = new MYAlertDialog(view.getContext(), R.string.tips);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setSingleButton(R.string.shopping_cart_I_get_it, new TipDialogConfirmListener(view));
        dialog.show();
    }

    /**
     * Stored as the tag of each joiner item so a reused item finds its views without new lookups.
     */
    final class JoinerViewHolder {
        SimpleDraweeView userHeader;
        ImageView sign;
        ImageView freeSign;
        ImageView onefenSign;
        TextView    leaderMark;
    }
}
