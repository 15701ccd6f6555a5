/*
 * Binds three views of SkinDiaryRankView by id: the description title, the description text and
 * the ranking container. unbind nulls them again. Each lookup checks the class and throws
 * IllegalStateException naming the field if the view is missing or of another type. The three
 * ranking rows are not bound here; SkinDiaryRankView finds them itself by name.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class SkinDiaryRankView_ViewBinding implements Unbinder {
  private SkinDiaryRankView target;

  public SkinDiaryRankView_ViewBinding(SkinDiaryRankView target, View source) {
    this.target = target;

    target.mSkinDescTitle = Utils.findRequiredViewAsType(source, R.id.skin_desc_title, "field 'mSkinDescTitle'", TextView.class);
    target.mSkinDesc = Utils.findRequiredViewAsType(source, R.id.skin_desc, "field 'mSkinDesc'", TextView.class);
    target.mSkinRankContainer = Utils.findRequiredViewAsType(source, R.id.skin_rank_container, "field 'mSkinRankContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SkinDiaryRankView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSkinDescTitle = null;
    target.mSkinDesc = null;
    target.mSkinRankContainer = null;
  }
}
