/*
 * Reacts to album-art fetch results by rebuilding and reposting the owner's media notification
 * when the fetched key equals the current metadata's icon URI string.
 */
package com.mia.miababy.module.parenting.story.play.controller;

import com.mia.miababy.module.parenting.story.play.util.AlbumArtCache;

final class AlbumArtUpdater extends AlbumArtCache.FetchCallback {

    private final MediaNotificationManager owner;

    AlbumArtUpdater(MediaNotificationManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAlbumArtReady(final String musicId) {
        // Refresh the notification only if the fetched art still belongs to the current item
        if (owner.metadata != null && owner.metadata.getDescription().getIconUri() != null &&
                owner.metadata.getDescription().getIconUri().toString().equals(musicId)) {
            // Reusing the same id replaces the posted notification instead of adding a second one.
            owner.notificationManager.notify(412, owner.createNotification());

        }
    }
}
