/*
 * Connects the three view fields of SecondKillRushHeaderItemView to their views by id and clears
 * them again. The constructor runs when ButterKnife.bind is called on the target.
 * findRequiredViewAsType throws, naming the field, if a view is absent or of another type.
 */
package com.mia.miababy.module.secondkill.rushbuy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mia.miababy.R;

public class SecondKillRushHeaderItemView_ViewBinding implements Unbinder {
    private SecondKillRushHeaderItemView target;

    public SecondKillRushHeaderItemView_ViewBinding(SecondKillRushHeaderItemView target, View source) {
        this.target = target;

        target.mItemListView = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'mItemListView'", RecyclerView.class);
        target.mSingleItem = Utils.findRequiredViewAsType(source, R.id.single_view, "field 'mSingleItem'", SecondKilRushSinglelItemView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    }

    @Override
    public void unbind() {
        SecondKillRushHeaderItemView target = this.target;
        // unbind works once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItemListView = null;
        target.mSingleItem = null;
        target.mTitleView = null;
    }
}
