/*
 * Renders one beta-test product row: image, name, description, a price with the amount enlarged,
 * and, depending on the product status, a sale progress bar, a row of inspector avatars or a
 * report count. bind fills the views from a BetaProductInfo and stores the product id as the view
 * tag, which onClick reads to open the product detail. Because rows are recycled, bind resets the
 * views that differ between statuses on each call. showInspectors reuses avatar views inside a
 * one-line FlowLayout, spacing them from the static inspectorWidth and maxInspectors shared by all
 * rows.
 */
package com.mia.miababy.module.toppick.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.BetaProductInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class BetaProductItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Last bound product; onClick reads the tag, not this field.
     */
    BetaProductInfo product;

    private SimpleDraweeView image;
    private TextView statusText, nameText, descText, priceText, betaStatusText;
    private View progressContainer;
    private TextView progressText;
    private ProgressBar progressBar;
    /**
     * inspectorContainer wraps the avatar row and is hidden whenever no avatars are shown.
     */
    View inspectorContainer,inspectorView;
    private ImageView moreInspectorView;
    private FlowLayout inspectorList;
    /**
     * Static, so shared by every row: the width available for avatars and the number of avatar
     * slots; maxInspectors holds -1 until it is assigned.
     */
    static int inspectorWidth, maxInspectors = -1;
    private TextView reportCountText;


    public BetaProductItemView(Context context) {
        super(context);

        inflate(this.getContext(), R.layout.toppick_beta_product_item, this);
        this.image = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.statusText = (TextView) this.findViewById(R.id.product_status);
        this.nameText = (TextView) this.findViewById(R.id.product_name);
        this.descText = (TextView) this.findViewById(R.id.product_desc);
        this.priceText = (TextView) this.findViewById(R.id.product_price);
        this.betaStatusText = (TextView) this.findViewById(R.id.beta_status);
        this.progressContainer = this.findViewById(R.id.beta_progress_container);
        this.progressText = (TextView) this.findViewById(R.id.beta_progress_text);
        this.progressBar = (ProgressBar) this.findViewById(R.id.beta_progress);
        this.inspectorContainer = this.findViewById(R.id.inspector_container);
        this.inspectorView = this.findViewById(R.id.inspector);
        this.moreInspectorView = (ImageView) this.findViewById(R.id.more_inspector);
        this.inspectorList = (FlowLayout) this.findViewById(R.id.inspector_list);
        // Limits the flow to a single line so avatars do not wrap onto a second row.
        this.inspectorList.setMaxLines(1);
        this.reportCountText = (TextView) this.findViewById(R.id.report_count);

        // The layout listener is added only while maxInspectors still holds -1; once the static
        // values are set, later rows skip it.
        if (maxInspectors == -1) {
            this.inspectorView.getViewTreeObserver().addOnGlobalLayoutListener(new BetaProductItemLayoutListener(this));
        }

        this.setOnClickListener(this);
    }

    public final void bind(BetaProductInfo product) {
        this.product = product;
        ImageHelper.display(product.pic, this.image);
        this.nameText.setText(product.name);
        this.descText.setText(product.short_info);
        // format3 may return null; the empty fallback keeps the concatenation and span indices
        // valid.
        String price = NumberFormatter.format3(product.pick_price);
        String prefix = ResourceStrings.getString(R.string.toppick_product_price);
        if (price == null) {
            price = "";
        }
        // The span covers only the price after the prefix and sets it to 20sp; a one-character
        // prefix with price "99" spans characters 1 to 3.
        SpannableString spannablePrice = new SpanUtils.SpannableBuilder(prefix + price, prefix.length(), prefix.length() + price.length()).setAbsoluteSize(UiUtils.spToPx(20f)).build();
        this.priceText.setText(spannablePrice);
        // status must not be null, since a switch on a null String throws NullPointerException;
        // the default case changes only the tag and leaves the rest as the previous bind set it.
        switch (product.status) {
            case "1"://beta
                this.betaStatusText.setVisibility(View.VISIBLE);
                this.betaStatusText.setText(R.string.toppick_beta_status_beta);
                this.statusText.setText(R.string.toppick_product_status_beta);
                this.progressContainer.setVisibility(View.VISIBLE);
                this.progressText.setText(ResourceStrings.getString(R.string.toppick_beta_product_remaining_amount, product.stock_quantity));
                // sale_percent is scaled by 100 into the bar, so 0.35 gives 35, the same scale as
                // the 100 used for sold out below.
                this.progressBar.setProgress((int)(product.sale_percent * 100));
                this.reportCountText.setVisibility(View.GONE);
                this.showInspectors(product.beta_user);
                this.setTag(product.id);
                break;
            case "2":
                this.betaStatusText.setVisibility(View.VISIBLE);
                // Three reports is the same threshold RequestCallback uses to add report rows
                // under the product, so with fewer the row keeps the sold-out bar and inspectors
                // instead of a report count.
                if (product.report_list == null || product.report_list.size() < 3) {
                    this.betaStatusText.setText(R.string.toppick_beta_status_waiting_report);
                    this.progressContainer.setVisibility(View.VISIBLE);
                    this.progressText.setText(R.string.toppick_beta_product_sell_out);
                    this.progressBar.setProgress(100);
                    this.reportCountText.setVisibility(View.GONE);
                    this.showInspectors(product.beta_user);
                } else {
                    this.betaStatusText.setText(R.string.toppick_beta_status_look_report);
                    this.progressContainer.setVisibility(View.GONE);
                    this.showReportCount(product.report_counts);
                    this.inspectorContainer.setVisibility(View.GONE);
                }
                this.statusText.setText(R.string.toppick_product_status_beta);
                this.setTag(product.id);
                break;
            case "3":
                this.betaStatusText.setVisibility(View.VISIBLE);
                this.betaStatusText.setText(R.string.toppick_beta_status_online);
                this.statusText.setText(R.string.toppick_product_status_completed);
                this.progressContainer.setVisibility(View.GONE);
                this.showReportCount(product.report_counts);
                this.inspectorContainer.setVisibility(View.GONE);
                this.setTag(product.id);
                break;
            // Ended products and unknown statuses clear the tag, so tapping the row opens nothing.
            case "4":
                this.betaStatusText.setVisibility(View.INVISIBLE);
                this.statusText.setText(R.string.toppick_product_status_completed);
                this.progressContainer.setVisibility(View.GONE);
                this.showReportCount(product.report_counts);
                this.inspectorContainer.setVisibility(View.GONE);
                this.setTag(null);
                break;
            default:
                this.setTag(null);
        }
    }

    void showInspectors(ArrayList<MYUser> users) {
        if (users == null || users.isEmpty()) {
            this.inspectorContainer.setVisibility(View.GONE);
            return;
        }
        this.inspectorContainer.setVisibility(View.VISIBLE);
        int space;
        // Avatars are 24dp; with more users than slots the gap spreads maxInspectors avatars
        // across inspectorWidth, so at 2x density with inspectorWidth 400 px and 6 slots, (400 - 6
        // * 48) / 5 = 22 px, otherwise the gap is a fixed 10dp.
        if (users.size() > maxInspectors) {
            this.moreInspectorView.setVisibility(View.GONE);
            space = (inspectorWidth - maxInspectors * UiUtils.dpToPx(24f)) / (maxInspectors - 1);
        } else {
            space = UiUtils.dpToPx(10f);
            this.moreInspectorView.setVisibility(View.GONE);
        }
        this.inspectorList.setHorizontalSpacing(space);
        // Children from earlier binds are reused by index; a new avatar is created only when index
        // i has none, with a placeholder, a circular 0.5dp border and its own click listener.
        for (int i = 0; i < Math.min(users.size(), maxInspectors); i++) {
            SimpleDraweeView iconView = (SimpleDraweeView) this.inspectorList.getChildAt(i);
            if (iconView == null) {
                iconView = new SimpleDraweeView(this.getContext());
                iconView.getHierarchy().setPlaceholderImage(R.drawable.default_header);
                RoundingParams params = new RoundingParams();
                params.setBorder(0xFFEDEDED, (float)UiUtils.dpToPx(0.5f));
                params.setRoundAsCircle(true);
                iconView.getHierarchy().setRoundingParams(params);
                iconView.setLayoutParams(new FlowLayout.LayoutParams(UiUtils.dpToPx(24f), UiUtils.dpToPx(24f)));
                iconView.setOnClickListener(new InspectorClickListener(this, iconView));
                this.inspectorList.addView(iconView);
                this.inspectorList.requestLayout();
            }
            iconView.setVisibility(View.VISIBLE);
            // The last slot shows the more-inspector image with a null tag, so
            // InspectorClickListener ignores taps on it; other slots carry their MYUser in the
            // tag.
            if (i == maxInspectors - 1) {
                iconView.setImageResource(R.drawable.toppick_more_inspector);
                iconView.setTag(null);
            } else {
                ImageHelper.display(users.get(i).icon, iconView);
                iconView.setTag(users.get(i));
            }
        }
        // Avatars left from a bind with more users are hidden rather than removed, so a later bind
        // can reuse them.
        for (int i = users.size(); i < this.inspectorList.getChildCount(); i++) {
            this.inspectorList.getChildAt(i).setVisibility(View.GONE);
        }
    }

    private void showReportCount(String reportCounts) {
        // A null or empty count becomes "", so the length used for the span below is 0.
        if (TextUtils.isEmpty(reportCounts)) {
            reportCounts = "" ;
        }
        this.reportCountText.setVisibility(View.VISIBLE);
        // The coloured span starts at character 3 and covers the count plus one more character, so
        // it depends on the formatted string placing the count at that offset; a count of "12"
        // colours characters 3 to 6.
        SpannableString reportCountMsg = new SpanUtils.SpannableBuilder(ResourceStrings.getString(R.string.toppick_beta_report_count, reportCounts), 3, 3 + 1 + reportCounts.length()).setColorRes(R.color.toppick_beta_report_count).build();
        this.reportCountText.setText(reportCountMsg);
    }

    @Override
    public void onClick(View view) {
        // The tag is the product id set in bind, or null for statuses that should not open a
        // detail page.
        String id = (String) this.getTag();
        if (!TextUtils.isEmpty(id)) {
            ActivityLauncher.openProductDetail(this.getContext(), id);
        }
    }

}
