/*
 * Horizontal block inflated from its own layout that holds a square image and a text view; callers
 * fill both directly through the public qrImage and qrText fields after construction.
 */
package com.mia.miababy.module.sns.old.subjectwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.SquareImageView;

public class MYGroupWidgetQRCode extends LinearLayout {

    public MYGroupWidgetQRCode(Context context) {
        super(context);
        initView();
    }

    public MYGroupWidgetQRCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @SuppressLint("NewApi")
    public MYGroupWidgetQRCode(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Both fields are assigned here from the inflated layout, so they are set once any constructor
     * returns, provided the layout has both ids.
     */
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.mygroup_widget_qrcode, this);
        this.qrImage=(SquareImageView)findViewById(R.id.qrcode);
        this.qrText=(TextView)findViewById(R.id.school_name);
        this.setOrientation(HORIZONTAL);
    }
    
    public TextView qrText;
    public SquareImageView qrImage;

}
