/*
 * Renders one test report under a product: reviewer avatar and name, report text, up to three
 * label tags and, on the first report only, the product's recommend proportion. RequestCallback
 * creates these rows from a product's first three reports and stores their position and the
 * product status in reportInfo. bind uses that position to pick a first, between or last
 * background, padding and dash line, so the three rows draw as one grouped block. Tapping opens
 * the subject detail by the report id kept in the view tag.
 */
package com.mia.miababy.module.toppick.home;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.ReputationInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class BetaReportItemView extends LinearLayout implements View.OnClickListener {

    private LinearLayout container;
    private TextView proportionText;
    private SimpleDraweeView userHeader;
    private TextView userNameText;
    private TextView contentText;
    private FlowLayout tagList;
    private View dashLine;

    public BetaReportItemView(Context context) {
        super(context);

        this.setBackgroundColor(0xFFFFFFFF);
        // Vertical, white root that holds the inflated layout and whose padding bind changes per
        // position.
        this.setOrientation(LinearLayout.VERTICAL);
        inflate(this.getContext(), R.layout.toppick_beta_report_item, this);
        this.container = (LinearLayout) this.findViewById(R.id.report_container);
        this.proportionText = (TextView) this.findViewById(R.id.recommend_proportion);
        this.userHeader = (SimpleDraweeView) this.findViewById(R.id.user_header);
        this.userNameText = (TextView) this.findViewById(R.id.user_name);
        this.contentText = (TextView) this.findViewById(R.id.report_content);
        this.tagList = (FlowLayout) this.findViewById(R.id.tag_list);
        // One line of tags only, so extra labels do not wrap.
        this.tagList.setMaxLines(1);
        this.dashLine = this.findViewById(R.id.dash_line);
        // setLayerType exists only from API 11, hence the version check; the dash line then draws
        // through a software layer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            this.dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.setOnClickListener(this);
    }

    public final void bind(MYSubject report) {
        // user_info may be null; the avatar then gets an empty url and the name is cleared, so a
        // recycled row does not keep the previous reviewer.
        ImageHelper.display(report.user_info != null ? report.user_info.icon : "", this.userHeader);
        this.userNameText.setText(report.user_info != null ? report.user_info.getName() : "");
        this.contentText.setText(report.text);
        ReputationInfo reputationInfo = report.item_koubei;
        // With no labels the whole tag list is hidden; otherwise at most three labels are shown.
        if (reputationInfo == null || reputationInfo.selection_label == null || reputationInfo.selection_label.isEmpty()) {
            this.tagList.setVisibility(View.GONE);
        } else {
            this.tagList.setVisibility(View.VISIBLE);
            for (int i = 0; i < Math.min(3, reputationInfo.selection_label.size()); i++) {
                // Tag views are reused by index; a new one is created only when index i has none,
                // 20dp tall, at least 60dp wide, single line and centred.
                TextView tagView = (TextView) this.tagList.getChildAt(i);
                if (tagView == null) {
                    tagView = new TextView(this.getContext());
                    tagView.setLayoutParams(new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(20f)));
                    tagView.setGravity(Gravity.CENTER);
                    tagView.setTextSize(12f);
                    tagView.setSingleLine();
                    tagView.setTextColor(0xFF999999);
                    tagView.setBackgroundResource(R.drawable.toppick_report_tag_bg);
                    tagView.setMinWidth(UiUtils.dpToPx(60f));
                    tagView.setPadding(UiUtils.dpToPx(5f), 0, UiUtils.dpToPx(5f), 0);
                    this.tagList.addView(tagView);
                    this.tagList.requestLayout();
                }
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(reputationInfo.selection_label.get(i));
            }
            // Hiding starts at the label count, so views left from a bind with more tags
            // disappear; 2 labels after a bind with 3 hides the third.
            for (int i = reputationInfo.selection_label.size(); i < this.tagList.getChildCount(); i++) {
                this.tagList.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // reportInfo must be set, as RequestCallback does for each report row it adds; an unknown
        // position leaves background, padding and dash line as the previous bind set them.
        switch (report.reportInfo.beta_report_position) {
            case "first":
                // The proportion appears only on the first row, and only for beta_status 3 or 4
                // with a non-empty value.
                if (("3".equals(report.reportInfo.beta_status) || "4".equals(report.reportInfo.beta_status)) && !TextUtils.isEmpty(report.reportInfo.recommend_proportion)) {
                    this.proportionText.setVisibility(View.VISIBLE);
                    this.proportionText.setText(report.reportInfo.recommend_proportion);
                } else {
                    this.proportionText.setVisibility(View.GONE);
                }
                this.dashLine.setVisibility(View.VISIBLE);
                this.container.setBackgroundResource(R.drawable.toppick_report_area_first_bg);
                this.setPadding(UiUtils.dpToPx(15f), UiUtils.dpToPx(5f), UiUtils.dpToPx(15f), 0);
                break;
            case "between":
                this.proportionText.setVisibility(View.GONE);
                this.dashLine.setVisibility(View.VISIBLE);
                this.container.setBackgroundResource(R.drawable.toppick_report_area_between_bg);
                this.setPadding(UiUtils.dpToPx(15f), 0, UiUtils.dpToPx(15f), 0);
                break;
            case "end":
                this.proportionText.setVisibility(View.GONE);
                // INVISIBLE keeps the dash line's space while hiding it, and the 15dp bottom
                // padding ends the group.
                this.dashLine.setVisibility(View.INVISIBLE);
                this.container.setBackgroundResource(R.drawable.toppick_report_area_last_bg);
                this.setPadding(UiUtils.dpToPx(15f), 0, UiUtils.dpToPx(15f), UiUtils.dpToPx(15f));
                break;
        }

        // The report id read back by onClick; an empty id makes the tap do nothing.
        this.setTag(report.id);
    }

    @Override
    public void onClick(View view) {
        String id = (String) this.getTag();
        if (!TextUtils.isEmpty(id)) {
            ActivityLauncher.openSubjectDetailNoShare(this.getContext(), id);
        }
    }

}
