/*
 * A horizontal row that pairs a label with a text field for one URL parameter. setParameter names
 * the row and may prefill the field, and getParameter reads the trimmed entry back as a name/value
 * pair.
 */
package com.mia.miababy.module.developer.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;

public class DeveloperActivityUrlParameterView extends LinearLayout {
    
    private String parameterName;
    private TextView label;
    private EditText input;

    public DeveloperActivityUrlParameterView(Context context) {
        super(context);
        
        // Five dp converted to pixels for the screen density, used as padding on all four sides.
        int dp5 = UiUtils.dpToPx(5f);
        this.setPadding(dp5, dp5, dp5, dp5);
        
        this.label = new TextView(context);
        this.input = new EditText(context);
        
        this.addView(this.label);
        this.addView(this.input, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
    
    public final void setParameter(String name, String defaultValue) {
        this.parameterName = name;
        
        this.label.setText(name + "：");
        
        if (defaultValue != null) {
            // The default is appended after any text already in the field rather than replacing
            // it.
            this.input.append(defaultValue);
        }
    }
    
    public Pair<String, String> getParameter() {
        String value = this.input.getText().toString().trim();

        // Blank input returns null instead of a pair; for example "  " trims to "" and gives null,
        // while " 42 " gives the pair (name, "42").
        if (TextUtils.isEmpty(value)) return null;

        return Pair.create(this.parameterName, value);
    }
    
}
