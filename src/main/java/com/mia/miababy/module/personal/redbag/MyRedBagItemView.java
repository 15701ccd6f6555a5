package com.mia.miababy.module.personal.redbag;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.utils.NumberFormatter;

public class MyRedBagItemView extends LinearLayout implements View.OnClickListener {

    private View container;
    private TextView valueText;
    private TextView nameText;
    private TextView expireText;
    private TextView validityText;
    private TextView exchangeButton;
    private ImageView statusIcon;
    private TextView sourceText;
    private TextView scopeText;
    private RedBagApi.ReceiveRedBagType receiveType;
    private boolean exchangeMode;
    MyRedBag redBag;
    RedBagView.RedBagItemChangeListener changeListener;

    public MyRedBagItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.my_red_bag_item, this);
        this.container = this.findViewById(R.id.container);
        this.valueText = (TextView) this.findViewById(R.id.red_bag_value);
        this.nameText = (TextView) this.findViewById(R.id.red_bag_name);
        this.expireText = (TextView) this.findViewById(R.id.to_expire_text);
        this.validityText = (TextView) this.findViewById(R.id.validity_period);
        this.exchangeButton = (TextView) this.findViewById(R.id.exchange_btn);
        this.statusIcon = (ImageView) this.findViewById(R.id.red_bag_status_icon);
        this.sourceText = (TextView) this.findViewById(R.id.red_bag_source);
        this.scopeText = (TextView) this.findViewById(R.id.applicable_scope);

        this.exchangeButton.setOnClickListener(this);
    }

    public void setRedBagItemChangeListener(RedBagView.RedBagItemChangeListener listener) {
        this.changeListener = listener;
    }

    public final void bind(MyRedBag item, RedBagApi.ReceiveRedBagType type,boolean exchangeMode) {
        // A null item or type returns before any view is touched, so a reused row keeps showing
        // its previous item.
        if (item == null || type == null) return;

        redBag = item;
        receiveType = type;
        this.exchangeMode = exchangeMode;

        setBackground(type);

        String money = "¥" + NumberFormatter.format2(item.money);
        // The span covers index 0 to 1, the ¥ sign only, and sets it to 18sp converted to pixels;
        // the amount after it keeps the text view's own size.
        CharSequence spannableString = new SpanUtils.SpannableBuilder(money, 0, 1)
                .setAbsoluteSize(UiUtils.spToPx(18.0F)).build();
        this.valueText.setText(spannableString);

        this.nameText.setText(item.name);

        this.expireText.setVisibility(item.isExpired() ? VISIBLE : GONE);

        // With no start time the whole validity line is hidden, even if an end time exists; with a
        // start but no end, only the start is shown.
        if (TextUtils.isEmpty(item.start_time)) {
            this.validityText.setVisibility(GONE);
        } else {
            this.validityText.setVisibility(VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(item.start_time);
            if (!TextUtils.isEmpty(item.end_time)) {
                sb.append(" - ");
                sb.append(item.end_time);
            }
            this.validityText.setText(ResourceStrings.getString(R.string.red_bag_validTime, sb.toString()));
        }

        // Made visible first because the non-exchange branch may hide it, so a row bound earlier
        // with a hidden button shows it again.
        this.exchangeButton.setVisibility(VISIBLE);
        // In exchange mode the button is always shown and is enabled only when ifUsable returns
        // true; outside exchange mode it shows only for the unExchange type.
        if (exchangeMode) {
            if (redBag.ifUsable()) {
                this.exchangeButton.setEnabled(true);
                this.exchangeButton.setText("去使用");
            } else {
                this.exchangeButton.setEnabled(false);
                this.exchangeButton.setText(R.string.cannot_use);
            }
        } else {
            this.exchangeButton.setText("立即兑换");
            this.exchangeButton.setVisibility(receiveType == RedBagApi.ReceiveRedBagType.unExchange ? VISIBLE : GONE);
        }

        // Status 0 and 3 show no icon; 1 shows the used icon, others the invalid icon
        this.statusIcon.setVisibility(redBag.status == 0 || redBag.status == 3 ? GONE : VISIBLE);
        // The drawable is set only when the icon is visible, so a hidden icon keeps whatever image
        // it had.
        if (redBag.status != 0 && redBag.status != 3) {
            this.statusIcon.setImageResource(redBag.status == 1 ? R.drawable.my_red_bag_used_icon : R.drawable.my_red_bag_invalid_icon);
        }

        if (TextUtils.isEmpty(item.source)) {
            this.sourceText.setVisibility(GONE);
        } else {
            this.sourceText.setVisibility(VISIBLE);
            this.sourceText.setText(ResourceStrings.getString(R.string.red_bag_source, item.source));
        }

        if (TextUtils.isEmpty(item.use_range)) {
            this.scopeText.setVisibility(GONE);
        } else {
            this.scopeText.setVisibility(VISIBLE);
            this.scopeText.setText("适用范围：" + item.use_range);
        }
    }

    private void setBackground(RedBagApi.ReceiveRedBagType type) {
        int id;
        // bind rejects a null type before calling here, which matters because a switch on a null
        // enum throws. unExchange and any other type fall to the normal background.
        switch (type) {
            case used:
                id = R.drawable.my_red_bg_used;
                break;

            case expired:
                id = R.drawable.my_red_bg_invalid;
                break;

            default:
                id = R.drawable.my_red_bg_normal;
                break;
        }

        this.container.setBackgroundResource(id);
    }

    @Override
    public void onClick(View v) {
        // exchangeMode holds the value from the last bind. Before any bind, redBag is null and a
        // click does nothing; the same goes for a bag with an empty id.
        if(exchangeMode){
            if (this.redBag != null && !TextUtils.isEmpty(this.redBag.getId())) {
                RedBagApi.checkUsableRedBag(this.redBag.getId(), new RedBagVerifyCallback(this));
            }
        }else{
            if (this.redBag != null && !TextUtils.isEmpty(this.redBag.getId())) {
                RedBagApi.exchangeRedBag(this.redBag.getId(), new RedBagExchangeCallback2(this));
            }
        }
    }
}
