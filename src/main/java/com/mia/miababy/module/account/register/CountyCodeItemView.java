/*
 * Row view for one country entry. It inflates a layout holding name and code text views and keeps
 * the entry passed to setData. On a tap it hands that entry to the listener set with setListener.
 * The adapter calls both setters on every bind, so a recycled row reports the entry it was last
 * bound to.
 */
package com.mia.miababy.module.account.register;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CountryCodeGroup;

public class CountyCodeItemView extends RelativeLayout implements View.OnClickListener {
    private TextView countyTextView;
    private TextView codeTextView;
    private CountryCodeGroup.CountryCodeInfo countryInfo;
    private OnCountryCodeSelectedListener listener;

    public CountyCodeItemView(Context context) {
        this(context, null);
    }

    public CountyCodeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountyCodeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setBackgroundColor(Color.WHITE);
        LayoutInflater.from(context).inflate(R.layout.county_code_item_view, this);
        this.countyTextView = this.findViewById(R.id.county_text_view);
        this.codeTextView = this.findViewById(R.id.code_text_view);
        this.setOnClickListener(this);
    }

    public void setData(CountryCodeGroup.CountryCodeInfo county) {
        // A null entry is ignored, so the previous entry and its text stay in place.
        if(county == null) {
            return;
        }
        this.countryInfo = county;
        this.countyTextView.setText(county.county);
        // The code text comes from getShowCountryCode, the same display form RegisterActivity uses
        // for the current selection.
        this.codeTextView.setText(county.getShowCountryCode());
    }

    public void setListener(OnCountryCodeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps that come before both an entry and a listener are set do nothing.
        if(this.countryInfo != null && this.listener != null) {
            this.listener.onCountryCodeSelected(this.countryInfo);
        }
    }

    public interface OnCountryCodeSelectedListener {
        void onCountryCodeSelected(CountryCodeGroup.CountryCodeInfo countryInfo);
    }
}
