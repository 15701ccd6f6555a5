/*
 * Empty-state panel with two text lines and a bottom button. setEmptyData picks one of two text
 * sets, and where the button leads, from a single flag.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.HomeTab;
import com.mia.miababy.util.ActivityNavigator;

public class NewsEmpty extends LinearLayout {

	private TextView firstText;
	private TextView secondText;
	private TextView bottomBtn;
	
	public NewsEmpty(Context context) {
		// Delegates with null attributes so that inflation and view lookup happen in one
		// constructor.
		this(context, null);
	}
	
	public NewsEmpty(Context context, AttributeSet attrs) {

		super(context, attrs);
		
		LayoutInflater.from(context).inflate(R.layout.news_empty_view, this);
		
		this.firstText = (TextView) this.findViewById(R.id.news_empty_first_text);
		this.secondText = (TextView) this.findViewById(R.id.news_empty_second_text);
		this.bottomBtn = (TextView) this.findViewById(R.id.news_empty_bottom_btn);
		
	}
	
	/**
	 * true selects the news texts and a button that opens the Home tab; false selects the favorite
	 * texts and a button that opens the Group tab. Each call replaces the button listener, so the
	 * last flag passed decides the target.
	 */
	public void setEmptyData(final boolean data){
	    
        if(data){
            this.firstText.setText(R.string.news_empty);
            this.secondText.setText(R.string.news_empty_tip);
            this.bottomBtn.setText(R.string.news_empty_view_product);
        }else{
            this.firstText.setText(R.string.favorite_empty_first_text);
            this.secondText.setText(R.string.favorite_empty_tip);
            this.bottomBtn.setText(R.string.favorite_go_see_other);
        }

        this.bottomBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data){
                    ActivityNavigator.openHomeTab(getContext(), HomeTab.Home);
                }else{
                    ActivityNavigator.openHomeTab(getContext(), HomeTab.Group);
                }
            }
        });
	}
    
}
