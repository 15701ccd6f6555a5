/*
 * Opens one content fragment, chosen by the host of the data URI, under a shared header. The title
 * comes from the URI's title parameter or a default for that host. A missing URI, an empty host or
 * an unknown host closes the screen before any fragment is added.
 */
package com.mia.miababy.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.fragment.BaseFragment;
import com.mia.miababy.fragment.CShopFragment;
import com.mia.miababy.fragment.HomeChannelFragment;
import com.mia.miababy.fragment.ServiceCategoryDetailFragment;
import com.mia.miababy.fragment.ServiceHomeFragment;

@AnalyticsPage
public class MYFragmentActivity extends BaseActivity {

    private CommonHeader commonHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fragment);

        this.commonHeader = (CommonHeader) this.findViewById(R.id.fragment_header);
        // The right header button is hidden whatever the host.
        this.commonHeader.getRightButton().setVisibility(View.GONE);

        Uri uri = this.getIntent().getData();
        if(uri == null){
            this.finish();
            return;
        }

        String uriStr = uri.getHost();

        if(TextUtils.isEmpty(uriStr)){
            this.finish();
            return;
        }

        String titleStr = uri.getQueryParameter("title");
        BaseFragment fragment = null;

        // 目前有三种类型的Fragment分别为ServiceHomeFragment，CShopFragment，HomeChannelFragment
        if(uriStr.equals("service")){
            // service
            if(TextUtils.isEmpty(titleStr)){
                titleStr = "亲子服务";
            }
            String serviceId = uri.getQueryParameter("id");
            // An id of "0" counts as no id. Example: host service with id=0 shows
            // ServiceHomeFragment, while id=12 shows the category detail for "12".
            if("0".equals(serviceId)){
                serviceId = null;
            }
            boolean noQueryId = serviceId == null;
            fragment = noQueryId ? new ServiceHomeFragment() : ServiceCategoryDetailFragment.newInstance(serviceId);
        }else if(uriStr.equals("cshop")){
            // cshop
            if(TextUtils.isEmpty(titleStr)){
                titleStr = "九个妈妈";
            }
            // cshop takes no parameter besides the optional title.
            fragment = new CShopFragment();
        }else if(uriStr.equals("channel")){
            // channel
            if(TextUtils.isEmpty(titleStr)){
                titleStr = "频道";
            }
            // The channel id is passed to HomeChannelFragment.newInstance as the raw query string.
            String channelId = uri.getQueryParameter("id");
            if(TextUtils.isEmpty(channelId)){
                this.finish();
            }
            fragment = HomeChannelFragment.newInstance(channelId);
        }else{
            this.finish();
            return;
        }

        this.commonHeader.getTitleTextView().setText(titleStr);
        FragmentTransaction transaction =  this.getSupportFragmentManager().beginTransaction();
        // The fragment is added, not replaced, into fragment_container, after the title has been
        // set.
        transaction.add(R.id.fragment_container, fragment).commit();
    }
}
