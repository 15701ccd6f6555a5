/*
 * A bottom-anchored dialog with a title, a list driven by any adapter the caller supplies, a close
 * button and a go-discount button. Callers configure it through setters: setPromotion reveals
 * go-discount and stores its target, markReceived turns that button into a dismiss action, and
 * setThemeColor tints the close button. onClick sends go-discount either to the promotion or to
 * dismiss, depending on receiveDone.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPromotion;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.ActivityLauncher;

public final class ReceiveCouponDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView iconView;
    private TextView closeView;
    private TextView titleView;
    private TextView goDiscountView;
    private ListView listView;

    /**
     * False makes go-discount open the promotion; true, set only by markReceived, makes it dismiss
     * the dialog.
     */
    private boolean receiveDone;
    private MYPromotion promotion;

    public ReceiveCouponDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;

        // Layout and window settings are applied in the constructor, and the findViewById calls
        // come after setContentView because the views exist only once it has run.
        getWindow().setGravity(Gravity.BOTTOM);
        super.setContentView(R.layout.product_detail_receive_coupon);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = UiUtils.getDisplayWidth();
        // Integer division runs first: a real height of 1000 px gives 1000 / 3 = 333, times 2 =
        // 666 px.
        p.height = UiUtils.getRealDisplayHeight () / 3 * 2;

        titleView = (TextView) findViewById(R.id.dialog_title);
        iconView = (TextView) findViewById(R.id.add_price_icon_view);
        goDiscountView = (TextView) findViewById(R.id.go_discount);
        listView = (ListView) findViewById(R.id.listview);
        closeView = (TextView) findViewById(R.id.product_detail_coupon_dialog_close);

        goDiscountView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public final void setAdapter(BaseAdapter adapter){
        listView.setAdapter(adapter);
        // Notifies straight away so the list draws the adapter's current data.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(int titleRes) {
        // Passing 0 as the close label leaves the close button's text unchanged.
        setTitleAndCloseLabel(titleRes, 0);
    }

    public void setTitleText(SpannableString titleText){
        this.titleView.setText(titleText);
    }

    public final void setTitleAndCloseLabel(int titleRes, int closeTextRes) {
        titleView.setText(getContext().getString(titleRes));
        // 0 means keep the close text from the layout.
        if(closeTextRes != 0){
            closeView.setText(closeTextRes);
        }
    }

    public final void markReceived(){
        receiveDone = true;
        iconView.setVisibility(View.VISIBLE);
        // Puts the drawable on the right edge of go-discount and clears any left, top or bottom
        // drawable.
        goDiscountView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.coupon_mix_dialog_close_icon, 0);
    }

    public final void setPromotion(MYPromotion promotion){
        // A null promotion is ignored, leaving the button's visibility and the stored promotion as
        // they were.
        if(promotion != null){
            goDiscountView.setVisibility(View.VISIBLE);
            this.promotion = promotion;
        }
    }

    public void setThemeColor(ThemeStyle themeStyle){
        if(themeStyle != null){
            // A lineColor of 0 is replaced by a fixed fallback color, so a theme can't make the
            // close background fully transparent.
            closeView.setBackgroundColor(themeStyle.lineColor == 0 ? 0xfffa4b9b : themeStyle.lineColor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_discount:
                // Until setPromotion gets a non-null value, the button does nothing.
                if(promotion == null) return;
                if(receiveDone){
                    dismiss();
                }else{
                    // With an empty promotionUrl it opens the product list for the promotion's id
                    // and display title; otherwise it opens the URL.
                    if(TextUtils.isEmpty(promotion.promotionUrl)) {
                        ActivityLauncher.openActivityProductListWithCategory(context, promotion.id, promotion.getPromotionShowTitle(), null);
                    } else {
                        ActivityLauncher.openUrl(context, promotion.promotionUrl);
                    }
                }
                break;
            case R.id.product_detail_coupon_dialog_close:
                dismiss();
                break;
        }
    }
}
