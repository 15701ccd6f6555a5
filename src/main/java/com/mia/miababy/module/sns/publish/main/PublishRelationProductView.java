/*
 * Shows one bought product linked to a post, with its image, name and bold price, and asks for
 * confirmation before removal when tapped. setData supplies the record and setListener the removal
 * callback; a tap does nothing until both have been set.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.module.sns.publish.other.ConfirmDialog;
import com.mia.miababy.utils.NumberFormatter;

public class PublishRelationProductView  extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView productImage;
    public TextView nameText;
    public TextView priceText;

    MYBoughtRecord boughtRecord;
    OnRelationProductRemoveListener listener;

    /**
     * Computed once when the class loads, from the display density at that time.
     */
    private static final int ITEM_MARGIN = UiUtils.dpToPx(5);
    private static final int ITEM_IMAGE_SIZE = UiUtils.dpToPx(90);

    public PublishRelationProductView (Context context) {
        this(context, null);
    }

    public PublishRelationProductView (Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        inflate(context, R.layout.publish_relation_product_view, this);
        productImage = (SimpleDraweeView) findViewById(R.id.publish_relation_product_image);
        nameText = (TextView) findViewById(R.id.publish_relation_product_name);
        priceText = (TextView) findViewById(R.id.publish_relation_product_price);
        setOnClickListener(this);
    }

    public void setListener(OnRelationProductRemoveListener listener) {
        this.listener = listener;
    }

    public void setData(MYBoughtRecord relation) {
        boughtRecord = relation;
        nameText.setText(relation.item_name);
        // A zero or negative sale_price shows as "¥0"; positive prices go through
        // NumberFormatter.format2.
        String price = "¥" + (relation.sale_price > 0 ? NumberFormatter.format2(relation.sale_price) : "0");
        priceText.setText(new SpanUtils.SpannableBuilder(price, 0).setStyle(Typeface.BOLD).build());
        // The layout params are changed in place, forcing the image to a 90dp square with 5dp
        // margins on both sides whatever sizes the layout inflated.
        LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams) productImage.getLayoutParams();
        layoutParams.height=layoutParams.width = ITEM_IMAGE_SIZE;
        layoutParams.leftMargin = layoutParams.rightMargin = ITEM_MARGIN;
        ImageHelper.display(relation.item_img, productImage);
    }

    @Override
    public void onClick(View v) {
        if (boughtRecord != null && listener != null) {
            // The dialog's listener gets this view, through which it can reach the package-visible
            // boughtRecord and listener.
            ConfirmDialog.show(getContext(), new RelationProductConfirmListener(this),
                    getContext().getString(R.string.relation_product_delete_title), getContext().getString(R.string.relation_product_delete_tip));
        }
    }

    public interface OnRelationProductRemoveListener {
        void onRemove(MYBoughtRecord relation);
    }
}
