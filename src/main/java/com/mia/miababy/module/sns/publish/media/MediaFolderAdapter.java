/*
 * Feeds a list of media folders plus an extra first row that stands for all media. getCount is the
 * folder count plus one, and row n above zero shows folders[n-1]. The first row's title is
 * folderTitle followed by the total file count over all folders. Its cover is borrowed from the
 * first folder, preferring the cover's mThumb over its path. Rows recycle their views through a
 * FolderViewHolder kept in each view's tag.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.Folder;
import com.mia.miababy.uiwidget.RatioFrescoImageView;

import java.util.ArrayList;
import java.util.List;

//文件夹列表
public final class MediaFolderAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts as an empty list, so getCount is 1 before setFolders is ever called.
     */
    private List<Folder> folders = new ArrayList<Folder>();
    /**
     * Zero is the all-media row.
     */
    private int selectedIndex = 0;
    private String folderTitle;
    private boolean useThumb = true;

    public MediaFolderAdapter(Context context) {
        this.context = context;
    }

    /**
     * A non-empty list is stored by reference, not copied. A null or empty argument instead clears
     * whichever list is currently held, which may be a list a caller passed in earlier. Example:
     * after three folders, passing an empty list leaves getCount at 1.
     */
    public final void setFolders(List<Folder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    public final void setFolderTitle(String string) {
        this.folderTitle = string;
    }

    @Override
    public final int getCount() {
        // One extra for the all-media row: three folders give a count of 4.
        return this.folders.size() + 1;
    }

    @Override
    public final Object getItem(int position) {
        return this.getFolder(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    // position 0 is the "all media" entry, so it has no folder
    private Folder getFolder(int position) {
        if (position == 0) {
            return null;
        } else {
            return this.folders.get(position - 1);
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FolderViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.multi_image_list_item_folder, null);
            // The holder's constructor stores itself as the view's tag, and the recycle branch
            // below reads it back from there.
            holder = new FolderViewHolder(convertView);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }

        if (holder != null) {
            if (position == 0) {
                // Example: folderTitle "All" with folders holding 5 and 3 media files gives
                // "All(8)".
                String title = this.folderTitle + "(" + getTotalMediaCount() + ")";
                holder.nameText.setText(title);
                if (folders.size() > 0) {
                    Folder folder = folders.get(0);
                    // useThumb is private and is only ever set to true in this class.
                    if (useThumb) {
                        if (TextUtils.isEmpty(folder.cover.mThumb)) {
                            ImageHelper.displayThumbnail("file://"+folder.cover.path, holder.cover);
                        } else {
                            ImageHelper.displayThumbnail("file://"+folder.cover.mThumb, holder.cover);
                        }
                    } else {
                        ImageHelper.display("", holder.cover);
                    }
                }
            } else {
                holder.bind(getFolder(position), this.useThumb);
            }
            // The indicator is hidden on every row, whatever selectedIndex holds.
            holder.indicator.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Sums mediaFiles.size() over all folders; an empty list gives 0.
     */
    private int getTotalMediaCount() {
        int count = 0;
        if (this.folders != null && folders.size() > 0) {
            for (Folder folder : folders) {
                count += folder.mediaFiles.size();
            }
        }
        return count;
    }

    /**
     * Returns early on an unchanged index, so no redraw is requested.
     */
    public final void setSelectedIndex(int index) {
        if (this.selectedIndex == index) {
            return;
        }

        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public static final class FolderViewHolder {
        private RatioFrescoImageView cover;
        private TextView nameText;
        private ImageView indicator;

        public FolderViewHolder(View convertView) {
            this.cover = (RatioFrescoImageView) convertView.findViewById(R.id.cover);
            this.nameText = (TextView) convertView.findViewById(R.id.name);
            this.indicator = (ImageView) convertView.findViewById(R.id.indicator);

            convertView.setTag(this);
        }

        /**
         * Unlike the all-media row, this uses the cover's path, never mThumb, and calls display
         * rather than displayThumbnail.
         */
        public final void bind(Folder folder, boolean useThumb) {

            this.nameText.setText(folder.name + "(" + folder.getSize() + ")");
            if (useThumb) {
                ImageHelper.display("file://" + folder.cover.path, this.cover);
            } else {
                ImageHelper.display("", this.cover);
            }
        }
    }

}
