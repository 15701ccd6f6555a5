/*
 * A horizontal bar with two tappable areas, QR code and download, inflated from a layout by every
 * constructor. Both areas report their clicks to this view's onClick. onClick picks the action by
 * view id and forwards it to the one OnFunctionClickListener set through setListenter; with none
 * set, taps do nothing. setHighlighted gives both areas a black background drawable and black,
 * selected text, and hideQrcode takes the QR-code area out of the layout.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class MYProductImageFunctionButton extends LinearLayout implements View.OnClickListener {

    private FrameLayout qrcodeLayout,downloadLayout;
    private TextView downloadText,qrcodeText;

    private OnFunctionClickListener listener;

    public void setListenter(OnFunctionClickListener listener){
        this.listener = listener;
    }

    public MYProductImageFunctionButton(Context context) {
        super(context);
        initView();
    }

    public MYProductImageFunctionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MYProductImageFunctionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors run this, so the child fields are set before any other method can use
     * them. The layout is inflated with this view as its parent, so its children attach directly
     * to the bar.
     */
    private void initView(){
        this.setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater.from(getContext()).inflate(R.layout.product_image_preview_function_button,this);
        qrcodeLayout = (FrameLayout) findViewById(R.id.product_image_function_qrcode);
        qrcodeText = (TextView) findViewById(R.id.product_image_function_qrcode_tv);
        downloadLayout = (FrameLayout)findViewById(R.id.product_image_function_download);
        downloadText = (TextView) findViewById(R.id.product_image_function_download_tv);
        qrcodeLayout.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
    }

    public final void setHighlighted(){
        qrcodeLayout.setBackgroundResource(R.drawable.product_image_function_button_black);
        downloadLayout.setBackgroundResource(R.drawable.product_image_function_button_black);
        qrcodeText.setTextColor(Color.BLACK);
        downloadText.setTextColor(Color.BLACK);
        qrcodeText.setSelected(true);
        downloadText.setSelected(true);
    }

    /**
     * GONE rather than INVISIBLE, so the QR-code area stops taking up space in the layout.
     */
    public final void hideQrcode(){
        qrcodeLayout.setVisibility(GONE);
    }

    @Override
    public void onClick(View view){
        // Only the two FrameLayouts registered in initView lead anywhere; a click from any other
        // id is ignored.
        final int i = view.getId();
        if(i == R.id.product_image_function_download){//点击下载
            if(listener != null){
                listener.onDownloadClick();
            }
        } else if(i == R.id.product_image_function_qrcode){//点击生成二维码
            if(listener != null){
                listener.onQrcodeClick();
            }
        }
    }


    /**
     * Callbacks for the two areas; each fires once per tap on its area.
     */
    public interface OnFunctionClickListener{
        void onQrcodeClick();
        void onDownloadClick();
    }

}
