package com.mia.miababy.module.sns.column;

import com.mia.miababy.model.ColumnAlbum;

/**
 * Told which album was chosen in the album filter.
 */
public interface AlbumFilterListener {
    void onAlbumSelected(ColumnAlbum album);
}
