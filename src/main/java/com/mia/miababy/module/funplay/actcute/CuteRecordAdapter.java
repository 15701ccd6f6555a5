package com.mia.miababy.module.funplay.actcute;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.module.sns.old.subjectwidget.MYGroupWidgetPlayButton;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.image.ImageLoader;

import java.util.ArrayList;

/**
 * The rows of the act-cute page: the act-cute's photo, its shout and description, its voice clip
 * when it has one, and the toolbar with its price, payments and income.
 */
final class CuteRecordAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<MYActCute> data = new ArrayList<>();

    CuteRecordAdapter(Context context) {
        this.context = context;
    }

    final void setData(ArrayList<MYActCute> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public MYActCute getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.actcute_detail_item, parent, false);
        MYActCute cute = getItem(position);
        RatioFrescoImageView photo = (RatioFrescoImageView) view.findViewById(R.id.cute_photo);
        photo.setRatio(1, 1);
        ImageLoader.load(cute.getImageUrl(), photo);
        ((TextView) view.findViewById(R.id.cute_shout)).setText(cute.shout);
        ((TextView) view.findViewById(R.id.cute_desc)).setText(cute.getContentDesc());
        MYGroupWidgetPlayButton sound = (MYGroupWidgetPlayButton) view.findViewById(R.id.cute_sound);
        sound.setVisble(cute.getSoundsLength() > 0);
        if (cute.getSoundsLength() > 0) {
            sound.setPlayerPath(cute.getSounds());
            sound.setTime2(cute.getSoundsLength());
            sound.hideCloseButton();
        }
        ((MyGroupWidgetActCuteToolBar) view.findViewById(R.id.cute_toolbar)).setData(cute);
        return view;
    }
}
