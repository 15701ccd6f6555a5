/*
 * Header of the album screen, showing the album title and intro with a play button. setData stores
 * the album, which the play button's listener reads to open the player.
 */
package com.mia.miababy.module.parenting.story.album;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.StoryAlbum;

public class StoryAlbumHeaderView extends LinearLayout {

    /**
     * Read by HeaderPlayClickListener; it stays null until setData receives non-null data.
     */
    StoryAlbum album;

    private TextView titleText;
    private TextView playButton;
    private TextView descriptionText;

    public StoryAlbumHeaderView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.inflate(this.getContext(), R.layout.parenting_sotry_album_header_item, this);
        this.titleText = (TextView) this.findViewById(R.id.hedaer_title);
        this.playButton = (TextView) this.findViewById(R.id.play);
        this.descriptionText = (TextView) this.findViewById(R.id.description);

        this.playButton.setOnClickListener(new HeaderPlayClickListener(this));
    }

    public void setData(StoryAlbum data) {
        // A null argument leaves the previous album and texts in place.
        if(data == null) return;
        this.album = data;
        this.titleText.setText(this.album.title);
        this.descriptionText.setText(this.album.intro);
    }

}
