/*
 * Screen for push-notification settings: it shows a warning text with a time range highlighted,
 * then loads the settings from the server into a list of toggle rows. Loading starts in onCreate
 * and runs again from onEventErrorRefresh, the refresh hook the loading view is subscribed to. The
 * request's callback is given this activity, and the package-visible settings list, adapter and
 * loading view can be reached from code in the same package.
 */
package com.mia.miababy.module.personal.message;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.NewsApi;
import com.mia.miababy.model.NewsSetting;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

/**
 * Push设置
 */
public class NewsSettingActivity extends BaseActivity {

	private TextView settingWarning;
	private ListView listView;
	PageLoadingView pageLoading;
	SettingAdapter adapter;
	/**
	 * Backing list for SettingAdapter; it starts empty, so the list shows no rows until it is
	 * filled.
	 */
	ArrayList<NewsSetting> settings = new ArrayList<NewsSetting>();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        this.setContentView(R.layout.news_setting);
        this.settingWarning = (TextView) this.findViewById(R.id.settingWarning);
        this.listView = (ListView) this.findViewById(R.id.listView);
        this.listView.setDividerHeight(0);
        this.adapter = new SettingAdapter();
        this.listView.setAdapter(adapter);
        this.pageLoading = (PageLoadingView) this.findViewById(R.id.pageView);
        this.pageLoading.setContentView(this.findViewById(R.id.content));
        // Subscribes this activity to the loading view's refresh event, which calls
        // onEventErrorRefresh.
        this.pageLoading.subscribeRefreshEvent(this);
        this.pageLoading.showLoading();
        
        String warningMsg = this.getString(R.string.news_setting_warning);
        // Colors the "23:00-8:00" part of the warning text with the given ARGB color.
        SpannableString msg = new SpanUtils.SpannableBuilder(warningMsg, "23:00-8:00").setColor(0xfffa4b9b).build();
        this.settingWarning.setText(msg);
        this.loadSettings();
	}
	
    public void onEventErrorRefresh() {
        this.loadSettings();
    }
	
	private void loadSettings() {
		NewsApi.getPushSetting(new NewsSettingCallback(this));
	}
	
	final class SettingAdapter extends BaseAdapter {

		@Override
		public final int getCount() {
			return settings.size();
		}

		@Override
		public final Object getItem(int position) {
			return settings.get(position);
		}

		@Override
		public final long getItemId(int position) {
			return position;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent) {
			NewsSettingItem item;
			// Rows are reused: a new NewsSettingItem is made only when no recycled view is passed
			// in, and a recycled one is simply rebound.
			if (convertView == null) {
				item = new NewsSettingItem(parent.getContext());
				convertView = item;
			}else {
				item = (NewsSettingItem) convertView;
			}	
			item.bind(settings.get(position));
			
			// Every row except the last shows its separator; with 3 settings, positions 0 and 1
			// show it and position 2 hides it.
			item.setSeparatorVisible(position < settings.size() - 1);
			
			return convertView;
		}

	}
}
