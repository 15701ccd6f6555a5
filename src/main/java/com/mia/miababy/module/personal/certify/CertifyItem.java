/*
 * One row in the ID card list. It shows a name and a masked ID number, and reports taps on the
 * check box, the "use" label, delete or the row itself to a CertifyItemListener. Mode 0 uses the
 * check box to mark the default card. Mode 1 hides it and shows the select and use labels instead.
 * All rows share the static selectedIndex, which the first matching bind claims.
 * CertifyListActivity resets it to -1 before a list is shown.
 */
package com.mia.miababy.module.personal.certify;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.IDcard;

public class CertifyItem extends LinearLayout implements OnClickListener {
    /**
     * Shared by every row. A value of -1 means nothing is selected yet.
     */
    public static int selectedIndex = -1;
    private IDcard item;
    private TextView nameText;
    private TextView cardIdText;
    private TextView useText;
    private TextView selectText;
    private int mode = 0;
    private TextView checkBox;
    private CertifyItemListener listener;

    public CertifyItem(Context context, int mode, CertifyItemListener listener) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.certify_item, this);

        setBackgroundResource(R.drawable.certify_item_bg_selector);

        nameText = (TextView)findViewById(R.id.name);
        cardIdText = (TextView)findViewById(R.id.card_id);
        useText = (TextView)findViewById(R.id.use);
        selectText = (TextView)findViewById(R.id.select);
        findViewById(R.id.delete).setOnClickListener(this);
        useText.setOnClickListener(this);

        checkBox = (TextView)findViewById(R.id.check_box);
        // mode is still 0 at this point because it is assigned below, so the check box always gets
        // a listener. bind hides it in mode 1.
        if (this.mode == 1) {
            checkBox.setVisibility(View.GONE);
        } else {
            checkBox.setOnClickListener(this);
        }

        this.setOnClickListener(this);
        this.mode = mode;
        this.listener = listener;
    }

    public final void bind(IDcard item, int position) {
        this.item = item;
        nameText.setText(item.username);

        // 只显示前三位和后四位
        String idCard = item.id_card;
        String mask;
        if (TextUtils.isEmpty(idCard)) {
            mask = null;
        } else {
            // Masks the number like CertifyActivity does: for example, 18 characters become the
            // first 3, 11 '*' and the last 4.
            StringBuilder builder = new StringBuilder(idCard.substring(0, 3));
            for (int i = 0; i < idCard.length() - 7; i++) {
                builder.append("*");
            }
            mask = builder.append(idCard.substring(idCard.length() - 4)).toString();
        }
        cardIdText.setText(mask);

        // Only the first row bound while selectedIndex is -1 claims the selection: the default
        // card in mode 0, or the selected card in mode 1.
        if (item.is_default == 1 && this.mode == 0 && selectedIndex == -1) {
            //默认选中的是is_default=1的
            selectedIndex = position;
        }
        if (item.selected == 1 && this.mode == 1 && selectedIndex == -1) {
            //人为选择选中的进行选中
            selectedIndex = position;
        }

        if (mode == 0) {
            //mode=0选择的是默认身份证状态
            checkBox.setSelected(position == selectedIndex);
        } else {
            //mode=1 选择身份证
            checkBox.setVisibility(View.GONE);
            setSelected(position == selectedIndex);
            selectText.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
            useText.setVisibility(position == selectedIndex ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored before bind sets the item, or when no listener is set.
        if(item == null ||  listener == null) {
            return;
        }
        if (v.getId() == R.id.check_box){
            // Tapping the check box of the card that is already selected doesn't fire
            // onCheckBoxClick again.
            if(checkBox.isSelected()){
                return;
            }
            listener.onCheckBoxClick(item);
        } else if (v.getId() == R.id.use) {
            listener.onUse(item);
        } else if (v.getId() == R.id.delete){
            listener.onDelete(item);
        } else {
            listener.onItemClick(item);
        }
    }

    public void setClicklistener(CertifyItemListener listener) {
        this.listener = listener;
    }

    public interface CertifyItemListener {
        void onCheckBoxClick(IDcard item);

        void onUse(IDcard item);

        void onDelete(IDcard item);

        void onItemClick(IDcard item);
    }
}
