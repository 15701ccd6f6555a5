/*
 * Supplies the preview pager's pages, one zoomable PhotoDraweeView per image. previewType picks
 * the source: LocalPhotoPreview reads localFiles, while ProductRateImage and PhotoPreview read
 * items, which must then hold MYImage objects. getCount and instantiateItem read these fields, so
 * the type and lists must be set before the pager asks for pages. A tap on any photo calls the
 * dismiss listener. With saving enabled, a long press saves the image.
 */
package com.mia.miababy.module.sns.publish.media;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;

import java.util.ArrayList;

import photodraweeview.PhotoDraweeView;

public final class PreviewPagerAdapter extends PagerAdapter implements photodraweeview.OnPhotoTapListener {

    /**
     * Read only for the non-local types, and each page's entry is cast to MYImage.
     */
    private ArrayList<? extends MYData> items;

    private ArrayList<LocalMediaFile> localFiles;
    private ImagePreviewActivity.PreviewType previewType;
    private boolean saveEnabled;

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener listener;

    public final void setPreviewType(ImagePreviewActivity.PreviewType type) {
        previewType = type;
    }

    public final void setItems(ArrayList<? extends MYData> items) {
        this.items = items;
    }

    public final void setLocalFiles(ArrayList<LocalMediaFile> files) {
        localFiles = files;
    }

    public final void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        if (previewType == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
            // A missing list counts as zero pages rather than failing.
            return (localFiles == null) ? 0 : localFiles.size();
        }
        return (items == null) ? 0 : items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PhotoDraweeView photoView = (PhotoDraweeView) View.inflate(container.getContext(), R.layout.product_rate_item_photo_view, null);
        // For any other previewType, url stays null, yet the page is still inflated and added.
        String url = null;
        if (previewType == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
            String path = localFiles.get(position).path;
            url = path.startsWith("http") ? path : "file://" + path;
        } else if (previewType == ImagePreviewActivity.PreviewType.ProductRateImage
                || previewType == ImagePreviewActivity.PreviewType.PhotoPreview) {
            // Uses the large URL when present and falls back to getUrl only when large is null or
            // empty.
            if (TextUtils.isEmpty(((MYImage) items.get(position)).large)) {
                url = ((MYImage) items.get(position)).getUrl();
            } else {
                url = ((MYImage) items.get(position)).large;
            }
        }

        ImageHelper.displayWithListener(url, photoView, new PreviewImageLoadCallback(this, photoView));

        photoView.setOnPhotoTapListener(this);
        // The long-click listener reads the URL back from the tag. saveEnabled is checked only
        // here, so changing it later affects only pages created afterwards.
        if (saveEnabled) {
            photoView.setTag(url);
            photoView.setOnLongClickListener(new PreviewLongClickListener(this));
        }
        container.addView(photoView);
        return photoView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final void onPhotoTap() {
        if (this.listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public final int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every local-preview page. Other types
        // keep PagerAdapter's default, which leaves existing pages in place.
        if (previewType == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public final void setSaveEnabled(boolean enabled) {
        this.saveEnabled = enabled;
    }

}
