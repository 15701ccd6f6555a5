/*
 * Hosts the Plus channel screen. It shows a header titled "Plus频道" with the right button hidden,
 * and puts a PlusHomeFragment for channel "20" into R.id.container.
 */
package com.mia.miababy.module.plus.home;

import android.os.Bundle;
import android.view.View;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;

@PageTrack
public class PlusHomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plus_home_activity);
        CommonHeader header = (CommonHeader)this.findViewById(R.id.header);
        header.getRightButton().setVisibility(View.GONE);
        header.getTitleTextView().setText("Plus频道");

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would create a second fragment.
        if (savedInstanceState == null) {
        BaseFragment fragment = PlusHomeFragment.newInstance("20");
        this.getSupportFragmentManager().beginTransaction()
                .add(R.id.container, fragment).commit();
        }
	}
}
