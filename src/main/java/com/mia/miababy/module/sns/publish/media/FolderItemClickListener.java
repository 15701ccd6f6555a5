/*
 * Handles a tap in the folder list. It marks the row as selected, hides the list, and switches the
 * grid to that folder's files or to all files. It then scrolls the grid back to its first item. It
 * writes MediaLoader's package-private fields directly, so selectedFolder and the title stay
 * matched to what the grid shows.
 */
package com.mia.miababy.module.sns.publish.media;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.mia.miababy.model.Folder;

final class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final MediaLoader owner;

    FolderItemClickListener(MediaLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.folderAdapter.setSelectedIndex(position);
        owner.folderList.setVisibility(View.GONE);

        // Row 0 is the all-media entry, so it clears selectedFolder and restores the full list
        // that MediaLoader loaded.
        if (position == 0) {
            owner.titleView.setText(owner.getAllTitle());
            owner.selectedFolder = null;
            owner.mediaAdapter.setMediaFiles(owner.mediaFiles);
        } else {
            Adapter adapter = parent.getAdapter();
            Folder folder = (Folder) adapter.getItem(position);
            // A null item leaves the title, selectedFolder and grid unchanged, although the
            // selected index and the hidden list are already applied.
            if (folder != null) {
                owner.selectedFolder = folder;
                owner.titleView.setText(folder.name);
                owner.mediaAdapter.setMediaFiles(owner.selectedFolder.mediaFiles);
            }
        }
        owner.recyclerView.scrollToPosition(0);
    }

}
