/*
 * Row for one return reason that toggles when tapped. The click flips the check view's selected
 * state, writes it back into the bound reason's isSelected flag and then tells the registered
 * listener, so the owner can re-read the selections.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.ServiceOrderReturnResean;

/**
 * 退货原因条目
 *
 */
public class ServiceOrderApplyReturnReasonsItemView extends FrameLayout implements View.OnClickListener{
    
	private TextView mCheckView;
	private TextView mTextView;
	private View mReseanItem;
	
	/**
	 * Optional; when it is null, taps still update the reason but no one is notified.
	 */
	private ReasonsImteViewChangeListener mListener;
	
	private ServiceOrderReturnResean mResean;
	
	public interface ReasonsImteViewChangeListener{
	    void onReasonItemChange();
	}
	
	public ServiceOrderApplyReturnReasonsItemView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_mia_service_order_apply_return_reasons_item,this);
		assignViews();
		mReseanItem.setOnClickListener(this);
	}
	
	public void setOnChangeListener(ReasonsImteViewChangeListener listener){
	    mListener = listener;
	}
  
	private void assignViews() {
		mCheckView = (TextView) findViewById(R.id.apply_return_reasons_check);
		mTextView = (TextView) findViewById(R.id.apply_return_reasons_text);
		mReseanItem =  findViewById(R.id.apply_return_reason_item);
	}
	
	private void refreshViews(){
	    // The checked look is driven by the TextView's selected state rather than by a check box.
	    mCheckView.setSelected(mResean.isSelected);
	    mTextView.setText(mResean.reason_name);
	}
	
	 public void setData(ServiceOrderReturnResean reason){
		 mResean = reason;
		 refreshViews();
	 }

    @Override
    public void onClick(View v) {
        // The new state is written into the model, so a reason must be bound through setData
        // before the row can be tapped.
        mCheckView.setSelected(!mCheckView.isSelected());
        mResean.isSelected = mCheckView.isSelected();
        if (mListener!=null) {
            mListener.onReasonItemChange();
        }
    }
}
