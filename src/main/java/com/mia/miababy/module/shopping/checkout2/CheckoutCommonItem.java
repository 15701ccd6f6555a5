/*
 * Generic left/right row in the checkout price list. setData fills a label and a right-hand value
 * drawn by DeleteLineTextView, adds an optional tip, sub-title and description, picks the
 * background, and shows the top lines only on the first row. When a description is present the row
 * gets an arrow and a CheckoutCommonItemClickListener built from the data; otherwise the listener
 * is cleared. Each branch sets both the shown and the hidden state, so a recycled row carries no
 * visible state over from its previous data.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutLeftRightInfo;

public class CheckoutCommonItem extends LinearLayout{
    private Context context;

    private View greyLine, whiteLine;
    private TextView leftText, tipsText, subTitleText;
    private DeleteLineTextView rightText;

    boolean showDivider = true;
    ImageView arrowImage;
    TextView descriptionText;
    private RelativeLayout container;

    public CheckoutCommonItem(Context context) {
        super(context);
        this.context = context;
        setOrientation(VERTICAL);
        setBackgroundColor(0xffffffff);

        View view = LayoutInflater.from(this.context).inflate(R.layout.checkout_payinfo_item, this);

        leftText = (TextView) view.findViewById(R.id.payinfo_left_textView);
        rightText = (DeleteLineTextView) view.findViewById(R.id.payinfo_right_textView);
        tipsText = (TextView) view.findViewById(R.id.payinfo_tips_textView);
        arrowImage = (ImageView) view.findViewById(R.id.rightArrow_imageView);
        descriptionText = (TextView) view.findViewById(R.id.item_description_textView);
        whiteLine = view.findViewById(R.id.top_white_line);
        greyLine = view.findViewById(R.id.top_grey_line);
        subTitleText = (TextView) view.findViewById(R.id.sub_title);
        container  = (RelativeLayout) view.findViewById(R.id.payinfo_relativeLayout);

    }

    public void setData(CheckoutLeftRightInfo data) {
        // With deleteLine false the text's length is passed (e.g. 6 for "¥99.00"), and with true
        // it passes 0. In the false case rightText must not be null, because its length is read.
        if(!data.deleteLine) {
            rightText.setStartPosition(data.rightText.length());
        } else {
            rightText.setStartPosition(0);
        }
        rightText.setText(data.rightText);
        leftText.setText(data.leftText);

        if (TextUtils.isEmpty(data.tipsText)) {
            tipsText.setVisibility(View.GONE);
        } else {
            tipsText.setText(data.tipsText);
            tipsText.setVisibility(View.VISIBLE);
        }

        // isSpecialBg picks the 0xfffff3f5 background and anything else resets it to white, so a
        // reused row never keeps the special color.
        if (data.isSpecialBg) {
            container.setBackgroundColor(0xfffff3f5);
        } else {
            container.setBackgroundColor(0xffffffff);
        }

        if(!TextUtils.isEmpty(data.description)){
            arrowImage.setVisibility(View.VISIBLE);
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(data.description);
            // The arrow is set selected here and never unselected; the else branch hides it
            // instead.
            arrowImage.setSelected(true);

            this.setOnClickListener(new CheckoutCommonItemClickListener(this,data));
        }else{
            if(arrowImage.getVisibility() == View.VISIBLE){
                arrowImage.setVisibility(View.GONE);
            }
            if(descriptionText.getVisibility() == View.VISIBLE){
                descriptionText.setVisibility(View.GONE);
            }
            // Clearing the listener stops a reused row from running the previous data's click
            // handler.
            this.setOnClickListener(null);
        }
        // Both top lines follow isFirst together, so only the first row of a section shows them.
        whiteLine.setVisibility(data.isFirst ? VISIBLE : GONE);
        greyLine.setVisibility(data.isFirst ? VISIBLE : GONE);

        // The sub-title text is set even when the view is hidden, so a null or empty value just
        // blanks a gone view.
        subTitleText.setVisibility(TextUtils.isEmpty(data.subTitle) ? GONE : VISIBLE);
        subTitleText.setText(data.subTitle);

    }
}
