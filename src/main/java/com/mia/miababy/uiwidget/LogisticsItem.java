/*
 * Renders one row of a shipment tracking timeline: a status icon, the change remark and its time,
 * plus connector and divider lines. All three constructors inflate the row layout into this view.
 * The caller then fills the row with setData and styles it with setHintLine and the
 * line-visibility methods. Each of these touches separate views except that setHideTopLine and
 * setHintBottomLine both set bottomLine, so whichever runs last wins.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYExpress_item;

public class LogisticsItem extends LinearLayout {
	private Context mContext;
	private View topLine;
	private View bottomLine;
	private ImageView logisticsIcon;
	private TextView logisticsText;
	private TextView logisticsTime;
	private View mInfoTopLine;
	private View mInfoBottomLine;
	private View view;
	private int SIGN = 60; // 订单已签收

	public LogisticsItem(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	public LogisticsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public LogisticsItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	@SuppressLint("InflateParams")
	private void initView() {
		// Passing this as root attaches the layout and returns this view itself, so
		// view.findViewById and findViewById search the same tree.
		view = LayoutInflater.from(mContext).inflate(R.layout.logistics_item,  this);
		topLine = view.findViewById(R.id.top_line);
		logisticsIcon = (ImageView) view.findViewById(R.id.logistics_icon);
		logisticsText = (TextView) view.findViewById(R.id.logistics_text);
		logisticsTime = (TextView) view.findViewById(R.id.logistics_time);
		bottomLine = view.findViewById(R.id.bottom_line);
		
		mInfoTopLine = findViewById(R.id.info_top_line);
		mInfoBottomLine = findViewById(R.id.info_bottom_line);
    }

    public void setData(MYExpress_item express_item) {
    	logisticsText.setText(express_item.change_remark);
    	logisticsTime.setText(express_item.change_time);
    }
    
    /**
     * isTop and isBottom each show their own info divider, and a bottom row also hides the
     * connector line. For example, (false, true) shows only the bottom divider and drops the
     * connector.
     */
    public void setHideTopLine(boolean isTop, boolean isBottom) {
    	mInfoTopLine.setVisibility(isTop ? View.VISIBLE : View.GONE);
    	mInfoBottomLine.setVisibility(isBottom ? View.VISIBLE : View.GONE);
    	int visibility = isBottom ? View.GONE : View.VISIBLE;
		bottomLine.setVisibility(visibility);
    }
    
    public void setHintBottomLine(){ //底部的线在特殊情况隐藏
    	bottomLine.setVisibility(View.GONE);
    }
    
    public void setHintLine(MYExpress_item express_item){
    	int resId;
    	// A status equal to SIGN gets the top icon and every other status gets the bottom icon;
    	// the colors below are applied in both cases.
    	if(express_item.change_status == SIGN){
    		resId = R.drawable.top_icon;
    	}else{
    		resId = R.drawable.bottom_icon;
    	}
    	logisticsIcon.setBackgroundResource(resId);
    	topLine.setBackgroundColor(getResources().getColor(R.color.logistics_line_color)); //设置连线颜色，文字颜色
    	logisticsText.setTextColor(getResources().getColor(R.color.logistics_text_color));
    	logisticsTime.setTextColor(getResources().getColor(R.color.express_company_text_color));
    }
	
}
