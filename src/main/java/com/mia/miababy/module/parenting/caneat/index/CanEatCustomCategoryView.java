/*
 * Renders one food category as a card on the custom index: icon, name, three status lines and a
 * shaped background, inflated without a parent and exposed through getView. bindCategory fills
 * every part from a FoodCategoryInfo and keeps it, so that a tap on the card opens that category's
 * food list. Each status line prefers its text field, falls back to its desc field and is hidden
 * when both are empty. Because every branch sets visibility, rebinding the same card to another
 * category resets each line.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodCategoryInfo;
import com.mia.miababy.utils.ActivityLauncher;

public final class CanEatCustomCategoryView implements View.OnClickListener {

    private Context context;
    private View root;
    private SimpleDraweeView iconImage;
    private TextView nameView;
    private RelativeLayout caneatLayout;
    private TextView caneatInfo;
    private RelativeLayout careeatLayout;
    private TextView careeatInfo;
    private RelativeLayout cannoteatLayout;
    private TextView cannoteatInfo;
    private FoodCategoryInfo category;
    private RelativeLayout mainLayout;
    private View topLine;

    public CanEatCustomCategoryView(Context context) {
        this.context = context;
        root = LayoutInflater.from(this.context).inflate(R.layout.caneat_index_custom_category_view, null);
        iconImage = (SimpleDraweeView) root.findViewById(R.id.item_image);
        nameView = (TextView) root.findViewById(R.id.item_name);
        caneatLayout = (RelativeLayout) root.findViewById(R.id.caneat_layout);
        caneatInfo = (TextView) root.findViewById(R.id.caneat_info);
        careeatLayout = (RelativeLayout) root.findViewById(R.id.careeat_layout);
        careeatInfo = (TextView) root.findViewById(R.id.careeat_info);
        cannoteatLayout = (RelativeLayout) root.findViewById(R.id.cannoteat_layout);
        cannoteatInfo = (TextView) root.findViewById(R.id.cannoteat_info);
        mainLayout = (RelativeLayout) root.findViewById(R.id.main_layout);
        topLine = root.findViewById(R.id.top_line);
        root.setOnClickListener(this);
    }

    public final View getView() {
        return root;
    }

    /**
     * Must be called before the card can be clicked, since onClick reads the category stored here.
     */
    public final void bindCategory(FoodCategoryInfo category) {

        ImageHelper.display(category.ico_url, iconImage);
        nameView.setText(category.name);
        this.category = category;

        // First status line: a text value is drawn in 0xFF333333 and a desc value in 0xFF999999;
        // for example, an empty text with a non-empty desc shows the desc in the second color.
        if(!TextUtils.isEmpty(category.suit_status1_text)) {
            caneatInfo.setVisibility(View.VISIBLE);
            caneatInfo.setText(category.suit_status1_text);
            caneatInfo.setTextColor(0xFF333333);
        } else if(!TextUtils.isEmpty(category.suit_status1_desc)) {
            caneatInfo.setVisibility(View.VISIBLE);
            caneatInfo.setText(category.suit_status1_desc);
            caneatInfo.setTextColor(0xFF999999);
        } else {
            caneatInfo.setVisibility(View.GONE);
        }

        // The second and third lines follow the same text-then-desc order but never set a color,
        // so they keep whatever color the layout gives them.
        if(!TextUtils.isEmpty(category.suit_status2_text)) {
            careeatInfo.setVisibility(View.VISIBLE);
            careeatInfo.setText(category.suit_status2_text);
        } else if(!TextUtils.isEmpty(category.suit_status2_desc)) {
            careeatInfo.setVisibility(View.VISIBLE);
            careeatInfo.setText(category.suit_status2_desc);
        } else {
            careeatInfo.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(category.suit_status3_text)) {
            cannoteatInfo.setVisibility(View.VISIBLE);
            cannoteatInfo.setText(category.suit_status3_text);
        } else if(!TextUtils.isEmpty(category.suit_status3_desc)) {
            cannoteatInfo.setVisibility(View.VISIBLE);
            cannoteatInfo.setText(category.suit_status3_desc);
        } else {
            cannoteatInfo.setVisibility(View.GONE);
        }

        // The top shape takes precedence over the bottom one: a category flagged both gets the top
        // shape, and one flagged neither gets a plain white background.
        if(category.isTopShape) {
            mainLayout.setBackgroundResource(R.drawable.caneat_index_card_top_shape);
        } else if(category.isBottomShape) {
            mainLayout.setBackgroundResource(R.drawable.caneat_index_card_bottom_shape);
        } else {
            mainLayout.setBackgroundResource(R.color.white);
        }
        // The divider line is shown only on cards that use the top shape.
        topLine.setVisibility(category.isTopShape ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onClick(View v) {
        // Opens the same food list screen as the grid cell, using the bound category's id and
        // name.
        ActivityLauncher.openCaneatFoodCategoryList(context, category.id, category.name);
    }
}
