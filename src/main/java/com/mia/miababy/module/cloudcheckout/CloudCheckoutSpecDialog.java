/*
 * Shows a centered dialog with a product's image, name, size hint and each size as a label in a
 * flow layout; the close button dismisses it. Views are looked up in onCreate, which runs during
 * show, so setProductInfo must be called after show. Label views are reused by index, so a later
 * setProductInfo call grows or trims the existing set instead of rebuilding it.
 */
package com.mia.miababy.module.cloudcheckout;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.CloudCheckoutProuductInfo;

import java.util.ArrayList;

public final class CloudCheckoutSpecDialog extends Dialog implements View.OnClickListener {

    private SimpleDraweeView icon;
    private TextView nameView;
    private TextView labelView;
    private FlowLayout specLayout;
    private ImageView closeButton;

    public CloudCheckoutSpecDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cloud_checkout_spec_dialog);

        WindowManager.LayoutParams p = this.getWindow().getAttributes();  //获取对话框当前的参数值
        this.getWindow().setGravity(Gravity.CENTER);
        this.getContext();
        p.width = UiUtils.getDisplayWidth();    //改变窗口的宽度

        icon = (SimpleDraweeView) findViewById(R.id.icon);
        nameView = (TextView) findViewById(R.id.name);
        labelView = (TextView) findViewById(R.id.label);
        specLayout = (FlowLayout) findViewById(R.id.spec_layout);

        closeButton = (ImageView) findViewById(R.id.close_btn);

        // The close button is the only view with this listener, so any onClick means close.
        this.closeButton.setOnClickListener(this);
    }

    public final void setProductInfo(CloudCheckoutProuductInfo product) {
        labelView.setText(product.itemSizeTip);

        ArrayList<String> labels = product.itemSizes;
        FlowLayout flowLayout = this.specLayout;
        if (labels != null && !labels.isEmpty()) {
            int count = labels.size();
            for (int i = 0; i < count; i++) {
                // Reuses the label already at this index; getChildAt returns null past the last
                // child, which is when a new label is built.
                TextView label = (TextView) flowLayout.getChildAt(i);
                if (label == null) {
                    label = new TextView(this.getContext());
                    label.setTextSize(9);
                    label.setPadding(UiUtils.dpToPx(14), UiUtils.dpToPx(8), UiUtils.dpToPx(14), UiUtils.dpToPx(8));
                    label.setTextColor(UiUtils.getColor(R.color.Color_999999));
                    label.setBackgroundResource(R.drawable.cloud_checkout_spec_label_bg);
                    label.setMaxLines(1);
                    // New labels are appended at the end, so child index i matches the i-th size.
                    flowLayout.addView(label);
                }
                label.setText(labels.get(i));
                // The tag holds the size text, with a null size stored as an empty string.
                label.setTag(labels.get(i) == null ? "" : labels.get(i));
            }
            // Drops leftover labels from an earlier, longer list: 5 children and 3 sizes removes 2
            // starting at index 3, while 2 children and 3 sizes has grown to 3 children and
            // removes none.
            flowLayout.removeViews(count, flowLayout.getChildCount() - count);
        } else {
            flowLayout.removeAllViews();
        }

        ImageHelper.display(product.imgUrl, icon);
        nameView.setText(product.cloudProductName);
    }

    @Override
    public final void onClick(View v) {
        this.dismiss();
    }
}
