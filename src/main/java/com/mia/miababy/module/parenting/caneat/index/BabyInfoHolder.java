/*
 * Inflates the baby header row of the personalised index once and keeps its avatar, name and match
 * views, so the adapter can fill them again without looking them up. The adapter stores the holder
 * as the root view's tag and calls bind for each baby info row.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.CanEatBabyInfo;

public final class BabyInfoHolder {
    private Context context;
    private View rootView;

    private SimpleDraweeView avatarView;
    private TextView nameView;
    private TextView matchView;

    public BabyInfoHolder(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.caneat_index_custom_user_info_view, null);

        this.avatarView = (SimpleDraweeView) this.rootView.findViewById(R.id.user_header);
        this.nameView = (TextView) this.rootView.findViewById(R.id.baby_name);
        this.matchView = (TextView) this.rootView.findViewById(R.id.baby_match);
    }

    public final View getView() {
        return this.rootView;
    }

    /**
     * Loads the avatar through the image helper and copies title and desc straight into the two
     * text views.
     */
    public final void bind(CanEatBabyInfo data) {
        ImageHelper.display(data.avatar, this.avatarView);
        this.nameView.setText(data.title);
        this.matchView.setText(data.desc);
    }

}
