/*
 * Builds the report editing form: product header, text input, and a grid of up to nine local
 * images, one of which is marked as the cover. Tapping the add tip or the grid's trailing add cell
 * opens the camera for the slots still free. The results come back through handleActivityResult,
 * which updates mediaFiles and redraws the grid. Image cells are ToppickReportImageCoverView
 * instances that call back into onCoverSelected. Those calls change selectedFile, and the adapter
 * reads selectedFile to decide which cell shows its title. The host activity must forward its
 * onActivityResult here for images to appear.
 */
package com.mia.miababy.module.toppick.report.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class ToppickReportCreateEditView extends FrameLayout implements View.OnClickListener, ToppickReportImageCoverView.OnCoverImageChangedListener {

    private SimpleDraweeView productImage;
    private TextView productName;
    private EditText contentInput;
    private GridView imageGrid;
    private View addTipView;
    /**
     * Current cover image. It is null until the grid first draws position 0, or after the chosen
     * file leaves mediaFiles.
     */
    private LocalMediaFile selectedFile;
    /**
     * Shared, live image list. The grid adapter, the preview launcher and each cover view all read
     * it, and its size is kept at nine or fewer by the camera count.
     */
    private ArrayList<LocalMediaFile> mediaFiles = new ArrayList<LocalMediaFile>(9);

    public ToppickReportCreateEditView(Context context) {
        super(context);
        inflate(context, R.layout.toppick_report_create_edit, this);
        productImage = (SimpleDraweeView) findViewById(R.id.toppick_report_product_image);
        productName = (TextView) findViewById(R.id.toppick_report_product_name);
        contentInput = (EditText) findViewById(R.id.toppick_report_content);
        addTipView = findViewById(R.id.toppick_report_image_add_tip);
        imageGrid = (GridView) findViewById(R.id.toppick_report_image_add_grid);
        addTipView.setOnClickListener(this);

        imageAdapter = new ImageGridAdapter();
        imageGrid.setAdapter(imageAdapter);
    }

    public LocalMediaFile getSelectedMediaFile() {
        return this.selectedFile;
    }

    public final void setProduct(String imageUrl, String name) {
        ImageHelper.display(imageUrl, productImage);
        productName.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toppick_report_image_add_tip:
            case android.R.id.button2: {
                // Asks the camera only for the free slots. With 3 images picked, count is 9 - 3 =
                // 6.
                int count = 9 - (mediaFiles != null ? mediaFiles.size() : 0);
                CameraActivity.CameraOptions options = new CameraActivity.CameraOptions();
                options.flagE = true;
                options.count = count;
                ActivityLauncher.openCamera((Activity) getContext(), 2001, options);
                break;
            }
            case android.R.id.button1: {
                // The view's tag must hold an Integer index into mediaFiles, or the unboxing cast
                // throws.
                int index = (Integer) v.getTag();
                ActivityLauncher.openImagePreviewDefault((Activity) getContext(), mediaFiles, index, ImagePreviewActivity.PreviewType.LocalPhotoPreview);
            }
        }
    }

    /**
     * Maps mediaFiles onto grid cells. One image cell is made per file, and an add cell is
     * appended while fewer than nine files exist.
     */
    private final class ImageGridAdapter extends BaseAdapter {

        @Override
        public final int getCount() {
            // Example: 0 files give 0 cells (the grid is empty and the add tip shows instead), 4
            // files give 5 cells, and 9 files give 9 cells with no add cell.
            int count = mediaFiles != null ? mediaFiles.size() : 0;
            if (count == 0) {
                return 0;
            }
            return count < 9 ? count + 1 : count;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final int getViewTypeCount() {
            return 2;
        }

        @Override
        public final int getItemViewType(int position) {
            // Positions inside the list are image cells (type 0). The single position past the end
            // is the add cell (type 1).
            if (position < mediaFiles.size()) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            // The list view recycles views per type because getViewTypeCount is 2, so a reused
            // convertView already matches the type here.
            if (convertView == null) {
                if (type == 0) {
                    ToppickReportImageCoverView coverView = new ToppickReportImageCoverView(getContext());
                    coverView.setOnCoverImageChanged(ToppickReportCreateEditView.this);
                    convertView = coverView;
                } else if (type == 1) {
                    ImageView imageView = new ImageView(getContext());
                    // This id routes the add cell's clicks to the same camera branch in onClick as
                    // the add tip.
                    imageView.setId(android.R.id.button2);
                    imageView.setOnClickListener(ToppickReportCreateEditView.this);
                    convertView = imageView;
                }
            }
            if (type == 0) {
                // Drawing the first cell picks a default cover when none is set. This is how
                // selectedFile gets its first value after images are added or the old cover is
                // removed.
                if(position == 0 && selectedFile == null) {
                    selectedFile = mediaFiles.get(position);
                }
                ToppickReportImageCoverView coverView = (ToppickReportImageCoverView) convertView;
                coverView.bind(mediaFiles, position);
                // The match uses equals, so a file equal to the cover but not the same object also
                // shows the title.
                if (selectedFile != null && selectedFile.equals(mediaFiles.get(position))) {
                    coverView.showTitle();
                } else {
                    coverView.hideTitle();
                }
            }
            if (type == 1) {
                ((ImageView) convertView).setImageResource(R.drawable.publish_add_pic_button);
            }
            return convertView;
        }

    }

    /**
     * Assigned once in the constructor. handleActivityResult and onCoverSelected use it to redraw
     * after changes.
     */
    private final ImageGridAdapter imageAdapter;

    public String getReportContent() {
        // Surrounding whitespace is trimmed, so the length below counts only the trimmed text.
        return contentInput.getText().toString().trim();
    }

    public int getReportContentLength() {
        return getReportContent().length();
    }

    public int getReportImageCount() {
        return mediaFiles.size();
    }

    public List<LocalMediaFile> getReportImageList() {
        // Returns the backing list itself, so changes made by the caller show up in the grid on
        // its next redraw.
        return mediaFiles;
    }

    /**
     * Only successful results are handled. Any other result code leaves the list and the grid
     * unchanged.
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode){
            case 2001:
                // Camera output is appended to the images already there.
                List<LocalMediaFile> outputs = (List<LocalMediaFile>) data.getSerializableExtra("output");
                if (null != outputs) {
                    mediaFiles.addAll(outputs);
                }
                // The add tip is shown only when the list is empty, the same case in which
                // getCount returns 0 cells.
                addTipView.setVisibility(mediaFiles.isEmpty() ? View.VISIBLE : View.GONE);
                // A cover that is no longer in the list is cleared, so the next draw of position 0
                // picks a new default.
                if (null != selectedFile && !mediaFiles.contains(selectedFile)) {
                    selectedFile = null;
                }
                imageAdapter.notifyDataSetChanged();
                break;
            case 10020:
                // The preview result replaces the whole list, which lets images deleted in the
                // preview drop out here.
                List<LocalMediaFile> selected = (List<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
                mediaFiles.clear();
                if (null != selected) {
                    mediaFiles.addAll(selected);
                }
                addTipView.setVisibility(mediaFiles.isEmpty() ? View.VISIBLE : View.GONE);
                if (null != selectedFile && !mediaFiles.contains(selectedFile)) {
                    selectedFile = null;
                }
                imageAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public final void onCoverSelected(LocalMediaFile file) {
        // The check compares references. Picking the same object again skips the redraw.
        if(selectedFile == file) {
            return;
        }
        selectedFile = file;
        imageAdapter.notifyDataSetChanged();
    }
}
