/*
 * A centered dialog for paying toward an MYActCute with an optional note. The constructor sets the
 * layout before looking up its views. The pay button calls goToPay, which puts the button in its
 * loading state and posts cute_id plus any trimmed message to the payment endpoint. A parsed
 * response with non-null content is passed to the listener given at construction. RegexFilter
 * limits the note to 30 characters and shows the gift_message_max hint when input is refused.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.ActCutePay;
import com.mia.miababy.dto.ActCutePay.ActCutePayWrapper;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.utils.ToastUtil;

import java.util.HashMap;

public class ActCutePayDialog extends Dialog {
	private Context mContext;
	private MYActCute mActCute;
	mActCutePayChangeListener mListener;
	
        private ImageView mBtnOut;
        private TextView mActCuteDesc;
        private Button mBtnPay;
	
        public ActCutePayDialog(Context context,mActCutePayChangeListener l, MYActCute actCute) {
            super(context, R.style.Transparent_Dialog);
            mContext = context;
            this.mActCute = actCute;
            this.mListener = l;
            // init must run before findView, because the views only exist once setContentView has
            // inflated the layout.
            init();
            findView();
        }
	
        public interface mActCutePayChangeListener{
       	 void onSubmitActCutePaySuccess(ActCutePayWrapper data); 
        }
        
        private void findView(){
        	  mBtnOut = (ImageView)findViewById(R.id.actcute_pay_out);
        	  mActCuteDesc = (TextView)findViewById(R.id.actcute_pay_desc);
        	  mBtnPay = (Button)findViewById(R.id.actcute_pay_Btn);
        	  // The pattern accepts any non-empty text, so in practice the filter enforces the
        	  // 30-character cap.
        	  mActCuteDesc.setFilters(new InputFilter[]{new RegexFilter("[\\s\\S]+", 30, R.string.gift_message_max)});
        	  mBtnPay.setOnClickListener(new View.OnClickListener() {
				
        		  @Override
        		  public void onClick(View v) {
        			  goToPay(); 
        		  }
        	  });
        	 
        	  mBtnOut.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
        }
        
        final void  goToPay(){
        	if (mActCute == null) {
				return;
			}
        	setLoading(); 
       	 	String cuteId  = mActCute.id;
       	 	String message = mActCuteDesc.getText().toString().trim();
       	 	ApiCallbacks.ResponseCallback<ActCutePay> callback = new ApiCallbacks.ResponseCallback<ActCutePay>() {
				
				@Override
				public void onError(VolleyError error) {
    				super.onError(error);
    			}
				@Override
				public void onStart() {
					super.onStart();
					setFinish();
				}
    			
				@Override
				public void onSuccess(BaseDTO baseDTO) {
					ActCutePayWrapper data = ((ActCutePay) baseDTO).content;
					if (data != null) {
						mListener.onSubmitActCutePaySuccess(data);
					}
				}
			};
			
			// With an empty id no request is sent.
			if (!TextUtils.isEmpty(cuteId) ) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("cute_id", cuteId);
				// A message that is empty after trimming is left out of the request parameters.
				if(!TextUtils.isEmpty(message)){
					map.put("message", message);
				}
				BaseApi.getHost("/actcute/payment/", ActCutePay.class,callback, map);
			}
        }
        
	private void init(){
		this.getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.actcute_pay_dialog);
	}
	
	static class RegexFilter implements InputFilter {
		private String mRegex;
		private int mMax;
		private int mErrorHint;

		public RegexFilter(String regex, int max, int errorHint) {
			mRegex = regex;
			mMax = max;
			mErrorHint = errorHint;
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			String filterString = "";

			// An empty replacement, as from a deletion, fails the pattern but returns "" without a
			// hint, so deleting still works. Only non-empty input that fails the pattern shows the
			// hint.
			if (mRegex != null && !source.toString().matches(mRegex)) {
				if (end - start > 0) {
					ToastUtil.show(mErrorHint);
				}
				return filterString;
			}

			// remain is the room left once the replaced span (dend - dstart) is removed from the
			// current text. For example, 28 characters with nothing selected leaves 2.
			int remain = mMax - (dest.length() - (dend - dstart));

			if (remain <= 0) {
				ToastUtil.show(mErrorHint);
				return filterString;
			}

			if (remain >= end - start) {
				return null; // keep original
			} else {
				// Continuing the example, pasting 5 characters from start 0 gives keep 2, so
				// indices 0 and 1 are kept. If index 1 is a high surrogate, keep drops to 1 so a
				// surrogate pair is never split. If that leaves nothing, the input is refused.
				int keep = remain + start;

				char c = source.charAt(keep - 1);
				if (Character.isHighSurrogate(c)) {
					--keep;
					if (keep == start) {
						return filterString;
					}
				}

				return source.subSequence(start, keep);
			}
		}
	}
	
	public void setFinish() {
		mBtnPay.setEnabled(true);
		mBtnPay.setText(R.string.actcute_pay_ok);
	}
	
	public void setLoading() {
		mBtnPay.setEnabled(false);
		mBtnPay.setText(R.string.common_loading);
	}
	
	public void showKeyboard() {
		if (mActCuteDesc != null) {
			mActCuteDesc.setFocusable(true);
			mActCuteDesc.setFocusableInTouchMode(true);
			mActCuteDesc.requestFocus();
			InputMethodManager imm = (InputMethodManager)mActCuteDesc.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(mActCuteDesc, 0);
		}
	}
}
