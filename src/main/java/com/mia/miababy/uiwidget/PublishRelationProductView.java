/*
 * A card showing a product the user bought and linked to a post: image, name and a bold price.
 * `setData` stores the record and fills the views. A tap on the card asks for confirmation and
 * then reports the record to the listener for removal. Nothing is shown or reported until both
 * `setData` and `setListener` have been called.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.util.DialogUtils;
import com.mia.miababy.utils.PriceFormatter;

public class PublishRelationProductView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView mImageView;
    public TextView mProductNameView;
    public TextView mProductPriceView;
    /**
     * The image is fixed at 90dp square with 5dp side margins, converted to pixels once when the
     * class loads.
     */
    private static final int PRODUCT_IMAGE_SIZE = UiUtils.dpToPx(90.0F);
    private static final int PRODUCT_IMAGE_MARGIN = UiUtils.dpToPx(5.0F);

    MYBoughtRecord mProduct;
    RelationProductChangeListener mListener;

    public PublishRelationProductView(Context context) {
        this(context, null);
    }

    public PublishRelationProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.publish_relation_product_layout, this);
        mImageView = (SimpleDraweeView) findViewById(R.id.product_image_view);
        mProductNameView = (TextView) findViewById(R.id.product_name_view);
        mProductPriceView = (TextView) findViewById(R.id.product_price_view);
        setOnClickListener(this);
    }

    public void setData(MYBoughtRecord product) {
        mProduct = product;
        mProductNameView.setText(product.item_name);
        // A sale price of zero or below is shown as "¥0". A positive price goes through
        // `PriceFormatter` after the "¥" prefix.
        String price = "¥" + (product.sale_price > 0 ? PriceFormatter.format(product.sale_price) : "0");
        mProductPriceView.setText(new SpannableBuilder(price, 0).setStyle(android.graphics.Typeface.BOLD).build());
        // The cast requires the image view's parent in the inflated layout to be a `LinearLayout`.
        // The size and margins are written into the existing params object.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImageView.getLayoutParams();
        params.width = PRODUCT_IMAGE_SIZE;
        params.height = PRODUCT_IMAGE_SIZE;
        params.leftMargin = params.rightMargin = PRODUCT_IMAGE_MARGIN;
        ImageLoader.loadImage(product.item_img, mImageView);
    }

    public void setListener(RelationProductChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored until both a product and a listener are set.
        if (mProduct != null && mListener != null) {
            DialogUtils.showConfirmDialog(getContext(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // This view does not remove itself; the listener decides what deletion means.
                    mListener.deleteRelationProduct(mProduct);
                    dialog.dismiss();
                }
            }, getContext().getString(R.string.relation_product_cancel), getContext().getString(R.string.questionmark_product));
        }
    }

    public interface RelationProductChangeListener {
        public void deleteRelationProduct(MYBoughtRecord product);
    }
}
