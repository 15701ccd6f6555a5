/*
 * Shows a tappable white filter header holding a column album's title. A tap anywhere on it passes
 * this view to the registered AlbumFilterClickListener, and setArrowState flips the title's
 * selected state.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.ColumnAlbum;

public class ColumnAlbumFilterView extends LinearLayout implements View.OnClickListener{
	private TextView titleView;
	private ColumnAlbum columnAlbum;
	private AlbumFilterClickListener albumFilterClickListener;

	public ColumnAlbumFilterView(Context context) {
		this(context, null);
	}

	public ColumnAlbumFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
		// -1 is the ARGB int for opaque white.
		this.setBackgroundColor(-1);
		inflate(context, R.layout.column_album_filter_view, this);
		titleView = (TextView) findViewById(R.id.title_view);
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps made before a listener is set are dropped.
		if (this.albumFilterClickListener != null){
			albumFilterClickListener.onFilterClick(this);
		}
	}

	public void setArrowState(boolean down){
		titleView.setSelected(down);
	}

	/**
	 * A null album is stored but leaves the previous title on screen.
	 */
	public void setColumnAlbum(ColumnAlbum columnAlbum){
		this.columnAlbum = columnAlbum;
		if (this.columnAlbum != null){
			titleView.setText(this.columnAlbum.title);
		}
	}

	public void setOnAlbumFilterClickListener(AlbumFilterClickListener albumFilterClickListener){
		this.albumFilterClickListener = albumFilterClickListener;
	}
}
