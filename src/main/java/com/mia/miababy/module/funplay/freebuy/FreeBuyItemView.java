/*
 * A list row that shows one free-buy entry: title, image, market price, sold count, and either the
 * winners or a live countdown. setData fills the fields and calls updateStatus, which shows
 * winners when the entry has ended and been drawn, or otherwise starts a RemainTimeCounter ticking
 * every 100 ms. The countdown targets the start time before the entry starts and the end time
 * after it, and its onFinish runs updateStatus again. The purchased flag, set through
 * markPurchased, forces the countdown branch and hides the sold count.
 */
package com.mia.miababy.module.funplay.freebuy;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TimeUtils;

import java.util.ArrayList;

public class FreeBuyItemView extends LinearLayout implements View.OnClickListener {

    private View topView;

    private TextView titleView;
    private SimpleDraweeView imageView;

    private TextView marketPriceView;
    private TextView soldCountView;
    private TextView remainTimeView;

    private View winnerLayout;
    private SocialView firstWinnerView;
    private SocialView secondWinnerView;


    /**
     * Entry currently bound; it is null until setData, so the image click ignores taps before
     * then.
     */
    private MYFreeBuy freeBuy;
    /**
     * Holds at most one countdown per row, because startCountDown cancels the previous one before
     * creating a new one.
     */
    private RemainTimeCounter timer;
    /**
     * Read only inside setData and updateStatus, so markPurchased takes effect on the next setData
     * call.
     */
    private boolean purchased;

    public FreeBuyItemView(Context context) {
        this(context, null);
    }

    public FreeBuyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.free_buy_item, this);
        topView = findViewById(R.id.top);
        titleView = (TextView) findViewById(R.id.free_buy_title);
        imageView = (SimpleDraweeView) findViewById(R.id.free_buy_image);
        marketPriceView = (TextView) findViewById(R.id.free_buy_market_price);
        soldCountView = (TextView) findViewById(R.id.free_buy_sold_count);
        remainTimeView = (TextView) findViewById(R.id.free_buy_remain_time);
        winnerLayout = findViewById(R.id.free_buy_winner);
        firstWinnerView = (SocialView) findViewById(R.id.free_buy_winner_nickname0);
        secondWinnerView = (SocialView) findViewById(R.id.free_buy_winner_nickname1);

        imageView.setOnClickListener(this);
        
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.free_buy_image:
                if (this.freeBuy == null) {
                    return;
                }
                ArrayList<MYImage> images = new ArrayList<MYImage>();
                // The preview gets a single image built from the large and small image URLs,
                // opened at index 0.
                images.add(new MYImage(this.freeBuy.big_img, this.freeBuy.small_img));
                ActivityLauncher.openImagePreviewDefault((Activity) this.getContext(), images, 0, ImagePreviewActivity.PreviewType.ProductRateImage);
                break;
        }
    }

    public final void setTopVisible(boolean visible) {
        topView.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void markPurchased() {
        this.purchased = true;
    }
    
    public void setData(MYFreeBuy data) {
        this.freeBuy = data;

        // title
        titleView.setText(freeBuy.title);

        // image
        ImageHelper.display(freeBuy.small_img, imageView);

        String marketPriceString = NumberFormatter.format2(freeBuy.marketPrice);
        marketPriceString = ResourceStrings.getString(R.string.free_buy_market_price, marketPriceString);
        marketPriceView.setText(marketPriceString);

        // sold count
        String soldCountString = ResourceStrings.getString(R.string.free_buy_sold_count, freeBuy.soldCount);
        soldCountView.setText(soldCountString);
        // INVISIBLE rather than GONE keeps the row's layout space. The count is shown only for an
        // ended entry that the user has not purchased.
        soldCountView.setVisibility(freeBuy.isEnded() && !purchased ? View.VISIBLE : View.INVISIBLE);

        updateStatus();
    }

    private void updateStatus() {
        // All three conditions must hold for the winners to appear. An entry that has ended but is
        // not yet drawn, or one the user purchased, falls back to the countdown.
        boolean isOpened = freeBuy.isEnded() && freeBuy.isOpened() && !purchased;

        winnerLayout.setVisibility(isOpened ? View.VISIBLE : View.GONE);

        // The winner block and the time text are never visible together: exactly one of them
        // shows.
        remainTimeView.setVisibility(isOpened ? View.GONE : View.VISIBLE);
        if (isOpened) {
            showWinners();
        } else {
            startCountDown();
        }
    }


    /**
     * Stops the running countdown, if any; a timer left running keeps calling onTick and writing
     * to remainTimeView.
     */
    public final void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    private void startCountDown() {
        this.cancelTimer();

        // counts down to the end time once started, otherwise to the start time
        String timeString = freeBuy.isStart() ? freeBuy.end_time : freeBuy.start_time;
        // For a target already in the past the difference is zero or negative, and CountDownTimer
        // then goes straight to onFinish.
        long millis = TimeUtils.parseDateTime(timeString) - System.currentTimeMillis();
        timer = new RemainTimeCounter(millis);
        timer.start();
    }

    private void showWinners() {
        MYFreeBuy.Winner firstWinner = freeBuy.getWinner0();
        MYFreeBuy.Winner secondWinner = freeBuy.getWinner1();

        // A missing winner yields null text and a span of length 0, and its view is hidden below,
        // so both one and two winners display correctly.
        String firstWinnerNickname = firstWinner != null ? firstWinner.username : null;
        String secondWinnerNickname = secondWinner != null ? secondWinner.username : null;

        String firstWinnerId = firstWinner != null ? firstWinner.userid : null;
        String secondWinnerId = secondWinner != null ? secondWinner.userid : null;

        firstWinnerView.setText(firstWinnerNickname);
        secondWinnerView.setText(secondWinnerNickname);

        firstWinnerView.setPinkNickNameSpan(0, firstWinnerNickname != null ? firstWinnerNickname.length() : 0, firstWinnerId, firstWinnerNickname);
        secondWinnerView.setPinkNickNameSpan(0, secondWinnerNickname != null ? secondWinnerNickname.length() : 0, secondWinnerId, secondWinnerNickname);

        firstWinnerView.setBackgroundResource(0);
        secondWinnerView.setBackgroundResource(0);

        firstWinnerView.setVisibility(firstWinner == null ? View.GONE : View.VISIBLE);
        secondWinnerView.setVisibility(secondWinner == null ? View.GONE : View.VISIBLE);
    }

    private final class RemainTimeCounter extends CountDownTimer {


        public RemainTimeCounter(long millisInFuture) {
            // A 100 ms interval lets the tenths digit shown in onTick change on each tick.
            super(millisInFuture, 100);
        }

        @Override
        public final void onTick(long millis) {
            MYRemainTime remainTime = TimeUtils.toRemainTime(millis);

            // The format is chosen on every tick from isStart: the remaining-time text after the
            // start, and the start-time text before it.
            int formatRes = freeBuy.isStart() ? R.string.free_buy_remain_time : R.string.free_buy_start_time;
            String timeString = ResourceStrings.getString(formatRes,
                    remainTime.day, remainTime.hour, remainTime.minute, remainTime.second, remainTime.msec / 100);

            remainTimeView.setText(timeString);

        }

        @Override
        public final void onFinish() {
            // Once the end has passed, a fixed ended text replaces the count. Otherwise
            // updateStatus runs, which for an entry that has just started restarts the countdown
            // toward end_time.
            if (freeBuy.isEnded()) {
                remainTimeView.setText(R.string.free_buy_current_ended);
            } else {
                updateStatus();
            }
        }
    }
}
