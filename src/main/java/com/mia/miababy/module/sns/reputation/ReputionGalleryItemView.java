/*
 * Item view for one subject in a gallery. It shows the author's nickname and avatar, the text, and
 * a square cover half the screen wide. The cover comes from the subject's first image, or else
 * from its first item's image. Views whose data is missing keep what they showed before.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.uiwidget.RatioFrescoImageView;

/**
 * 口碑转物料，图片item
 */
public class ReputionGalleryItemView extends LinearLayout {

    private TextView userNameView;
    private TextView contentView;
    private SimpleDraweeView coverImage;
    private RatioFrescoImageView headImage;

    public ReputionGalleryItemView(Context context) {
        this(context,null);
    }

    public ReputionGalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(VERTICAL);

        inflate(context, R.layout.repution_subject_gallery_item, this);

        this.coverImage = (SimpleDraweeView)findViewById(R.id.gallery_image);
        this.headImage = (RatioFrescoImageView) findViewById(R.id.headImage);
        this.userNameView = (TextView)findViewById(R.id.gallery_user_name);
        this.contentView = (TextView)findViewById(R.id.gallery_content);
    }

    public void setData(MYSubject subject) {
        if(subject == null){
            return;
        }

        if(subject.user_info != null){
            this.userNameView.setText(subject.user_info.nickname);
            // The avatar is loaded only when an icon exists; a null icon leaves the previous
            // avatar in place.
            if(subject.user_info.icon != null) {
                ImageHelper.display(subject.user_info.icon, this.headImage);
            }
        }

        this.contentView.setText(subject.text);
        // The cover is resized on every bind to half the screen width on both sides; for example,
        // a 1080 px wide screen gives a 540 x 540 px cover. The cast requires LinearLayout params
        // on the cover.
        ViewGroup.LayoutParams params = this.coverImage.getLayoutParams();
        ((LayoutParams) params).width = UiUtils.getScreenWidth() / 2;
        ((LayoutParams) params).height = UiUtils.getScreenWidth() / 2;
        this.coverImage.setLayoutParams(params);

        // Images take priority over items. With neither, no cover is requested and the old one
        // stays.
        if(subject.image_infos != null && subject.image_infos.size() > 0) {
            ImageHelper.display(subject.image_infos.get(0).getUrl(), this.coverImage);
        }else if(subject.items != null && subject.items.size() > 0) {
            ImageHelper.display(subject.items.get(0).item_img, this.coverImage);
        }
    }
}
