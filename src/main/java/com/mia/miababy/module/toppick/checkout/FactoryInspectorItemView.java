/*
 * Cell showing one inspector, bound from an InspectorInfo: avatar, name, role and description.
 * FactoryInspectorView creates these cells and reuses them across binds.
 */
package com.mia.miababy.module.toppick.checkout;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.InspectorInfo;

public class FactoryInspectorItemView extends RelativeLayout {

    private SimpleDraweeView headerImage;
    private TextView nameView;
    private TextView roleView;
    private TextView infoView;

    public FactoryInspectorItemView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.toppick_inspector_item, this);
        this.headerImage = (SimpleDraweeView) this.findViewById(R.id.header_image);
        this.nameView = (TextView) this.findViewById(R.id.name);
        this.roleView = (TextView) this.findViewById(R.id.role);
        this.infoView = (TextView) this.findViewById(R.id.info);
    }

    public final void bindInfo(InspectorInfo info){
        // Without an icon the avatar is not cleared, so a reused cell may keep the previous
        // inspector's picture.
        if (info.icon_pic != null){
            ImageHelper.display(info.icon_pic, this.headerImage);
        }
        // name, role and info are set as given; null values are passed on to setText unchanged.
        this.nameView.setText(info.name);
        this.roleView.setText(info.role);
        this.infoView.setText(info.info);
    }
}
