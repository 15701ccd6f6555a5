/*
 * Opens a RankNavDto's banner URL on click through ActivityLauncher, using the RankListActivity
 * held by the RankNavCallback as the context.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.dto.RankNavDto;
import com.mia.miababy.utils.ActivityLauncher;

final class RankNavBannerClickListener implements View.OnClickListener {
    final RankNavCallback callback;
    final RankNavDto dto;

    RankNavBannerClickListener(RankNavCallback callback, RankNavDto dto) {
        this.callback = callback;
        this.dto = dto;
    }

    @Override
    public final void onClick(View v) {
        // An empty or null URL makes the click do nothing; content and banner are not checked here
        // because RankNavCallback attaches this listener only when both are non-null.
        if (TextUtils.isEmpty(dto.content.banner.url)) return;
        ActivityLauncher.openUrl((Context) callback.activity, dto.content.banner.url);
    }
}
