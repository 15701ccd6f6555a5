/*
 * Looks up the channel row's nine child views by id, seven text views and two linear layouts, and
 * stores them in the row's fields; `unbind` nulls all nine. `findRequiredViewAsType` fails, naming
 * the quoted field, if an id is missing from the inflated layout or has the wrong view type. The
 * `target` reference also acts as a once-only guard: `unbind` clears it before nulling the fields,
 * so a second call throws `IllegalStateException`.
 */
package com.mia.miababy.module.plus.experience;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class PlusExperienceChannelView_ViewBinding implements Unbinder {

    private PlusExperienceChannelView target;

    public PlusExperienceChannelView_ViewBinding(PlusExperienceChannelView target, View source) {
        this.target = target;
        // The views are found in `source`; the row's `ButterKnife.bind(this)` passes the row
        // itself as both target and source.
        target.mGo = Utils.findRequiredViewAsType(source, R.id.go, "field 'mGo'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'mSubTitle'", TextView.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.title_container, "field 'mTitleContainer'", LinearLayout.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'mDesc'", TextView.class);
        target.mRemarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarks'", TextView.class);
        target.mWord1 = Utils.findRequiredViewAsType(source, R.id.word1, "field 'mWord1'", TextView.class);
        target.mWord2 = Utils.findRequiredViewAsType(source, R.id.word2, "field 'mWord2'", TextView.class);
        target.mWordContainer = Utils.findRequiredViewAsType(source, R.id.word_container, "field 'mWordContainer'", LinearLayout.class);
    }

    @Override
    public final void unbind() {
        PlusExperienceChannelView target = this.target;
        // A null `target` means the bindings were already cleared, so this stops a repeated
        // `unbind`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGo = null;
        target.mTitle = null;
        target.mSubTitle = null;
        target.mTitleContainer = null;
        target.mDesc = null;
        target.mRemarks = null;
        target.mWord1 = null;
        target.mWord2 = null;
        target.mWordContainer = null;
    }
}
