/*
 * List row that renders one red bag in one of two modes. bindShareInfo fills it from a
 * MyRedBagShareInfo with a SendRedBagType, and setUseRedBag fills it from a received MyRedBag.
 * Both paths choose the card background by passing an enum ordinal to updateBackground. Clicks
 * leave the row in three ways: the content area and use button get listener objects built during
 * binding, the exchange button calls this view's onClick, and the share-dialog callbacks forward
 * shareInfo to the RedBagItemChangeListener.
 */
package com.mia.miababy.module.personal.redbag;

import android.content.Context;
import android.graphics.Color;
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
import com.mia.miababy.model.MyRedBagShareInfo;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.NumberFormatter;

public class RedBagView extends LinearLayout implements View.OnClickListener, ShareDialog.OnShareClickListener {

    /**
     * Received red bag last stored by setUseRedBag. onClick and useRedBag act on its id, and
     * bindShareInfo does not touch it.
     */
    MyRedBag redBag;

    Context context;

    /**
     * Receives share requests from the share-dialog callbacks; while it is null those callbacks do
     * nothing.
     */
    RedBagItemChangeListener listener;

    private View contentView;
    private ImageView iconView;
    private TextView valueText;
    private TextView redEnvelopeText;
    private TextView expireText;
    private TextView useButton;
    private TextView middleText;
    private TextView bottomText;
    private ImageView statusIcon;
    private TextView rangeText;
    private TextView exchangeButton;

    /**
     * Set by bindShareInfo and handed to the listener by both share-dialog callbacks; it is null
     * until a share bind has run.
     */
    private MyRedBagShareInfo shareInfo;

    private int padding = UiUtils.dpToPx(10.0F);

    public RedBagView(Context context) {
        super(context);
        this.context = context;
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as root attaches the layout's views directly under the vertical
        // LinearLayout, which is why the findViewById calls below search this view.
        View.inflate(this.getContext(), R.layout.red_envelope_listview_item, this);

        this.contentView = this.findViewById(R.id.contenter);
        this.iconView = (ImageView) this.findViewById(R.id.icon);
        this.valueText = (TextView) this.findViewById(R.id.red_envelope_value);
        this.redEnvelopeText = (TextView) this.findViewById(R.id.red_envelope_text);
        this.expireText = (TextView) this.findViewById(R.id.to_expire_text);
        this.useButton = (TextView) this.findViewById(R.id.use_red_envelope_button);
        this.middleText = (TextView) this.findViewById(R.id.red_envelope_middle_des);
        this.bottomText = (TextView) this.findViewById(R.id.bottom_text);
        this.statusIcon = (ImageView) this.findViewById(R.id.top_right_icon);
        this.rangeText = (TextView) this.findViewById(R.id.range_of_application);
        this.exchangeButton = (TextView) this.findViewById(R.id.exchange_btn);
        // Only the exchange button is wired to this view's onClick here; the content area and use
        // button get their listeners during binding.
        this.exchangeButton.setOnClickListener(this);
    }

    public void setRedBagItemChangeListener(RedBagItemChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Share rows pass isShare as true, which changes only the ordinal-1 case in updateBackground.
     */
    public void setShareRedBagType(RedBagApi.SendRedBagType type) {
        boolean isShare = true;
        updateBackground(isShare, type.ordinal());
    }

    public void setRedBagType(RedBagApi.ReceiveRedBagType dataType) {
        boolean isShare = false;
        updateBackground(isShare, dataType.ordinal());
    }

    /**
     * Maps an enum ordinal to the card drawable. Ordinal 2 gets the used drawable. Ordinal 1 gets
     * the usable drawable for share rows and the pink one for received rows. Ordinal 0, and any
     * other ordinal, falls through default into case 0 and gets the usable drawable. For example,
     * a receive type whose ordinal is 1 turns the card pink.
     */
    private void updateBackground(boolean isShare, int ordinal) {
        int resId;
        switch (ordinal) {
            default:
            case 0:
                resId = R.drawable.red_envelope_button_usble;
                break;
            case 1:
                if (isShare) {
                    resId = R.drawable.red_envelope_button_usble;
                } else {
                    resId = R.drawable.red_envelope_button_pink;
                }
                break;
            case 2:
                resId = R.drawable.red_envelope_button_used;
                break;
        }

        this.contentView.setBackgroundResource(resId);
    }

    /**
     * Does nothing when info or type is null, leaving the row as its last bind left it. Otherwise
     * it fills the amount, name, scope, status text and validity from info, and stores info in
     * shareInfo for the share callbacks.
     */
    public final void bindShareInfo(MyRedBagShareInfo info, RedBagApi.SendRedBagType type) {
        if (info == null || type == null) return;
        this.setShareRedBagType(type);

        this.rangeText.setVisibility(TextUtils.isEmpty(info.use_user_type) ? GONE : VISIBLE);

        this.rangeText.setText(info.use_user_type);

        this.shareInfo = info;

        this.expireText.setVisibility(info.isExpired() ? VISIBLE : GONE);

        // The amount gets a one-character prefix, and the builder is given index 1, the position
        // just past that prefix, together with a 30sp absolute size.
        String amountText = "\u00a5" +NumberFormatter.format2(info.money);
        this.valueText.setText(new SpanUtils.SpannableBuilder(amountText, 1).setAbsoluteSize(UiUtils.spToPx(30.0F)).build());
        this.redEnvelopeText.setText(info.name);

        if (!TextUtils.isEmpty(info.receive_status_str)) {
            this.middleText.setVisibility(VISIBLE);
            // Only the first occurrence of receive_status_str_red gets the fixed color, located
            // with indexOf. For example, a status text of got 3 of 5 with a red part of 3 gives a
            // span from index 4 to 5. An empty red part, or one that is not found, leaves the text
            // plain.
            if (!TextUtils.isEmpty(info.receive_status_str_red)
                    && info.receive_status_str.contains(info.receive_status_str_red)){
                int start = info.receive_status_str.indexOf(info.receive_status_str_red);
                this.middleText.setText(new SpanUtils.SpannableBuilder(info.receive_status_str, start,
                        start + info.receive_status_str_red.length()).setColor(Color.parseColor("#FFF14242")).build());
            } else {
                this.middleText.setText(info.receive_status_str);
            }
        } else {
            this.middleText.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(info.share_end_time)) {
            this.bottomText.setVisibility(GONE);
        } else {
            this.bottomText.setVisibility(VISIBLE);
            this.bottomText.setText(ResourceStrings.getString(R.string.red_bag_share_validTime, info.share_end_time));
        }

        if (!TextUtils.isEmpty(info.redbag_id)) {
            // Without a redbag id the listener is cleared, so a recycled view does not open an
            // earlier bind's bag.
            this.contentView.setOnClickListener(new RedBagShareClickListener(this, info, type));
        } else {
            this.contentView.setOnClickListener(null);
        }

        // The share button needs a share URL, a non-null share_info and a type other than expired.
        // Otherwise it is hidden, so a row of the expired type never offers sharing.
        if (!TextUtils.isEmpty(info.share_wap_url) && info.share_info != null && !RedBagApi.SendRedBagType.expired.equals(type)) {
            this.useButton.setVisibility(VISIBLE);
            this.useButton.setText("\u53bb\u5206\u4eab");
            // The listener object is built around this view, which is itself the
            // ShareDialog.OnShareClickListener whose callbacks forward shareInfo.
            this.useButton.setOnClickListener(new RedBagShareDialogListener(this));
        } else {
            this.useButton.setVisibility(GONE);
        }

        // Status 0 and 1 hide the corner icon, and 2 and 3 each show their own drawable. Any other
        // value leaves the icon as the previous bind set it.
        switch (info.status) {
            case 0:
            case 1:
                this.statusIcon.setVisibility(GONE);
                break;
            case 2:
                this.statusIcon.setVisibility(VISIBLE);
                this.statusIcon.setImageResource(R.drawable.red_envelope_expired);
                break;
            case 3:
                this.statusIcon.setVisibility(VISIBLE);
                this.statusIcon.setImageResource(R.drawable.red_envelope_returned);
                break;
        }

        // Share rows never show the exchange button, even when a recycled row had shown it for a
        // received bag.
        this.exchangeButton.setVisibility(GONE);
    }

    /**
     * Binds a received red bag. The data type is fixed to unused here, so the background comes
     * from that constant's ordinal rather than from anything in useRedBag.
     */
    public void setUseRedBag(MyRedBag useRedBag) {
        RedBagApi.ReceiveRedBagType dataType = RedBagApi.ReceiveRedBagType.unused;
        if (useRedBag != null && dataType != null) {
            this.setRedBagType(dataType);
            this.redBag = useRedBag;
            String amountText = "\u00a5" +NumberFormatter.format2(useRedBag.money);
            this.valueText.setText(new SpanUtils.SpannableBuilder(amountText, 1).setAbsoluteSize(UiUtils.spToPx(30.0F)).build());
            this.redEnvelopeText.setText(useRedBag.name);

            this.expireText.setVisibility(useRedBag.isExpired() ? VISIBLE : GONE);

            if (TextUtils.isEmpty(useRedBag.source)) {
                this.bottomText.setVisibility(GONE);
            } else {
                this.bottomText.setVisibility(VISIBLE);
                this.bottomText.setText(ResourceStrings.getString(R.string.red_bag_source, useRedBag.source));
            }

            if (TextUtils.isEmpty(useRedBag.start_time)) {
                this.middleText.setVisibility(GONE);
            } else {
                this.middleText.setVisibility(VISIBLE);
                // The validity range is start_time alone, or start ~ end when end_time is present;
                // for example, start A with end B gives A ~ B. An end_time without a start_time
                // shows nothing.
                StringBuilder builder = new StringBuilder().append(useRedBag.start_time);
                if (!TextUtils.isEmpty(useRedBag.end_time)) {
                    builder.append(" ~ ").append(useRedBag.end_time);
                }
                this.middleText.setText(ResourceStrings.getString(R.string.red_bag_validTime, builder.toString()));
            }

            // Status 0 and 3 hide the corner icon. Status 1 shows the used drawable, and every
            // other value, 2 included, shows the expired one. In bindShareInfo, by contrast,
            // status 3 has its own drawable.
            this.statusIcon.setVisibility(useRedBag.status == 0 || useRedBag.status == 3 ? GONE : VISIBLE);
            if (useRedBag.status != 0 && useRedBag.status != 3) {
                this.statusIcon.setImageResource(useRedBag.status == 1 ? R.drawable.red_envelope_used : R.drawable.red_envelope_expired);
            }

            this.exchangeButton.setVisibility(dataType == RedBagApi.ReceiveRedBagType.unExchange ? VISIBLE : GONE);
        }

        if (this.redBag != null) {
            this.useButton.setVisibility(VISIBLE);
            // An unusable bag keeps its button visible but disabled, with the cannot-use text and
            // background. A usable bag gets a click listener built around this view.
            if (this.redBag.ifUsable()) {
                this.useButton.setEnabled(true);
                this.useButton.setText("\u53bb\u4f7f\u7528");
                this.useButton.setOnClickListener(new RedBagUseClickListener(this));
            } else {
                this.useButton.setEnabled(false);
                this.useButton.setText(R.string.cannot_use);
                this.useButton.setBackgroundResource(R.drawable.bg_coupon_nouse);
            }
        } else {
            this.useButton.setVisibility(GONE);
        }
    }

    public View getView() {
        return this;
    }

    /**
     * Passes false as the moments flag, while onShareToMomentsClick passes true. Both send the
     * last bound shareInfo.
     */
    @Override
    public void onShareToWechatClick() {
        if (this.listener != null) {
            this.listener.shareRedBag(this.shareInfo, false);
        }
    }

    @Override
    public void onShareToMomentsClick() {
        if (this.listener != null) {
            this.listener.shareRedBag(this.shareInfo, true);
        }
    }

    /**
     * Reached from the exchange button. It sends an exchange request only when a bag with a
     * non-empty id is bound, and the result goes to RedBagExchangeCallback.
     */
    @Override
    public void onClick(View v) {
        if (this.redBag != null && !TextUtils.isEmpty(this.redBag.getId())) {
            RedBagApi.exchangeRedBag(this.redBag.getId(), new RedBagExchangeCallback(this));
        }
    }

    // Sends the use request for the bound red bag, if it has an id.
    static void useRedBag(RedBagView view) {
        if (view.redBag != null && !TextUtils.isEmpty(view.redBag.getId())) {
            RedBagApi.checkUsableRedBag(view.redBag.getId(), new RedBagUseCallback(view));
        }
    }

    /**
     * Implemented by SendRedBagFragment and UseRedBagFragment. Within this view, shareRedBag gets
     * toMoments as true only from onShareToMomentsClick.
     */
    public interface RedBagItemChangeListener {
        public void onRedBagSelected(MyRedBag redBag);

        public void shareRedBag(MyRedBagShareInfo shareInfo, boolean toMoments);
    }

}
