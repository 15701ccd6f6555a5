/*
 * Row view for a community-group notice. It shows the sender's avatar and name, the notice time
 * and text, and an optional quoted block that holds either the text alone or an image with text.
 * bind stores the group template, which onClick later reads. Taps on the avatar or the name open
 * the sender's user space, and any other tap on the row opens the template's redirect URL.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYNewsInfo;
import com.mia.miababy.model.MYNewsMiaGroupTemplate;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * Mygroup数据
 */
public class NewsMYGroupItem extends LinearLayout implements View.OnClickListener {
	private TextView timeText;
	private SimpleDraweeView headImage;
    private TextView nameText;
    private TextView contentText;
    private FrameLayout referenceLayout;
    private TextView onlyContentText;
    private SimpleDraweeView referenceHeaderIcon;
    private TextView referenceContentText;
    /**
     * Set by bind and read by onClick; it stays null until bind receives info that carries a group
     * template.
     */
    private MYNewsMiaGroupTemplate miaGroupTemplate;
	
	public NewsMYGroupItem(Context context) {
		this(context, null);
	}

	public NewsMYGroupItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewsMYGroupItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
        inflate(this.getContext(), R.layout.news_mygroup_item, this);
        
        this.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView layout params make the row fill the width and wrap its height.
        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        
        timeText = (TextView) findViewById(R.id.time);
        headImage = (SimpleDraweeView) findViewById(R.id.headImage);
        nameText = (TextView) findViewById(R.id.name);
        contentText = (TextView) findViewById(R.id.content);
        referenceLayout = (FrameLayout) findViewById(R.id.referenceLayout);
        onlyContentText = (TextView) findViewById(R.id.onlyContent);
        referenceHeaderIcon = (SimpleDraweeView) findViewById(R.id.referenceHeaderIcon);
        referenceContentText = (TextView) findViewById(R.id.referenceContent);
        
        // The avatar and the name get this listener as well, so onClick can tell them apart from
        // the row by view ID.
        headImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        this.setOnClickListener(this);
	}
	
	public final void bind(MYNewsInfo info) {
		// Missing info or a missing template leaves the row untouched.
		if (info != null && info.news_miagroup_template != null) {
			miaGroupTemplate = info.news_miagroup_template;
            timeText.setText(info.create_time);
            // Without user_info, the avatar and the name keep whatever an earlier bind set.
            if (miaGroupTemplate.user_info != null) {
                ImageHelper.display(miaGroupTemplate.user_info.icon, headImage);
                nameText.setText(miaGroupTemplate.user_info.getName());
            }
            contentText.setText(miaGroupTemplate.news_text);

            // The quote block shows only when refer text exists. The refer image then picks
            // between the text-only view and the icon-plus-text pair, so exactly one of the two is
            // visible.
            if (TextUtils.isEmpty(miaGroupTemplate.news_refer_text)) {
                referenceLayout.setVisibility(View.GONE);

            }else{
                referenceLayout.setVisibility(View.VISIBLE);
                if (miaGroupTemplate.news_refer_image == null || TextUtils.isEmpty(miaGroupTemplate.news_refer_image.getUrl())) {
                    onlyContentText.setVisibility(View.VISIBLE);
                    onlyContentText.setText(miaGroupTemplate.news_refer_text);
                    referenceHeaderIcon.setVisibility(View.GONE);
                    referenceContentText.setVisibility(View.GONE);
                }else{
                    onlyContentText.setVisibility(View.GONE);
                    referenceHeaderIcon.setVisibility(View.VISIBLE);
                    referenceContentText.setVisibility(View.VISIBLE);
                    referenceContentText.setText(miaGroupTemplate.news_refer_text);
                    ImageHelper.display(miaGroupTemplate.news_refer_image.getUrl(), referenceHeaderIcon);
                }
            }
		}
	}

	@Override
	public void onClick(View v) {
		// The avatar and the name share the user-space route; every other click, including one on
		// the row itself, opens the redirect URL.
		if (v.getId() == R.id.headImage || v.getId() == R.id.name) {
			ActivityLauncher.openUserSpaceDefault(getContext(), miaGroupTemplate.user_info);
		}else {
			ActivityLauncher.openUrl(getContext(), miaGroupTemplate.redirect_url);
		}
	}
}
