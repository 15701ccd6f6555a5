/*
 * Row view for a picture-and-text notice, showing a time, a title, body text, an optional cover
 * image and a badge icon chosen from the template's mark type. bind keeps the template, and a tap
 * anywhere on the row opens that template's redirect URL.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYNewsInfo;
import com.mia.miababy.model.MYNewsTextPicTemplate;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 图文混排类
 */
public class NewsMarkItem extends LinearLayout implements View.OnClickListener {
	private TextView timeText;
    private TextView titleText;
    private SimpleDraweeView coverImage;
    private ImageView markIcon;
    private TextView contentText;
    /**
     * Filled by bind; onClick reads its redirect_url.
     */
    private MYNewsTextPicTemplate textPicTemplate;
    
	public NewsMarkItem(Context context) {
		this(context, null);
	}

	public NewsMarkItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewsMarkItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
        inflate(this.getContext(), R.layout.news_mark_item, this);
        
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        
        timeText = (TextView) findViewById(R.id.time);
        titleText = (TextView) findViewById(R.id.title);
        coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
        markIcon = (ImageView) findViewById(R.id.markIcon);
        contentText = (TextView) findViewById(R.id.content);
        this.setOnClickListener(this);
	}
	
	public final void bind(MYNewsInfo info) {
		// Missing info or a missing text-picture template leaves the row as it was.
		if (info != null && info.news_text_pic_template != null) {
			textPicTemplate = info.news_text_pic_template;
            timeText.setText(info.create_time);
            titleText.setText(textPicTemplate.news_title);
            contentText.setText(textPicTemplate.news_text);

            // The cover shows only when the image object has a non-empty URL. Otherwise it is set
            // to GONE, so it takes no space in the layout.
            if (textPicTemplate.news_image != null && !TextUtils.isEmpty(textPicTemplate.news_image.getUrl())) {
            	ImageHelper.display(textPicTemplate.news_image.getUrl(), coverImage);
            	coverImage.setVisibility(View.VISIBLE);
            }else{
            	coverImage.setVisibility(View.GONE);
            }


            // mark_icon_type "essence" and "money" map to their drawables. Any other value,
            // including null, clears the icon, so a reused row shows no old badge.
            if ("essence".equals(textPicTemplate.mark_icon_type)) {
            	markIcon.setImageResource(R.drawable.news_mark_icon_good);
            }else if ("money".equals(textPicTemplate.mark_icon_type)){
            	markIcon.setImageResource(R.drawable.news_mark_icon_money);
            }else {
            	markIcon.setImageDrawable(null);
			}
		}
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.openUrl(getContext(), this.textPicTemplate.redirect_url);
	}
}
