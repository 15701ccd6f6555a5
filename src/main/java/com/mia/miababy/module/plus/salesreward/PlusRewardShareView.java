/*
 * Builds an offscreen share card that shows a bar-and-line chart of reward tiers, the user's name,
 * a QR code, the reward total and an optional cap, and then saves the card as a JPEG. populate()
 * fills the chart and the text, then reports a saved file path through ShareCallback. When the
 * icon is empty it saves at once and calls onSaved synchronously. Otherwise it hands the icon
 * load, the data and the callback to ShareImageCallback. getShareImagePath() measures the view at
 * a fixed width before saving, so the card never needs to be attached to a window.
 */
package com.mia.miababy.module.plus.salesreward;

import java.io.File;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.PlusSaleRewardDTO;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.PlusSaleRewardRatioInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.ArrayList;

public class PlusRewardShareView extends LinearLayout {

    /**
     * The first bar is centred on x = 0 and is 0.98 wide, so it spans about -0.49 to 0.49.
     * Starting the axis at -0.5 keeps that bar from being clipped, and it is also where the line's
     * extra zero point sits.
     */
    private float xAxisMinimum = -0.5f;
    private float xAxisMax;
    CombinedChart mChart;
    SimpleDraweeView mHeader;
    TextView mUsername;
    TextView mReward;
    TextView mHighestReward;
    ImageView mQrImage;
    private Unbinder binder;

    public PlusRewardShareView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_reward_share_view, this);
        // ButterKnife fills mChart and the other view fields through
        // PlusRewardShareView_ViewBinding, so this must run before any field is used below.
        this.binder = ButterKnife.bind(this);
        this.mChart.setRenderer(new PlusRewardInstructionView.CombinedRenderer(this.mChart, this.mChart.getAnimator(), this.mChart.getViewPortHandler()));
        this.mChart.getDescription().setEnabled(false);
        // Bars are drawn first so the line and its point icons are painted over them.
        this.mChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

        this.mChart.setBackgroundColor(Color.WHITE);
        this.mChart.setDrawGridBackground(false);
        this.mChart.setDrawBarShadow(false);
        this.mChart.setHighlightFullBarEnabled(false);
        this.mChart.setDrawBorders(false);

        // Touch, pinch and scaling are off, so the chart keeps the fixed layout that gets saved.
        this.mChart.setTouchEnabled(false);
        this.mChart.setPinchZoom(false);
        this.mChart.setScaleEnabled(false);

        Description description = this.mChart.getDescription();
        description.setEnabled(false);
        this.mChart.getLegend().setEnabled(false);

        XAxis xAxis = this.mChart.getXAxis();
        xAxis.setAxisMinimum(xAxisMinimum);
        xAxis.setGranularity(1f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setAxisLineColor(0xffe6e6e6);
        xAxis.setAxisLineWidth(1f);

        YAxis leftAxis = this.mChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setAxisLineColor(0xffe6e6e6);
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setDrawTopYLabelEntry(false);

        this.mChart.getAxisRight().setEnabled(false);
    }

    public interface ShareCallback {

        void onSaved(String path);

        void onFailed();
    }

    public final void populate(PlusSaleRewardDTO.PlusSaleRewardInfo data, final ShareCallback callback) {
        // The right edge sits half a slot past the last bar's centre plus 0.2 of extra room. For
        // example, 4 tiers put the last bar at x = 3 and give a maximum of 3.7.
        xAxisMax = data.reward_ratio.size() - 1 + 0.5f + 0.2f;
        this.mChart.getXAxis().setAxisMaximum(xAxisMax);

        final ArrayList<PlusSaleRewardRatioInfo> rewardRatioInfos = data.reward_ratio;
        CombinedData combinedData = new CombinedData();

        ArrayList<BarEntry> barEntries = new ArrayList<>();
        for (int i = 0; i < rewardRatioInfos.size(); i++) {
            PlusSaleRewardRatioInfo info = rewardRatioInfos.get(i);
            // Bar height is the ratio as a percentage, so 0.05 becomes 5. The tier object rides
            // along as entry data.
            barEntries.add(new BarEntry(i, info.ratio * 100f, info));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, null);
        // Bars take these colours by index and cycle through them, so a fifth bar reuses the first
        // colour.
        barDataSet.setColors(0xfff090bc, 0xffed7db0, 0xffeb6ba5, 0xffe6468f);
        barDataSet.setValueTextColor(Color.BLACK);
        barDataSet.setValueTextSize(11f);
        barDataSet.setValueTextColor(0xffffffff);
        barDataSet.setValueFormatter(new ShareLabelFormatter(this));

        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(barDataSet);
        BarData barData = new BarData(barDataSets);
        barData.setHighlightEnabled(false);
        final float groupSpace = 0.02f;
        // Each bar fills 0.98 of its one-unit slot, which leaves a 0.02 gap between neighbours.
        barData.setBarWidth(1f - groupSpace);
        combinedData.setData(barData);

        // CombinedData keeps one data object per chart type, so this line data sits alongside the
        // bar data set above instead of replacing it.
        combinedData.setData(buildLineData(rewardRatioInfos));

        this.mChart.setData(combinedData);

        this.mUsername.setText(data.share_info.username);
        try {
            // The share URL is signed before it is encoded. If encoding throws WriterException,
            // the QR image is left as it was and population carries on.
            mQrImage.setImageBitmap(QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(data.share_info.share_url)));
        } catch (WriterException e) {
            e.printStackTrace();
        }
        final String reward = NumberFormatter.format2(data.reward);
        final String rewardText = data.title + ResourceStrings.getString(R.string.plus_reward_share_reward, reward);
        // The pink span starts two characters after the title and covers the formatted reward. For
        // a title of length 3 and a reward of "12.50", it colours characters 5 to 9. The span only
        // lines up if the string resource puts the amount right after a two-character prefix.
        this.mReward.setText(new SpanUtils.SpannableBuilder(rewardText, data.title.length() + 2, data.title.length() + 2 + reward.length()).setColor(0xffe6468f).build());

        if (data.reward_limit_price > 0) {
            this.mHighestReward.setVisibility(View.VISIBLE);
            final String num = data.reward_limit_price + "";
            final String highestText = ResourceStrings.getString(R.string.plus_reward_share_highest_reward, num);
            // Same span rule, with a fixed start of 6 characters in the resource text.
            this.mHighestReward.setText(new SpanUtils.SpannableBuilder(highestText, 6, 6 + num.length()).setColor(0xffe6468f).build());
        } else {
            // INVISIBLE rather than GONE keeps the cap line's space, so the card layout does not
            // shift when there is no cap.
            this.mHighestReward.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(data.share_info.icon)) {
            callback.onSaved(getShareImagePath());
            return;
        }

        // On this path the callback is passed on rather than called here, so the result arrives
        // after the icon load.
        ImageHelper.loadBitmapWithCallback(data.share_info.icon, new ShareImageCallback(this, data, callback));
    }

    final String getShareImagePath() {
        final int width = UiUtils.dpToPx(375f);
        // The width is exactly 375dp and the height is UNSPECIFIED, so the view takes whatever
        // height its content needs before it is drawn into the image.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Each call writes a new randomly named .jpg file, so earlier share images are not
        // overwritten.
        final File path = FileUtils.newRandomDownloadFile(".jpg");
        return AppUtils.saveViewAsImage(this, 375, path);
    }

    private LineData buildLineData(ArrayList<PlusSaleRewardRatioInfo> rewardRatioInfos) {
        LineData data = new LineData();

        final GradientDrawable gradientDrawable = new GradientDrawable();
        // A corner radius far larger than half the 8dp size makes the rectangle a round dot.
        gradientDrawable.setCornerRadius(500);
        gradientDrawable.setColor(0xffe6468f);
        final int size = (int) Utils.convertDpToPixel(8);
        gradientDrawable.setSize(size, size);

        ArrayList<Entry> lineEntries = new ArrayList<>();
        // This leading point at (-0.5, 0) makes the line rise from the axis corner. Every later
        // point sits on a bar centre at that bar's height, so 3 tiers give 4 points and the line
        // traces the bar tops.
        lineEntries.add(new Entry(xAxisMinimum, 0));
        for (int i = 0; i < rewardRatioInfos.size(); i++) {
            PlusSaleRewardRatioInfo info = rewardRatioInfos.get(i);
            lineEntries.add(new Entry(i, info.ratio * 100f, gradientDrawable, info));
        }

        LineDataSet set = new LineDataSet(lineEntries, null);
        // The built-in point circles are made transparent, so only the round drawable icons mark
        // the tiers; the origin point has no icon.
        set.setCircleColor(Color.TRANSPARENT);
        set.setDrawValues(true);
        set.setValueTextSize(15f);
        set.setValueTextColor(0xff333333);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setLineWidth(2f);
        set.setColor(0xffe6468f);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setValueFormatter(new ShareValueFormatter(this));

        data.addDataSet(set);

        return data;
    }

}
