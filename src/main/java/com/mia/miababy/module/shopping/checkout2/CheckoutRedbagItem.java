/*
 * Checkout row for choosing a red packet. setData switches between an unused state (use text with
 * an arrow) and a used state (the amount used plus a cancel link). It also shows or hides the
 * optional spec line and disables the row when red packets cannot be used. Taps on both the row
 * and the cancel text come to onClick, which reports them to the adapter listener.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutRedbagInfo;
import com.mia.miababy.module.shopping.checkout.CheckoutAdapter;
import com.mia.miababy.utils.NumberFormatter;

public class CheckoutRedbagItem extends LinearLayout implements View.OnClickListener{

    private Activity activity;
    private ImageView arrowView;
    private TextView specText;
    private TextView useText;
    private TextView numText;
    private TextView cancelText;
    private CheckoutAdapter.CheckoutAdapterListener listener;

    public CheckoutRedbagItem(Activity activity) {
        super(activity);
        this.activity = activity;
        inflate(this.activity, R.layout.checkout_redbag_item,this);
        useText =  (TextView) findViewById(R.id.use_hongbao_textview);
        numText =(TextView) findViewById(R.id.hongbao_num_textview);
        cancelText =(TextView) findViewById(R.id.cancel_hongbao_textview);
        arrowView = (ImageView) findViewById(R.id.use_hongbao_arrow);
        specText = (TextView) findViewById(R.id.use_hongbao_for_sale);

        setOnClickListener(this);
        cancelText.setOnClickListener(this);
    }

    public void setListener(CheckoutAdapter.CheckoutAdapterListener listener){
        this.listener = listener;
    }

    public void setData(CheckoutRedbagInfo info){
        // The used state needs both a chosen red packet and a non-empty redbag_id. If either is
        // missing, the row falls back to the unused state.
        if (info.usedRedBag == null || TextUtils.isEmpty(info.redbag_id)) {
            useText.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            numText.setVisibility(View.GONE);
            cancelText.setVisibility(View.GONE);
            // A null or empty redbag_text keeps the use text the view already had.
            if (!TextUtils.isEmpty(info.redbag_text)) {
                useText.setText(info.redbag_text);
            }
        } else{
            // The used amount is formatted with NumberFormatter.format2 and inserted into the
            // placeholder of the string resource.
            numText.setText(String.format(this.activity.getString(R.string.shopping_checkout_xxx_redbag_used), NumberFormatter.format2(info.usedRedBag.money)));
            cancelText.setVisibility(View.VISIBLE);
            numText.setVisibility(View.VISIBLE);
            useText.setVisibility(View.GONE);
            arrowView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(info.redbag_spec)){
            specText.setVisibility(View.VISIBLE);
            specText.setText(info.redbag_spec);
        }else{
            specText.setVisibility(View.GONE);
        }
        // When red packets are usable and one is already chosen, this block changes nothing. The
        // enabled and clickable states then carry over from earlier binds.
        if(info.redbag_use_flag) {
            if(info.usedRedBag == null){
                useText.setEnabled(true);
                arrowView.setVisibility(View.VISIBLE);
                setClickable(true);
            }
        }else{
            //红包不可用
            useText.setEnabled(false);
            // With the row not clickable, taps on the row no longer reach onClick. The arrow is
            // set INVISIBLE, so it keeps its space, unlike the GONE used in the used state.
            setClickable(false);
            arrowView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // A click on cancel goes to onCouponSelected. Any other click on the row goes to
        // onPlusSelected. The listener must be set before the first click.
        if(view.getId() == R.id.cancel_hongbao_textview){
            listener.onCouponSelected();
        }else{
            listener.onPlusSelected();
        }
    }
}
