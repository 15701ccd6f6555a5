/*
 * Assigns MiaFansDetailDialog's three view fields from a source view by id, and clears them on
 * unbind.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;

public class MiaFansDetailDialog_ViewBinding implements Unbinder {
    private MiaFansDetailDialog target;

    public MiaFansDetailDialog_ViewBinding(MiaFansDetailDialog target, View source) {
        this.target = target;
        // A missing id or a wrong view type fails with an exception that names the field.
        target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
        target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", SimpleDraweeView.class);
        target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
    }

    @Override
    public final void unbind() {
        MiaFansDetailDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.close = null;
            target.wechat = null;
            target.btSave = null;
        }
    }
}
