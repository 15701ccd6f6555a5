/*
 * Row that shows one receiver option with a check mark and reports taps to a
 * ReceiverSelectListener. setData copies the title, description, check state and optional discount
 * tag from a RedBagReceiverInfo and keeps that object. A tap therefore hands back the same
 * instance, and the row never changes the check mark itself.
 */
package com.mia.miababy.module.personal.redbag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RedBagReceiverInfo;

public class RedbagReceiverItemView extends LinearLayout implements View.OnClickListener {

    private RedBagReceiverInfo receiverInfo;
    private ImageView checkBox;
    private LinearLayout checkBoxLayout;

    private TextView nameText;
    private TextView discountText;
    private TextView descText;

    public interface ReceiverSelectListener {
        public void onReceiverSelected(RedBagReceiverInfo receiverInfo);
    }
    private ReceiverSelectListener listener;

    public RedbagReceiverItemView(Context context) {
        super(context);
        View.inflate(context, R.layout.redbag_receiver_item, this);

        this.checkBox = (ImageView) this.findViewById(R.id.select_checkBox);
        this.nameText = (TextView) this.findViewById(R.id.receiver_name);
        this.descText = (TextView) this.findViewById(R.id.receiver_desc);
        this.discountText = (TextView) this.findViewById(R.id.discount_tag);
        this.checkBoxLayout = (LinearLayout) this.findViewById(R.id.select_checkBox_lay);
        // The check-box area is half of the screen width less 40dp. For example, a 1080px screen
        // at 3x density gives (1080 - 120) / 2 = 480px.
        int pure_140 = (UiUtils.getScreenWidth() - UiUtils.dpToPx(40.0F)) / 2;
        this.checkBoxLayout.setLayoutParams(new LayoutParams(pure_140, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOnClickListener(this);
    }

    /**
     * data must be non-null, since its fields are read without a check. An empty discount_desc
     * hides the discount tag.
     */
    public void setData(RedBagReceiverInfo data) {
        this.receiverInfo = data;
        this.nameText.setText(data.title);
        this.descText.setText(data.desc);
        this.checkBox.setSelected(data.isCheck);

        if (!TextUtils.isEmpty(data.discount_desc)) {
            this.discountText.setVisibility(VISIBLE);
            this.discountText.setText(data.discount_desc);
        } else {
            this.discountText.setVisibility(GONE);
        }
    }

    public void setListener(ReceiverSelectListener listener) {
        this.listener = listener;
    }

    /**
     * setListener has to be called before the row can be tapped, because the listener is used
     * without a null check.
     */
    @Override
    public void onClick(View v) {
        this.listener.onReceiverSelected(this.receiverInfo);
    }
}
