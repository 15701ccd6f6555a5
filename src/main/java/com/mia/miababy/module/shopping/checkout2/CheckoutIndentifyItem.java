/*
 * Checkout row for the buyer's identity check. With stored user info it shows the real name and
 * the masked ID number; otherwise it shows the auth prompt text, plus an optional notice. Tapping
 * opens the certification list for that user id, or the photo certification screen when there is
 * no user info. A deposit_flag of 2 disables the row and hides its arrow.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutAuthInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class CheckoutIndentifyItem extends LinearLayout implements View.OnClickListener {
    private CheckoutAuthInfo authInfo;
    private TextView nameNumberText , noticeText;
    private ImageView arrowIcon;
    private Activity activity;

    public CheckoutIndentifyItem(Activity context) {
        super(context);
        this.activity = context;
        inflate(context,R.layout.checkout_certification_item,this);
        nameNumberText = (TextView) findViewById(R.id.indentify_name_number);
        noticeText = (TextView) findViewById(R.id.indentify_notice);
        arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
        this.setOnClickListener(this);
    }


    public void setData(CheckoutAuthInfo info) {
        this.authInfo = info;
        if(this.authInfo.user_info != null){
            // The masked ID keeps the full number off screen.
            nameNumberText.setText(this.authInfo.user_info.truename + "  " + this.authInfo.user_info.getIdNOWithMask());
        }else{
            nameNumberText.setText(this.authInfo.auth_text);
        }

        // The notice is hidden for a null or empty authNotice, so a rebound row drops an old
        // notice.
        if(!TextUtils.isEmpty(info.authNotice)){
            noticeText.setText(info.authNotice);
            noticeText.setVisibility(View.VISIBLE);
        }else{
            noticeText.setVisibility(View.GONE);
        }
	    // A disabled view ignores taps, so with deposit_flag 2 onClick does not run.
	    this.setEnabled(info.deposit_flag != 2);
	    arrowIcon.setVisibility(info.deposit_flag == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The branch mirrors the one in setData, so the screen opened matches the text shown.
        if(authInfo.user_info != null){
            ActivityLauncher.openCertifyListWithId(activity,this.authInfo.user_info.id);
        }else{
            ActivityLauncher.openCertifyPhoto(activity);
        }
    }
}
