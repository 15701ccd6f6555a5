package com.mia.miababy.module.sns.old.subjectwidget;

import android.content.Context;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.module.sns.home.SnsActionHandler;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * An act-cute's action bar: comment and share open the act-cute's page (its comments, its
 * toolbar's share); an act-cute has no delete.
 */
final class CuteActionHelper implements View.OnClickListener {
    final Context context;
    SnsActionHandler handler;
    MYActCute cute;

    CuteActionHelper(Context context, MYGroupWidgetActionBar bar) {
        this.context = context;
        bar.findViewById(R.id.comment_layout).setOnClickListener(this);
        bar.findViewById(R.id.share_layout).setOnClickListener(this);
        bar.findViewById(R.id.line_for_delete).setVisibility(View.GONE);
        bar.findViewById(R.id.delete_layout).setVisibility(View.GONE);
    }

    final void bindData(MYActCute cute) {
        this.cute = cute;
    }

    @Override
    public final void onClick(View v) {
        if (cute != null) {
            ActivityLauncher.openActCuteDetail(context, cute.id);
        }
    }
}
