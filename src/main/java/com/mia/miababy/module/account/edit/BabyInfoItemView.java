/*
 * Shows one baby as a white, side-padded row holding the baby's nickname; ModifyPersonInfoActivity
 * stacks these rows in its baby list. bind stores the baby and a delete listener. A tap then opens
 * the add-baby screen with that baby. A long press opens a confirmation dialog, and each of its
 * two buttons gets a listener built from this row.
 */
package com.mia.miababy.module.account.edit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

public class BabyInfoItemView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Converted once per row from 15dp, so the left and right inset keeps its physical size on any
     * screen density.
     */
    private final int padding = UiUtils.dpToPx(15.0F);
    private TextView nameView;

    BabyInfo babyInfo;
    OnBabyInfoDeleteListener deleteListener;

    public BabyInfoItemView(Context context) {
        this(context, null);
    }

    public BabyInfoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabyInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setBackgroundColor(Color.WHITE);
        this.setPadding(padding, 0, padding, 0);

        // Inflating with this row as the root adds the layout as its children, which is why the
        // name view can be found on the next line.
        inflate(context, R.layout.modify_baby_info_item_view, this);
        this.nameView = (TextView) this.findViewById(R.id.user_baby_name);

        this.setOnClickListener(this);
        this.setOnLongClickListener(this);
    }

    public final void bind(BabyInfo babyInfo, OnBabyInfoDeleteListener deleteListener) {
        // A null baby is ignored outright, so the row keeps any earlier baby, listener and text.
        if (babyInfo == null) return;
        this.deleteListener = deleteListener;
        this.babyInfo = babyInfo;
        this.nameView.setText(babyInfo.baby_nickname);
    }

    @Override
    public void onClick(View v) {
        if (babyInfo != null) {
            ActivityLauncher.openAddBabyInfo(this.getContext(), babyInfo);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        MYAlertDialog dialog = new MYAlertDialog(this.getContext(), R.string.tips);
        dialog.setMessage(R.string.account_baby_info_delete_baby);
        dialog.setNegativeButton(R.string.cancel, new DismissClickListener(this));
        dialog.setPositiveButton(R.string.delete, new DeleteBabyConfirmListener(this));
        dialog.show();
        // Returning true consumes the long press, so releasing the finger does not also trigger
        // onClick.
        return true;
    }

    public interface OnBabyInfoDeleteListener {
        void onBabyInfoDelete(BabyInfo babyInfo);
    }
}
