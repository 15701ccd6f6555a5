/*
 * Card for one bought product. bind stores the record and its list position and fills the view.
 * Taps on the icon or name open product detail, and a tap on the publish button hands the stored
 * record and position to the ProductClickListener. Bind must run before any tap, since onClick
 * reads the stored record.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.ActivityLauncher;

public class ClearHappyProductItemView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView productIcon;
    private TextView productName;
    private TextView prizeDesc;
    private FrameLayout treasureLayout;
    private TextView reputationNum;
    private TextView publishButton;

    /**
     * Set by bind and read by onClick, so a click always refers to the last bound record and
     * position.
     */
    private MYUserBoughtRecord record;
    private ProductClickListener clickListener;
    private int position;

    public ClearHappyProductItemView(Context context) {
        this(context, null);
    }

    public ClearHappyProductItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyProductItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.inflate(getContext(), R.layout.sns_clear_happy_product_item, this);
        // 10dp of padding on the left, right and bottom, and none on top, spaces the cards apart.
        int margin = UiUtils.dpToPx(10f);
        this.setPadding(margin, 0, margin, margin);
        productIcon = (SimpleDraweeView) this.findViewById(R.id.productIcon);
        productIcon.setOnClickListener(this);
        productName = (TextView) this.findViewById(R.id.productName);
        productName.setOnClickListener(this);
        prizeDesc = (TextView) this.findViewById(R.id.prizeDesc);
        treasureLayout = (FrameLayout) this.findViewById(R.id.treasureLayout);
        reputationNum = (TextView) this.findViewById(R.id.reputationNum);
        publishButton = (TextView) this.findViewById(R.id.publish);
        publishButton.setOnClickListener(this);
    }

    public void setItemClickListener(ProductClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * A null record returns at once, leaving the previous record, position and text in place.
     */
    public final void bind(MYUserBoughtRecord data, int pos) {
        if (data == null) return;
        record = data;
        position = pos;
        ImageHelper.display(data.item_img, productIcon);
        // Brand and item name joined by a single space.
        productName.setText(record.brand_name + " " + record.item_name);

        // A prize description shows the treasure block and hides the review count; without one,
        // the review count is shown instead.
        if (!TextUtils.isEmpty(record.prize_desc)) {
            treasureLayout.setVisibility(View.VISIBLE);
            reputationNum.setVisibility(View.GONE);
            prizeDesc.setText(data.prize_desc);
        } else {
            treasureLayout.setVisibility(View.GONE);
            reputationNum.setVisibility(View.VISIBLE);
            // The count text is set only when koubei_num is present; otherwise the view keeps
            // whatever text it had. For example, "12" becomes "口碑数：12篇".
            if (!TextUtils.isEmpty(record.koubei_num)) {
                reputationNum.setText(String.format("口碑数：%s篇", data.koubei_num));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Icon and name share one action; the publish button is handled only when a listener is
        // set.
        switch (v.getId()) {
            case R.id.productIcon:
            case R.id.productName:
                ActivityLauncher.openProductDetail(getContext(), record.item_id);
                break;

            case R.id.publish:
                if (clickListener != null) {
                    clickListener.onPublishClick(record, position);
                }
                break;
        }
    }

    /**
     * Callback for the publish button, given the bound record and the position passed to bind.
     */
    public interface ProductClickListener {
        void onPublishClick(MYUserBoughtRecord data, int position);
    }
}
