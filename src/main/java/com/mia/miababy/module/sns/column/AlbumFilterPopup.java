package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.ColumnAlbum;

import java.util.ArrayList;

/**
 * A drop-down list of albums; the chosen one is marked, and a tap tells the listener and closes the
 * list.
 */
public class AlbumFilterPopup extends PopupWindow {
    private final Context context;
    private final LinearLayout listLayout;
    private AlbumFilterListener albumSelectListener;

    public AlbumFilterPopup(Context context) {
        super(context);
        this.context = context;
        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(0xFFFFFFFF);
        setContentView(listLayout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setData(ArrayList<ColumnAlbum> albums, ColumnAlbum selected) {
        listLayout.removeAllViews();
        int padding = UiUtils.dpToPx(12f);
        for (final ColumnAlbum album : albums) {
            TextView item = new TextView(context);
            item.setPadding(padding, padding, padding, padding);
            item.setText(album.title);
            item.setTextColor(album == selected ? 0xFFFC7297 : 0xFF333333);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (albumSelectListener != null) {
                        albumSelectListener.onAlbumSelected(album);
                    }
                    dismiss();
                }
            });
            listLayout.addView(item);
        }
    }

    public void setOnAlbumSelectListener(AlbumFilterListener listener) {
        albumSelectListener = listener;
    }
}
