/*
 * Shows one income entry row. bindData copies fields from the info object into the inflated views
 * and keeps the object for the click handler. Tapping the row opens the order income detail only
 * when an order id is present. The entry's fields decide the label, the status color and the fan
 * nickname line.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusTotalIncomeItemInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class PlusTotalIncomeItemView extends RelativeLayout implements View.OnClickListener {
    private PlusTotalIncomeItemInfo itemInfo;
    private SimpleDraweeView itemImage;
    private TextView title;
    private TextView label;
    private TextView date;
    private TextView incomeValue;
    private TextView userName;
    private TextView statusText;
    private View line;
    private SimpleDraweeView levelIcon;

    public PlusTotalIncomeItemView(Context context) {
        this(context, null);
    }

    public PlusTotalIncomeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusTotalIncomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_total_income_item_view, this);
        itemImage = (SimpleDraweeView) findViewById(R.id.item_image_view);
        title = (TextView) findViewById(R.id.title);
        label = (TextView) findViewById(R.id.label);
        date = (TextView) findViewById(R.id.date);
        incomeValue = (TextView) findViewById(R.id.income_value);
        userName = (TextView) findViewById(R.id.item_tv_user);
        statusText = (TextView) findViewById(R.id.tv_status);
        line = findViewById(R.id.line);
        levelIcon = (SimpleDraweeView) findViewById(R.id.level_icon);

        this.setOnClickListener(this);
    }

    public final void bindData(PlusTotalIncomeItemInfo info, boolean showLine) {
        // A null info returns early and leaves the views as they were.
        if (info == null) return;

        line.setVisibility(showLine ? View.VISIBLE : View.GONE);

        // The info is stored so that onClick can read the order fields later.
        this.itemInfo = info;
        ImageHelper.display(this.itemInfo.itemImageUrl, this.itemImage);

        levelIcon.setVisibility(TextUtils.isEmpty(info.level_icon)? GONE: VISIBLE);
        ImageHelper.display(info.level_icon, levelIcon);

        title.setText(this.itemInfo.item_name);

        // The first label goes to the tag and the second, if present, to the status text. An empty
        // list removes the tag and keeps the status text's space (INVISIBLE). A null list leaves
        // both views as they were.
        if (this.itemInfo != null && this.itemInfo.income_label != null) {
            if (this.itemInfo.income_label.size() > 0) {
                label.setVisibility(View.VISIBLE);
                label.setText(this.itemInfo.income_label.get(0));
                statusText.setVisibility(View.VISIBLE);

                if (this.itemInfo.income_label.size() > 1) {
                    statusText.setText(this.itemInfo.income_label.get(1));
                } else {
                    statusText.setText("");
                }
            } else {
                label.setVisibility(View.GONE);
                statusText.setVisibility(View.INVISIBLE);
            }
        }

        date.setText(this.itemInfo.add_time);
        double value = this.itemInfo.income;

        // Non-negative amounts get a plus sign, so 12.5 becomes "+" followed by format2(12.5). A
        // negative amount is shown exactly as format2 returns it.
        incomeValue.setText(value >= 0 ? "+" + NumberFormatter.format2(value) : NumberFormatter.format2(value));

        // The status text and the amount share one color, chosen by income_status "1", "2" or
        // anything else, including null.
        if ("1".equals(info.income_status)) {
            statusText.setTextColor(0xFFD8B13A);
            incomeValue.setTextColor(0xFFD8B13A);
        } else if ("2".equals(info.income_status)) {
            statusText.setTextColor(getResources().getColor(R.color.plus_main_color));
            incomeValue.setTextColor(getResources().getColor(R.color.plus_main_color));
        } else {
            statusText.setTextColor(0xFF999999);
            incomeValue.setTextColor(0xFF999999);
        }

        // The nickname line appears only for income_type 2 with a non-empty fans_nickname.
        if (this.itemInfo.income_type == 2 && !TextUtils.isEmpty(this.itemInfo.fans_nickname)) {
            userName.setVisibility(View.VISIBLE);
            userName.setText(this.itemInfo.fans_nickname + "的订单");
        } else {
            userName.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        // 打开详情
        if (itemInfo == null) return;

        if (!TextUtils.isEmpty(itemInfo.order_id)) {
            // The last argument passes whether the nickname line is currently visible.
            ActivityLauncher.openOrderIncomeDetail(getContext(), itemInfo.order_id, itemInfo.order_code, itemInfo.type, itemInfo.income_type, userName.getVisibility() == View.VISIBLE);
        }
    }

}
