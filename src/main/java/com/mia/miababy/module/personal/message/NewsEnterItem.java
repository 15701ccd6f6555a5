/*
 * Row view for a message-center entry, showing an icon, a title, the last text, a time and an
 * unread badge. It is filled either from an app news category or from a customer-service chat
 * summary. bindMYNews and bindSobotNews each store their source in a field, and onClick uses those
 * fields to pick where a tap goes: the category's redirect URL first, otherwise a chat with the
 * stored chat model's app key. Both binders strip HTML tags from the body text and cap the badge
 * at "9+".
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYNewsInfo;
import com.mia.miababy.model.MYNewsSubCategoryTemplate;
import com.mia.miababy.model.SobotNewsInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.sobot.chat.api.model.SobotMsgCenterModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息入口
 */
public class NewsEnterItem extends RelativeLayout implements View.OnClickListener {
	private FrameLayout headerLayout;
	private SimpleDraweeView headImage;
	private TextView numText;
	private TextView titleText;
	private TextView contentText;
	private TextView timeText;
	/**
	 * Set by bindMYNews; when it holds a non-empty redirect URL, onClick opens that URL in
	 * preference to the chat.
	 */
	private MYNewsSubCategoryTemplate subCategoryTemplate;
	/**
	 * Set by bindSobotNews; onClick falls back to starting a chat with its app key.
	 */
	private SobotMsgCenterModel centerModel;

	public NewsEnterItem(Context context) {
		this(context, null);
	}

	public NewsEnterItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewsEnterItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		inflate(this.getContext(), R.layout.news_enter_item, this);
		this.setBackgroundResource(R.color.white);
        this.setPadding(UiUtils.dpToPx(10),UiUtils.dpToPx(17.5f),UiUtils.dpToPx(10),UiUtils.dpToPx(17.5f));

		headerLayout = (FrameLayout) findViewById(R.id.headerLayout);
		headImage = (SimpleDraweeView) findViewById(R.id.headImage);
		numText = (TextView) findViewById(R.id.num);
		titleText = (TextView) findViewById(R.id.title);
		contentText = (TextView) findViewById(R.id.content);
		timeText = (TextView) findViewById(R.id.time);
		
		// The whole row is the click target, and onClick routes by whichever model was bound.
		this.setOnClickListener(this);
	}

	public final void bindMYNews(MYNewsInfo data) {
		// Missing data or a missing category template changes nothing, so the row keeps its
		// previous contents.
		if (data != null && data.news_sub_category_template != null) {
			subCategoryTemplate = data.news_sub_category_template;
			ImageHelper.display(subCategoryTemplate.news_image_url, headImage);
			titleText.setText(subCategoryTemplate.news_title);
			contentText.setText(stripHtml(subCategoryTemplate.news_text));
			timeText.setText(data.create_time);
			// Badge rule: it is hidden at zero, shows the count itself from 1 to 9, and shows "9+"
			// from 10 up; for example, 3 shows "3" and 12 shows "9+".
			if(subCategoryTemplate.news_count == 0){
				numText.setVisibility(View.GONE);
			}else {
				numText.setVisibility(View.VISIBLE);
				numText.setText(subCategoryTemplate.news_count < 10 ? String.valueOf(subCategoryTemplate.news_count) : "9+");
			}
		}
	}

	public final void bindSobotNews(SobotNewsInfo data) {
		if (data != null && data.centerModel != null) {
			centerModel = data.centerModel;
			ImageHelper.display(data.storeIcon, headImage);
			titleText.setText(data.StoreName);
			contentText.setText(stripHtml(data.centerModel.getLastMsg()));
			// The time appears only when the chat has a last-message time, and it is hidden
			// otherwise so a recycled row shows no old time.
			if(!TextUtils.isEmpty(data.centerModel.getLastDateTime())){
			timeText.setVisibility(VISIBLE);
				// The raw value is formatted, turned back into a time and checked against today:
				// today's messages show the clock time, older ones the full formatted timestamp.
				if(TimeUtils.isToday(TimeUtils.toTime(TimeUtils.formatTimestamp(data.centerModel.getLastDateTime())))){
					timeText.setText(dateFormatHHmm(data.centerModel.getLastDateTime()));
				}else{
					timeText.setText(TimeUtils.formatTimestamp(data.centerModel.getLastDateTime()));
				}
			}else{
			timeText.setVisibility(GONE);
			}
			// Same badge rule as bindMYNews, applied to the chat's unread count.
			if(data.centerModel.getUnreadCount() == 0){
				numText.setVisibility(View.GONE);
			}else {
				numText.setVisibility(View.VISIBLE);
				numText.setText(data.centerModel.getUnreadCount() < 10 ? String.valueOf(data.centerModel.getUnreadCount()) : "9+");
			}
		}
	}

	/**
	 * Removes every run from '<' to the next '>' and trims the result, so "<b>Hi</b> " becomes
	 * "Hi". Null or empty input gives "". The pattern is compiled again on each call.
	 */
	private static String stripHtml(String content) {
		if (TextUtils.isEmpty(content)) {
			return "";
		}
		Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
		Matcher m_html = p_html.matcher(content);
		content = m_html.replaceAll("");
		return content.trim();
	}


	/**
	 * Reads the string as epoch milliseconds and formats it with the pattern HH:mm:ss in the
	 * default time zone. A non-numeric string makes Long.parseLong throw NumberFormatException.
	 */
	private String dateFormatHHmm(String time) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		long newTime = Long.parseLong(time);
		Date date = new Date(newTime);
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(date);
	}
	@Override
	public void onClick(View v) {
		// A category with a redirect URL wins; the chat model is used only when that check fails.
		if (subCategoryTemplate != null && !TextUtils.isEmpty(subCategoryTemplate.redirect_url)) {
			ActivityLauncher.openUrl(getContext(), subCategoryTemplate.redirect_url);
		}else if(centerModel != null) {
			CustomerServiceChat.startChatWithGroup(centerModel.getApp_key(), "", "", getContext());
		}
	}
}
