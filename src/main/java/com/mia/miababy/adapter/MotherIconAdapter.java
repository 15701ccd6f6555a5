package com.mia.miababy.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.model.MYMotherUser;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.commons.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the avatars of a mother activity's users into a row of its own.
 */
public class MotherIconAdapter {
    private final Context context;
    private final LinearLayout layout;
    private final ArrayList<MYMotherUser> users = new ArrayList<MYMotherUser>();

    public MotherIconAdapter(Context context, LinearLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    public void setData(List<MYMotherUser> list) {
        users.clear();
        users.addAll(list);
    }

    public void refresh() {
        layout.removeAllViews();
        int size = UiUtils.dpToPx(30f);
        for (MYMotherUser user : users) {
            RatioFrescoImageView icon = new RatioFrescoImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = UiUtils.dpToPx(5f);
            layout.addView(icon, params);
            ImageHelper.display(user.icon, icon);
        }
    }
}
