/*
 * Shows the groupon tip block: a title with its people count highlighted, an optional look-more
 * link, and either one groupon row or a switcher of several. Each data change reads the module,
 * source tag and style from ProductGrouponData and always refreshes the title. The rows are
 * rebound only when the sub-group list differs from the one last shown.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYGrouponModularInfo;
import com.mia.miababy.module.product.detail.data.ProductGrouponData;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;

import java.util.ArrayList;

public class ItemGrouponTipView extends ProductItemBaseView{

    private TextView titleView;
    private View lookMoreView;
    private ArrayList<MYGrouponModularInfo.UserSubGroupInfo> subGroups;
    private itemGrouponTipSwitcherView switchView;
    private ItemGrouponTipItemView singleView;
    MYGrouponModularInfo grouponData;
    ThemeStyle theme;
    String sourceTag;

    public ItemGrouponTipView(Context context) {
        super(context);

        titleView = (TextView) this.findViewById(R.id.product_detail_groupon_tip_title);
        lookMoreView = this.findViewById(R.id.look_more_review);
        switchView = (itemGrouponTipSwitcherView) this.findViewById(R.id.switch_View);
        singleView = (ItemGrouponTipItemView) this.findViewById(R.id.single_groupon_view);

        lookMoreView.setOnClickListener(new GrouponTipClickListener(this));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_item_groupon_tip;
    }

    @Override
    protected final void onItemDataChanged() {
        ProductGrouponData grouponData = (ProductGrouponData)this.itemData;
        this.grouponData = grouponData.grouponModule;
        this.sourceTag = grouponData.grouponTitle;
        this.theme = grouponData.getStyle();

        //title
        titleView.setVisibility(TextUtils.isEmpty(this.grouponData.title) ? GONE : VISIBLE);
        // The pattern matches a run of digits followed by either 人 or a double-quote character,
        // and those matches take the theme's title color.
        SpannableString textSpannable = new SpanUtils.
                SpannableBuilder(this.grouponData.title, "\\d+[\"人\"]").
                setColor(this.theme.titleColor).
                build();
        titleView.setText(textSpannable);

        boolean hasChanged = true;
        ArrayList<MYGrouponModularInfo.UserSubGroupInfo> newSubGroups = this.grouponData.userSubGroupInfoList;
        // Lists of equal size are compared element by element with each element's equals. An equal
        // list skips rebinding, so running countdowns are not restarted, and a style change alone
        // does not re-theme the rows.
        if(subGroups != null && newSubGroups != null && subGroups.size() == newSubGroups.size()) {
            if(subGroups.equals(newSubGroups)) {
                hasChanged = false;
            }
        }

        //是否有变化
        if(hasChanged){
            this.subGroups = this.grouponData.userSubGroupInfoList;
            // Three or more groups show the look-more link; two or fewer hide it.
            this.lookMoreView.setVisibility(this.subGroups != null && this.subGroups.size() >= 3 ? VISIBLE : GONE);

            // With no groups, the switcher is shown but receives no new tips.
            if(this.subGroups == null || this.subGroups.isEmpty()){
                singleView.setVisibility(GONE);
                switchView.setVisibility(VISIBLE);
            }
            else if(this.subGroups.size() > 1){
                singleView.setVisibility(GONE);
                switchView.setVisibility(VISIBLE);
                switchView.updateTips(this.subGroups, this.sourceTag, this.theme);
            }
            else{
                singleView.setVisibility(VISIBLE);
                switchView.setVisibility(GONE);
                singleView.bind(this.subGroups.get(0), this.sourceTag);
                singleView.setTheme(this.theme);
                singleView.hideLine();
            }
        }
    }
}
