/*
 * Shows the heading of the add-on purchase block: an optional tag, a three-part sentence whose
 * middle money part gets its own color, and a button titled from the word info. setData stores the
 * total info. onClick later uses it to open either the word's url or the add-on chooser screen.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CartAddPriceBuyTotalInfo;
import com.mia.miababy.model.CartAddPriceWordInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class CartAddPriceTitleItemView extends RelativeLayout implements View.OnClickListener {

    private TextView tagLabel;

    private TextView labelText;

    private TextView changeProductButton;

    private String url;
    private CartAddPriceBuyTotalInfo totalInfo;

    public CartAddPriceTitleItemView(Context context) {
        this(context, null);
    }

    public CartAddPriceTitleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartAddPriceTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Child views are looked up by id right after inflating; only the button takes clicks.
        inflate(context, R.layout.cart_add_price_title_layout, this);
        tagLabel = (TextView)this.findViewById(R.id.add_price_lable);
        labelText = (TextView)this.findViewById(R.id.label_text);
        changeProductButton = (TextView)this.findViewById(R.id.change_product_btn);
        changeProductButton.setOnClickListener(this);
    }

    public void setData(CartAddPriceBuyTotalInfo totalInfo){
        this.totalInfo = totalInfo;
        // setData expects totalInfo and its word to be non-null, and before, money and after to be
        // non-null too, since their lengths are read.
        final CartAddPriceWordInfo wordInfo = totalInfo.word;
        url = wordInfo.url;

        tagLabel.setVisibility(TextUtils.isEmpty(wordInfo.tag_name)?GONE:VISIBLE);
        tagLabel.setText(wordInfo.tag_name);
        changeProductButton.setText(wordInfo.title);

        // Clearing before appending keeps a second setData from adding the sentence twice. Each
        // span covers its whole part, so a money part of length 3 is colored over 0 to 3.
        labelText.setText("");
        SpannableString beforeSpan = new SpanUtils.SpannableBuilder(wordInfo.before, 0, wordInfo.before.length()).setColor(0xFF666666).build();
        labelText.append(beforeSpan);
        SpannableString moneySpan = new SpanUtils.SpannableBuilder(wordInfo.money, 0, wordInfo.money.length()).setColor(0xFFEA4141).build();
        labelText.append(moneySpan);
        SpannableString afterSpan = new SpanUtils.SpannableBuilder(wordInfo.after, 0, wordInfo.after.length()).setColor(0xFF666666).build();
        labelText.append(afterSpan);
    }

    @Override
    public void onClick(View v) {
        if (totalInfo == null)
            return;
        // A non-empty url on the word wins; otherwise the whole total info goes to the chooser
        // screen. A click before setData does nothing.
        if (totalInfo.word != null && !TextUtils.isEmpty(totalInfo.word.url)){
            ActivityLauncher.openUrl(getContext(), totalInfo.word.url);
        } else {
            ActivityLauncher.openCartAddPriceChoose(getContext(), totalInfo);
        }
    }
}
