/*
 * Bottom-anchored dialog that shows selectable banks in a two-column grid. The constructor sizes
 * the window and wires the adapter once. setBankList then supplies the data and the selection
 * listener together and refreshes the grid. Each bound cell gets a BankItemClickListener, which
 * reaches the listener through the adapter's dialog field, reports the chosen bank and dismisses
 * the dialog.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.DrawcashBankInfo;

import java.util.ArrayList;

public final class BankListDialog extends Dialog {
    private ArrayList<DrawcashBankInfo> bankList;
    private RecyclerView recyclerView;
    private BankListAdapter adapter;
    /**
     * Package-visible so BankItemClickListener can reach it. It stays null until setBankList is
     * called with a non-null list.
     */
    OnBankSelectedListener listener;

    public interface OnBankSelectedListener {
        void onBankSelected(DrawcashBankInfo bankInfo);
    }

    public BankListDialog(Context context) {
        super(context, R.style.ShareDialog);
        getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.bind_bank_list_dialog);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Full display width.
        attributes.width = UiUtils.getDisplayWidth();
        // Three fifths of the real display height in integer math: for 1920 pixels, 1920 / 5 =
        // 384, times 3 = 1152.
        attributes.height = UiUtils.getRealDisplayHeight() / 5 * 3;
        // Cancel closes the dialog without calling the selection listener.
        findViewById(R.id.cancel_btn).setOnClickListener(new CancelClickListener(this));
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        adapter = new BankListAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final void setBankList(ArrayList<DrawcashBankInfo> bankInfoList, OnBankSelectedListener listener) {
        // A null list returns early and keeps the previous list and listener, so it cannot clear
        // the grid.
        if (bankInfoList == null) {
            return;
        }
        bankList = bankInfoList;
        this.listener = listener;
        adapter.notifyDataSetChanged();
    }

    final class BankListAdapter extends RecyclerView.Adapter {
        /**
         * Gives click listeners built with this adapter a way to reach the dialog's listener and
         * dismiss the dialog.
         */
        final BankListDialog dialog = BankListDialog.this;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.bind_bank_list_dialog_item_view, parent, false);
            return new BankViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is always below getItemCount, which is the list size, so the lookup stays
            // in range.
            DrawcashBankInfo bankInfo = dialog.bankList.get(position);

            BankViewHolder viewHolder = (BankViewHolder) holder;
            ImageHelper.display(bankInfo.bank_logo, viewHolder.icon);
            viewHolder.nameView.setText(bankInfo.bank_name);
            // A fresh listener is attached on every bind, so a recycled cell reports the bank it
            // shows now, not the one it showed before.
            viewHolder.itemView.setOnClickListener(new BankItemClickListener(this, bankInfo));
        }

        @Override
        public final int getItemCount() {
            // Reports zero rows until a list is set, so binding never reads a null list.
            return dialog.bankList == null ? 0 : dialog.bankList.size();
        }

        public final class BankViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameView;
            public final SimpleDraweeView icon;

            public BankViewHolder(View view) {
                super(view);
                this.icon = (SimpleDraweeView) view.findViewById(R.id.bank_icon_view);
                this.nameView = (TextView) view.findViewById(R.id.bank_name_view);
            }
        }
    }
}
