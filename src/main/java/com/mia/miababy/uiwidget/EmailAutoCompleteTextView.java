/*
 * Text field that suggests full email addresses built from a list of domain suffixes. Suggestions
 * appear only after setisAuto(true) and only once an '@' has been typed; they are filtered by the
 * input from the first '@' onward. Picking a suggestion keeps the text before the '@' and appends
 * the chosen suffix, and each dropdown row shows that same combination. Regaining focus re-runs
 * the filter, so the suggestions return for text already entered.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.mia.miababy.R;

public class EmailAutoCompleteTextView extends AutoCompleteTextView {
    private static final String TAG = "EmailAutoCompleteTextView";
    /**
     * Each entry begins with '@', so the ArrayAdapter's prefix filter can match them against the
     * typed fragment that starts at '@'.
     */
    private String[] emailSufixs = new String[]{
            "@sohu.com",
            "@sina.com",
            "@sina.cn",
            "@163.com",
            "@126.com",
            "@qq.com",
            "@hotmail.com",
            "@gmail.com",
            "@outlook.com"};

    public EmailAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    public void setAdapterString(String[] emailSufixs){
        // Null or empty arrays are ignored and the current list is kept.
        if(emailSufixs!=null && emailSufixs.length>0)
        this.emailSufixs=emailSufixs;
    }

    private void init(Context context) {
        setAdapter(new EmailAutoCompleteAdapter(context,
                R.layout.auto_complete_item, emailSufixs));
        // A threshold of 1 lets filtering start after a single typed character.
        setThreshold(1);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String text = getText().toString();
                    // Empty text skips filtering, so focusing an empty field shows no dropdown.
                    if (!"".equals(text))
                        performFiltering(text, 0);
                }
            }
        });
    }

    @Override
    protected void replaceText(CharSequence text) {
        String content = getText().toString();
        int index = content.indexOf("@");
        if (index != -1)
            content = content.substring(0, index);

        super.replaceText(content + text);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String filterText = text.toString();
        int index = filterText.indexOf("@");
        // When auto mode is off, or no '@' has been typed yet, the dropdown is closed instead of
        // filtered.
        if (filterText.contains("@")&&isAUTO) {
            if (index == -1) {
                if (filterText.matches("^[a-zA-Z0-9_]+$")) {
                    super.performFiltering("@", keyCode);
                } else {
                    dismissDropDown();
                }
            } else {
                // Filters by the fragment from the first '@'; "abc@si" filters by "@si", which
                // keeps the two entries starting with that prefix.
                super.performFiltering(filterText.substring(index), keyCode);
            }
        } else {
            dismissDropDown();
        }
    }

    /**
     * False by default, so a new field shows no suggestions until setisAuto(true) is called.
     */
    private boolean  isAUTO=false;

    public  void setisAuto(boolean isAuto){
        this.isAUTO=isAuto;
    }

    /**
     * Inner (non-static) class so that getView can read the enclosing field's current text.
     */
    private class EmailAutoCompleteAdapter extends ArrayAdapter<String> {

        public EmailAutoCompleteAdapter(Context context, int textViewResourceId,
                                        String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.auto_complete_item, null);
            }
            TextView textViewEmail=(TextView)convertView.findViewById(R.id.tv);
            // The field's text is read on every bind so rows follow typing; everything from the
            // first '@' is cut off before the suffix is appended.
            String content = getText().toString();
            int index = content.indexOf("@");
            if (index != -1) {
                content = content.substring(0, index);
            }
            textViewEmail.setText(content + getItem(position));
            Log.i(TAG,textViewEmail.getText().toString() );
            return convertView;
        }
    }
}
