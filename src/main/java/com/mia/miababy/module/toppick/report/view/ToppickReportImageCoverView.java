/*
 * Shows one local image thumbnail in the report grid, plus a title view used to mark the cover
 * image. bind stores the shared list, the position and the file at that position. All touches go
 * to a GestureDetector whose CoverGestureListener reads these package-private fields. That
 * listener opens a preview or reports the file through OnCoverImageChangedListener. The owning
 * grid decides title visibility through showTitle and hideTitle.
 */
package com.mia.miababy.module.toppick.report.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;

import java.util.ArrayList;

public class ToppickReportImageCoverView extends FrameLayout {

    /**
     * Receives the file whose cell was double-tapped.
     */
    public interface OnCoverImageChangedListener {
        public void onCoverSelected(LocalMediaFile file);
    }

    /**
     * Package-private so CoverGestureListener can reach it. It may be null, in which case a double
     * tap only shows the title.
     */
    OnCoverImageChangedListener listener;
    public void setOnCoverImageChanged(OnCoverImageChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Square thumbnail side, one fifth of the screen width. For example, 1080 px gives 216 px.
     */
    private int imageSize;
    int position;
    TextView titleView;
    private SimpleDraweeView coverImage;
    ArrayList<LocalMediaFile> mediaList = new ArrayList<LocalMediaFile> (9);

    LocalMediaFile media;
    /**
     * Field initializers run after the FrameLayout constructor, so getContext() already returns
     * the view's context here.
     */
    GestureDetector gestureDetector = new GestureDetector(getContext(), new CoverGestureListener(this));

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event goes only to the detector, and its result tells the view whether it
        // handled the event.
        return gestureDetector.onTouchEvent(event);
    }

    public ToppickReportImageCoverView(Context context) {
        this(context, null);
    }

    public ToppickReportImageCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToppickReportImageCoverView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.toppick_report_image_cover, this);
        coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
        titleView = (TextView) findViewById(R.id.coverTitle);
        imageSize = UiUtils.getScreenWidth() / 5;
    }

    public final void bind(ArrayList<LocalMediaFile> files, int position) {
        // Null or empty input keeps the previous binding and image unchanged.
        if(null == files || files.isEmpty()) {
            return;
        }
        // The position must be a valid index into files, or get throws.
        media = files.get(position);
        this.position = position;
        // The list is stored as the caller's own object, so the preview sees the caller's current
        // images.
        this.mediaList = files;
        // Builds a file URI from the local path so the image loader reads from disk.
        StringBuilder sb = new StringBuilder("file://").append(media.path);
        ImageHelper.displayResized(sb.toString(), coverImage, imageSize, imageSize);
    }

    public final void hideTitle(){
        titleView.setVisibility(View.GONE);
    }

    public final void showTitle() {
        titleView.setVisibility(View.VISIBLE);
    }

}
