/*
 * A horizontal photo strip for skin test records, drawn over a white band. setImages marks one
 * photo selected, passes the list to the inner adapter and scrolls to that photo. The adapter
 * appends an extra blank entry and creates a SkinDiaryImageView for each item. It attaches click
 * and long-click handlers that report selection and deletion by id through the ImageActionListener
 * stored on this view.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SkinTestPhotoInfo;

import java.util.ArrayList;

public class SkinUserImageListView extends FrameLayout {

    /**
     * Package-visible so the click, long-click and confirm-delete handlers can read it; it stays
     * null until setImages is given a listener.
     */
    ImageActionListener imageListener;
    private ImageAdapter imageAdapter;
    private LinearLayoutManager layoutManager;

    public SkinUserImageListView(Context context) {
        this(context, null);
    }

    public SkinUserImageListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinUserImageListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The white band is 100dp tall, spans the screen width and sits 15dp from the top. It is
        // added first so the RecyclerView added later draws over it.
        View bg = new View(context);
        bg.setBackgroundResource(R.color.white);
        LayoutParams layoutParams = new LayoutParams(UiUtils.getScreenWidth(), UiUtils.dpToPx(100.0F));
        layoutParams.topMargin = UiUtils.dpToPx(15.0F);
        bg.setLayoutParams(layoutParams);
        addView(bg);

        this.setBackgroundResource(R.color.transparent);
        RecyclerView recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        imageAdapter = new ImageAdapter();
        recyclerView.setAdapter(imageAdapter);

        this.addView(recyclerView);
    }

    public final void setImages(ArrayList<SkinTestPhotoInfo> images, ImageActionListener listener, String sourceId) {
        // A null listener keeps any earlier listener rather than clearing it.
        if (listener != null){
            this.imageListener = listener;
        }
        // Stays 0 when the list is null or empty or no id matches, so the strip then scrolls to
        // the start.
        int position = 0;
        //设置当前选中的位置
        if (images != null && !images.isEmpty() && images.size() > 0){
            for (int i = 0; i < images.size(); i++){
                SkinTestPhotoInfo info = images.get(i);
                // Example: with three photos and an empty sourceId only index 2 is marked; with
                // sourceId equal to index 0's id, index 0 is marked and position is 0. isSelect
                // flags already true on other photos are left as they are.
                if (TextUtils.isEmpty(sourceId) && i == images.size() - 1){
                    //默认选中最后一张图片
                    info.isSelect = true;
                    position = i;
                }else if (!TextUtils.isEmpty(sourceId) && sourceId.equals(info.id)){
                    //选中当前位置的图片
                    info.isSelect = true;
                    position = i;
                }
            }
        }
        imageAdapter.setData(images);
        // Places the selected item 200 pixels from the strip's start edge.
        layoutManager.scrollToPositionWithOffset(position, 200);
    }

    /**
     * Callbacks fired by the item handlers, each given the id of the photo acted on.
     */
    public interface ImageActionListener{

        void onImageDelete(String source);
        void onImageSelected(String source);
    }

    final class ImageAdapter extends RecyclerView.Adapter {

        // outer view, read by the item listeners
        final SkinUserImageListView listView = SkinUserImageListView.this;

        private ArrayList<SkinTestPhotoInfo> images;

        /**
         * Modifies the caller's list: a blank SkinTestPhotoInfo is appended as the last item, so
         * three photos show four cells and a null list shows one. Selection in setImages runs
         * before this, so the blank entry is never marked.
         */
        public final void setData(ArrayList<SkinTestPhotoInfo> items){
            if (items == null){
                items = new ArrayList<>();
            }
            items.add(new SkinTestPhotoInfo());
            this.images = items;
            notifyDataSetChanged();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SkinDiaryImageView imageView = new SkinDiaryImageView(parent.getContext());
            return new ImageViewHolder(ImageAdapter.this, imageView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SkinDiaryImageView imageView = (SkinDiaryImageView)holder.itemView;
            // Handlers are recreated on each bind, so they always carry the info at the current
            // position, including the trailing blank entry.
            final SkinTestPhotoInfo info = images.get(position);
            imageView.setOnClickListener(new ImageClickListener(ImageAdapter.this, info));
            imageView.setOnLongClickListener(new ImageLongClickListener(ImageAdapter.this, info));
            // The second argument is true only for the first cell.
            imageView.setData(info, position == 0);
        }

        @Override
        public final int getItemCount() {
            // Zero before the first setData; after it, at least one because of the appended blank
            // entry.
            return images == null ? 0 : images.size();
        }
    }
}
