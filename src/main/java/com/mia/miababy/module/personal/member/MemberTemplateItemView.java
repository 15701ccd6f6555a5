/*
 * Member page grid cell: an icon above a name in a centred vertical LinearLayout. setData fills
 * the icon and name and stores the block's target URL as the view tag. onClick reads the tag back
 * and opens it, so the tag is the only state linking binding and clicking.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MemberContextBlock;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 会员页模块元素view
 *
 */

public class MemberTemplateItemView extends LinearLayout implements View.OnClickListener{

    private SimpleDraweeView icon;
    private TextView name;

    public MemberTemplateItemView(Context context) {
        super(context);
        initView();
    }

    public MemberTemplateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MemberTemplateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.member_template_item, this);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);

        icon = (SimpleDraweeView) findViewById(R.id.icon);
        name = (TextView) findViewById(R.id.name);
        setOnClickListener(this);
    }

    public void setData(MemberContextBlock data) {
        // Null data is ignored and the cell keeps its previous picture, tag and name.
        if (data == null) {
            return;
        }

        if (data.pic != null) {
            ImageHelper.display(data.pic.getUrl(), icon);
        }
        setTag(data.target_url);

        // A null title is set as an empty string, so a reused cell does not keep the previous
        // block's name.
        name.setText(data.title == null ? "" : data.title);
    }

    @Override
    public void onClick(View v) {
        String url = (String) getTag();
        ActivityLauncher.openUrl(getContext(), url);
    }
}
