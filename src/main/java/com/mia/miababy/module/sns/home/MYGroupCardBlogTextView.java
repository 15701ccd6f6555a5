/*
 * Text block of a group card that turns marked ranges of its text into colored spans or links
 * drawn without underline. bindText sets margins on the inner TextView, then builds a
 * SpannableString from the marks in groupBlogText.urls, or sets the plain text when there are
 * none. The LinkMovementMethod set once in the constructor lets link spans receive taps.
 * NoUnderlineSpan then opens its URL through ActivityLauncher.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupBlogText;
import com.mia.miababy.model.MYGroupUrlMark;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

public class MYGroupCardBlogTextView extends FrameLayout{
	
	private TextView textView;
	private int horizontalMargin;
	private int verticalMargin;
	
	public MYGroupCardBlogTextView(Context context) {
		this(context, null);
	}

	public MYGroupCardBlogTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MYGroupCardBlogTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.inflate(getContext(), R.layout.miyagroup_card_blog_text, this);
		
		this.setBackgroundResource(R.color.white);
		
		textView = (TextView) findViewById(R.id.text);
		// Without this movement method, taps on the URL spans would not reach their onClick.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		
		horizontalMargin = UiUtils.dpToPx(20);
		verticalMargin = UiUtils.dpToPx(15);
	}

	public final void bindText(MYGroupBlogText groupBlogText, boolean last) {
		if(null == groupBlogText){
			return;
		}
		
		LayoutParams layoutParams = (LayoutParams) textView.getLayoutParams();
		// Changes the TextView's LayoutParams in place: 20dp on each side and 15dp at top and
		// bottom, with 0 at the bottom when last is true.
		layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, last ? 0 : verticalMargin);
		
		if(null != groupBlogText.urls && !groupBlogText.urls.isEmpty()){
			SpannableString spannableString = new SpannableString(groupBlogText.text);
			
			// Each mark covers start to start + length, so start 4 with length 3 covers characters
			// 4 to 6. A mark with a url and a color becomes a colored link, one with a url only
			// becomes a link in the default link color, and any other mark becomes a
			// ForegroundColorSpan.
			for (MYGroupUrlMark urlMark : groupBlogText.urls) {
				if(!TextUtils.isEmpty(urlMark.url) && !TextUtils.isEmpty(urlMark.color)){
					// AppUtils.parseColor gets 0 as its fallback. SPAN_EXCLUSIVE_EXCLUSIVE keeps
					// text inserted at either edge outside the span.
					spannableString.setSpan(new NoUnderlineSpan(urlMark.url, AppUtils.parseColor(urlMark.color, 0)), urlMark.start, urlMark.start + urlMark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else if(!TextUtils.isEmpty(urlMark.url)){
					spannableString.setSpan(new NoUnderlineSpan(urlMark.url, 0), urlMark.start, urlMark.start + urlMark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					spannableString.setSpan(new ForegroundColorSpan(AppUtils.parseColor(urlMark.color, 0)), urlMark.start, urlMark.start + urlMark.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			
			textView.setText(spannableString);
		}else{
			textView.setText(groupBlogText.text);
		}
	}
	
	private class NoUnderlineSpan extends URLSpan{
		
		private int color;
		
		NoUnderlineSpan(String url, int color) {
			super(url);
			this.color = color;
		}
		
		@Override
		public void updateDrawState(TextPaint ds) {
			// A color of 0, passed for url-only marks or returned as the parseColor fallback,
			// means the paint's own linkColor is used.
			if(color != 0){
				ds.setColor(color);
			}else{
				ds.setColor(ds.linkColor);
			}
			// Removes the underline that URLSpan draws by default.
			ds.setUnderlineText(false);
		}
		@Override
		public void onClick(View widget) {
			// Replaces URLSpan's default click so the URL is opened through
			// ActivityLauncher.openUrl.
			ActivityLauncher.openUrl(widget.getContext(), getURL());
		}
		
	}
	
}
