/*
 * Checkout row holding a rule link. setData stores the FAQ URL, and tapping the link text opens it
 * through ActivityLauncher; an empty URL makes the tap do nothing. The one- and two-argument
 * constructors chain to the three-argument one, which inflates the layout and registers the
 * handler.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutRuleInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class CheckoutRuleItem extends LinearLayout implements View.OnClickListener{
    private TextView ruleUrlView;
    private String faqUrl;


    public CheckoutRuleItem(Context context) {
        this(context, null);
    }

    public CheckoutRuleItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckoutRuleItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.checkout_rule_item, this);
        this.ruleUrlView = (TextView) findViewById(R.id.rule_url_textView);
        this.ruleUrlView.setOnClickListener(this);
    }

    public void setData(CheckoutRuleInfo info){
        faqUrl = info.faq_url;
    }

    @Override
    public void onClick(View view) {
        // Only the rule text is registered with this handler, so the id check just confirms the
        // source of the click.
        if(view.getId() == R.id.rule_url_textView){
            if(!TextUtils.isEmpty(faqUrl)){
                ActivityLauncher.openUrl(getContext(), faqUrl);
            }
        }
    }
}
