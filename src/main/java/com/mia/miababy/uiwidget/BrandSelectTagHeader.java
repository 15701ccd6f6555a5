/*
 * Top of the brand selection page, which switches among three states: the history block, the
 * history block with the empty-records button, and a custom tag built from the typed text. Each
 * setter sets the visibility of all three parts, so the last call alone decides what shows. A tap
 * on the custom tag passes its trimmed text to the listener set by setOnTagClick.
 */
package com.mia.miababy.uiwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

/**
 * 品牌选择页顶部控件
 *
 */
public class BrandSelectTagHeader extends LinearLayout implements View.OnClickListener{
	private View mHistoryLayout;
	private View mCustomLayout;
	private TextView mSearText;
	private View mCustomCLick;
	private View mBugrecordsEmpotyBtn;
	private OnCustomTagClickListener mOnTagClick;
	
	public BrandSelectTagHeader(Context context) {
		super(context);
		init(getContext());
	}

	public BrandSelectTagHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(getContext());
	}

	@SuppressLint("NewApi")
	public BrandSelectTagHeader(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(getContext());
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.header_seg_brandtag,this);
		setOrientation(LinearLayout.VERTICAL);
		mHistoryLayout = findViewById(R.id.history_layout);
		mCustomLayout = findViewById(R.id.custom_layout);
		mSearText = (TextView) findViewById(R.id.custom_text);
		mCustomCLick = findViewById(R.id.text_layout);
		mBugrecordsEmpotyBtn = findViewById(R.id.bugrecords_empoty_btn);
		mCustomCLick.setOnClickListener(this);
		
		// Everything starts hidden until one of the display setters is called.
		mHistoryLayout.setVisibility(View.GONE);
		mCustomLayout.setVisibility(View.GONE);
		mBugrecordsEmpotyBtn.setVisibility(View.GONE);
	}
	
	/**
	 * 无数据时显示其它状态
	 */
	public void setDisplayEmpoty(){
		mCustomLayout.setVisibility(View.GONE);
		mHistoryLayout.setVisibility(View.VISIBLE);
		mBugrecordsEmpotyBtn.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 有历史记录时显示历史标签，无历史记录隐藏起来
	 * @param isEmpoty
	 */
	public void setDisplayHistory(boolean isEmpoty){
		// True shows the history block and false hides it; the custom tag and the empty button are
		// hidden either way.
		mHistoryLayout.setVisibility(isEmpoty ? View.VISIBLE : View.GONE);
		mCustomLayout.setVisibility(View.GONE);
		mBugrecordsEmpotyBtn.setVisibility(View.GONE);
	}
	
	/**
	 * 有匹配到关键字时，显示自定义标签
	 */
	public void setDisplayCustom(String custom){
		mCustomLayout.setVisibility(View.VISIBLE);
		// The clickable row is shown explicitly here, as well as its enclosing block.
		mCustomCLick.setVisibility(View.VISIBLE);
		mHistoryLayout.setVisibility(View.GONE);
		mSearText.setText(custom);
		mBugrecordsEmpotyBtn.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.text_layout){
			if(mOnTagClick != null){
				// Trimmed so surrounding spaces in the shown text are not passed on; with no
				// listener set, the tap is ignored.
				mOnTagClick.onCustomTagClick(mSearText.getText().toString().trim());
			}
		}
	}
	
	public void setOnTagClick(OnCustomTagClickListener listener){
		mOnTagClick = listener;
	}

	/**
	 *自定义标签事件监听
	 *
	 */
	public interface OnCustomTagClickListener {
		
		/**
		 * 回调
		 * @param tag 自定义的标签字符串
		 */
		public void onCustomTagClick(String tag);

	}

}
