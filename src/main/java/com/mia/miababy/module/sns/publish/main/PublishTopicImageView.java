/*
 * One image block inside RichTextEditor: it inflates a layout holding an image view and a delete
 * button, and shows a local file scaled to fit the screen width. loadImage records the file path
 * and the original pixel size in an MYImage, which getImagePath returns for the publish request.
 * The delete button's listener is built with this view.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;

public class PublishTopicImageView extends FrameLayout {

    private MYImage image = new MYImage();
    private SimpleDraweeView imageView;
    public OnImageDeleteListener imageDeleteListener;
    private String localPath;

    public PublishTopicImageView(Context context) {
        super(context);
        this.inflate(this.getContext(), R.layout.sns_publish_topic_image, this);
        imageView = (SimpleDraweeView)this.findViewById(R.id.image);
        this.findViewById(R.id.delete).setOnClickListener(new ImageDeleteClickListener(this));
    }

    /**
     * Reads only the file's bounds, not its pixels, to get its size. The MYImage keeps the
     * original size, while the displayed size is scaled down to the screen width with the ratio
     * kept; for example, a 2000x1500 file on a 1080 px wide screen shows at 1080x810.
     */
    public final void loadImage(String path) {
        localPath = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth;
        int height = options.outHeight;
        image.local_url = path;
        image.width = width;
        image.height = height;

        if(width > UiUtils.getScreenWidth()) {
            width = UiUtils.getScreenWidth();
            height = (int) ((float)(UiUtils.getScreenWidth() * height) / image.width);
        }

        imageView.setAspectRatio((float)width / height);
        ImageHelper.displayResized("file://" + path, imageView, width, height);
    }

    /**
     * Returns the MYImage itself, not a path string.
     */
    public MYImage getImagePath() {
        return image;
    }

    public void setOnImageDeleteListener(OnImageDeleteListener listener) {
        imageDeleteListener = listener;
    }

    public interface OnImageDeleteListener {
        void onDelete(View v);
    }
}
