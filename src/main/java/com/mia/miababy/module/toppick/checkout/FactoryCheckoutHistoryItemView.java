/*
 * Renders one past factory checkout as a clickable card: bind fills the header and product images,
 * the text fields and a flow of authentication images from a FactoryInfo, and stores the factory
 * id as the view's tag. A click reads that tag back and opens the factory checkout page when it is
 * not empty. The view is reused by a list adapter, so authentication image views are kept and
 * rebound rather than rebuilt.
 */
package com.mia.miababy.module.toppick.checkout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.FactoryInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class FactoryCheckoutHistoryItemView extends LinearLayout implements View.OnClickListener {
    private SimpleDraweeView headerImage;
    private TextView addressText;
    private SimpleDraweeView productImage;
    private TextView productNameText;
    private TextView materialText;
    private TextView technicsText;
    private TextView experienceText;
    private TextView descText;
    private FlowLayout authenticationLayout;
    private TextView authenticationTitle;
    private View divider;

    public FactoryCheckoutHistoryItemView(Context context) {
        super(context);

        this.setOrientation(LinearLayout.VERTICAL);
        inflate(this.getContext(), R.layout.toppick_factory_checkout_history_item, this);

        headerImage = (SimpleDraweeView)this.findViewById(R.id.factory_header_image);
        addressText = (TextView) this.findViewById(R.id.factory_address);
        productImage = (SimpleDraweeView)this.findViewById(R.id.product_image);
        productNameText = (TextView)this.findViewById(R.id.product_name);
        materialText = (TextView)this.findViewById(R.id.product_material);
        technicsText = (TextView)this.findViewById(R.id.product_technics);
        experienceText = (TextView)this.findViewById(R.id.product_experience);
        descText = (TextView)this.findViewById(R.id.factory_desc);
        authenticationLayout = (FlowLayout)this.findViewById(R.id.authentication_list);
        authenticationTitle = (TextView)this.findViewById(R.id.authentication_title);
        divider = this.findViewById(R.id.divider);

        this.setOnClickListener(this);
    }

    public final void bind(FactoryInfo factory, boolean isFirst) {
        // Only the first row hides the divider.
        divider.setVisibility(isFirst ? View.GONE : View.VISIBLE);
        if(factory.coverimg_pic != null) {
            ImageHelper.display(factory.coverimg_pic.getUrl(), headerImage);
        }

        addressText.setText(factory.location);

        if(factory.item_img != null) {
            ImageHelper.display(factory.item_img.getUrl(), productImage);
        }

        productNameText.setText(factory.item_name);
        materialText.setText(factory.material);
        technicsText.setText(factory.technics);
        experienceText.setText(factory.experience);
        descText.setText(factory.content);

        // With no authentication images, the title and the flow are hidden but existing image
        // children stay, ready for reuse on a later bind.
        if(factory.authinfo != null && !factory.authinfo.isEmpty()) {
            authenticationTitle.setVisibility(View.VISIBLE);
            this.setAuthenticationInfo(factory.authinfo);
        } else {
            authenticationTitle.setVisibility(View.GONE);
            authenticationLayout.setVisibility(View.GONE);
        }

        // The id is kept as the tag for onClick, which casts it back to String.
        this.setTag(factory.id);
    }

    private void setAuthenticationInfo(ArrayList<MYImage> authInfos) {
        if(authInfos != null && !authInfos.isEmpty()) {
            authenticationLayout.setVisibility(View.VISIBLE);

            int size = authInfos.size();

            // Children are matched to images by index: existing ones are reused and new ones are
            // created only past the current child count.
            for (int i = 0; i < size; i++) {
                SimpleDraweeView imageView = (SimpleDraweeView) authenticationLayout.getChildAt(i);
                if (imageView == null) {
                    // New image views are 40 dp high with wrap-content width, so setAspectRatio
                    // below derives the width: a ratio of 2 gives 80 dp.
                    imageView = new SimpleDraweeView(this.getContext());
                    imageView.getHierarchy().setPlaceholderImage(R.drawable.place_holder);

                    int height = UiUtils.dpToPx(40.0f);
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, height);
                    imageView.setLayoutParams(layoutParams);
                    authenticationLayout.addView(imageView);
                }

                MYImage image = authInfos.get(i);
                imageView.setAspectRatio(image.getAspectRatio());
                ImageHelper.display(image.getUrl(), imageView);
            }

            // Drops children beyond the image count: 5 children and 3 images removes 2, while 7
            // images and 5 children removes none after adding 2.
            authenticationLayout.removeViews(size, authenticationLayout.getChildCount() - size);
        } else {
            authenticationLayout.removeAllViews();
            authenticationLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is null until bind runs, and TextUtils.isEmpty treats null as empty, so an
        // unbound card ignores clicks.
        String factoryId = (String) this.getTag();
        if (!TextUtils.isEmpty(factoryId)) {
            ActivityLauncher.openFactoryCheckout(this.getContext(), factoryId);
        }
    }
}
