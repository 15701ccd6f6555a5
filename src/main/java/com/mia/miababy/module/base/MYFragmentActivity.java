/*
 * Host activity that shows one fragment, chosen by the host of the launching intent's data URI,
 * inside R.id.container, and sets the header title. An optional title query parameter overrides
 * the defaults set per host. The activity finishes before adding any fragment when the URI is
 * missing, the host is empty or unknown, a required id is missing, a home URI lacks focus=2, or a
 * logged-out user opens the order list. The groupon_home route also sets the lightStatusBar field,
 * which changes what preferredStatusBarStyle returns.
 */
package com.mia.miababy.module.base;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.module.customerservice.BrowseHistoryFragment;
import com.mia.miababy.module.customerservice.OrderListFragment;
import com.mia.miababy.module.groupon.home.GrouponTabFragment;
import com.mia.miababy.module.homepage.ui.HomeChannelFragment;
import com.mia.miababy.module.order.refund.RefundListFragment;
import com.mia.miababy.module.shop.cshop.CShopFragment;
import com.mia.miababy.module.sns.home.MYGroupChannelFragment;
import com.mia.miababy.module.sns.home.SNSHomeExpertTabFragment;
import com.mia.miababy.module.sns.home.SNSHomeTabFragment;
import com.mia.miababy.module.virtualservice.home.ServiceCategoryDetailFragment;
import com.mia.miababy.module.virtualservice.home.ServiceHomeFragment;
import com.mia.miababy.utils.ActivityLauncher;

@PageTrack
@SwipeBackActivity.NoSwipeBack
public class MYFragmentActivity extends BaseActivity {

	private boolean lightStatusBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.fragment_container);
		CommonHeader header = (CommonHeader) this.findViewById(R.id.header);
		// The right header button is hidden for every route, before the URI is examined.
		header.getRightButton().setVisibility(View.GONE);

		BaseFragment fragment = null;
		String title = null;
		// headerGone decides whether a header with no title is hidden; only order_refund_list
		// clears it, because RefundListFragment is attached to the header.
		boolean headerGone = true;

		Uri uri = getIntent().getData();
		if (uri == null) {
			this.finish();
			return ;
		}
		String host = uri.getHost();
		if (TextUtils.isEmpty(host)) {
			this.finish();
			return ;
		}
		// The title is read once here; each case may fill in a default when it is empty, and
		// group_talnets always overwrites it.
		title = uri.getQueryParameter("title");
		switch (host) {
			case "home":
				String focus = uri.getQueryParameter("focus");
				// Only focus=2 selects a fragment, so any other home URI finishes the activity
				// without showing anything.
				if ("2".equals(focus)) {
					fragment = new SNSHomeTabFragment();
				} else {
					this.finish();
					return ;
				}
				break;
			case "group_channel":
				if (TextUtils.isEmpty(title)) {
					title = "星果圈频道";
				}
				String id = uri.getQueryParameter("id");
				String source = uri.getQueryParameter("source");
				if (TextUtils.isEmpty(id)) {
					this.finish();
					return ;
				}
				// When source is from_url (compared ignoring case), the id goes in as the second
				// argument instead of the first.
				if(!TextUtils.isEmpty(source) && "from_url".equalsIgnoreCase(source)){
					fragment = MYGroupChannelFragment.newInstance(null,id,source);
				}else {
					fragment = MYGroupChannelFragment.newInstance(id, null , source);
				}
				break;
			case "group_talnets":
				fragment = new SNSHomeExpertTabFragment();
				title = "星果圈达人";
				break;
			case "groupon_home":
				lightStatusBar = true;
				String code = uri.getQueryParameter("nav_id");
				fragment = GrouponTabFragment.newInstance(code);
				break;
			case "service":
				if (TextUtils.isEmpty(title)) {
					title = "亲子服务";
				}
				String categoryId = uri.getQueryParameter("id");
				// An id of 0 counts as no id, so service?id=0 opens ServiceHomeFragment rather
				// than a category detail.
				if ("0".equals(categoryId)) {
					categoryId = null;
				}
				if (categoryId == null) {
					fragment = new ServiceHomeFragment();
				} else {
					fragment = ServiceCategoryDetailFragment.newInstance(categoryId);
				}
				break;
			case "channel":
				if (TextUtils.isEmpty(title)) {
					title = "频道";
				}
				String channelId = uri.getQueryParameter("id");
				if (TextUtils.isEmpty(channelId)) {
					this.finish();
					return ;
				}
				// The channel fragment is given a navigation tab built from the resolved title and
				// the channel id.
				MYNavigationTab navigationTab = new MYNavigationTab();
				navigationTab.name = title;
				navigationTab.extend_id = channelId;
				fragment = HomeChannelFragment.newInstance(channelId, navigationTab);
				break;
			case "cshop":
				if (TextUtils.isEmpty(title)) {
					title = "九个妈妈";
				}
				fragment = new CShopFragment();
				break;
			case "customer_browse_history":
				fragment = new BrowseHistoryFragment().enableSelection();
				break;
			case "customer_order_list":
				// Logged-out users are sent to login and this activity closes, so the order list
				// is never created without a session.
				if(!UserSession.isLoggedIn()){
					ActivityLauncher.openLoginWithoutWeChat(this);
					this.finish();
					return ;
				}
				fragment = new OrderListFragment().enableSelection();
				break;
			case "order_refund_list":
				headerGone = false;
				fragment = RefundListFragment.attachToHeader(header);
				break;
			default:
				this.finish();
				return;
		}
		// A non-empty title always shows. For example, customer_browse_history with no title
		// parameter hides the header, while order_refund_list keeps it visible.
		if (!TextUtils.isEmpty(title)) {
			header.getTitleTextView().setText(title);
		} else if (headerGone) {
			header.setVisibility(View.GONE);
		}

		FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.container, fragment).commit();
	}

	@Override
	public int preferredStatusBarStyle() {
		// Only the groupon_home route sets lightStatusBar; every other route falls back to the
		// superclass style.
		if (lightStatusBar) {
			return 3;
		}
		return super.preferredStatusBarStyle();
	}
}
