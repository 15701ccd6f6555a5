/*
 * One data section card: a title, an optional detail button and a row of sub-items, each showing a
 * title and a formatted value. setData stores the section link and rebuilds the row from the
 * item's data_info list, giving each sub-item equal width. Taps on the button and on each sub-item
 * go to onClick. It opens the section link or the link held in the tapped sub-item's tag.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusMyDataInfoList;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class PlusMyDataItemView extends FrameLayout implements View.OnClickListener {
    TextView mTitleView;
    TextView mDetailBtnView;
    LinearLayout mDataContainerView;
    private String mapUrl;
    private ArrayList<PlusMyDataInfoList.DataInfo> dataInfoList;

    public PlusMyDataItemView(Context context) {
        this(context, null);
    }

    public PlusMyDataItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMyDataItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_my_data_item_view,this);
        ButterKnife.bind(this);

        mDetailBtnView.setOnClickListener(this);
    }

    public void setData(PlusMyDataInfoList.PlusMyDataInfo item) {
        // A null item returns early and leaves the card showing whatever it held before.
        if (item == null) {
            return;
        }

        dataInfoList = item.data_info;
        mapUrl = item.map_url;
        mTitleView.setText(item.data_title);
        // The detail button is hidden when map_url is null or empty, and shown otherwise.
        mDetailBtnView.setVisibility(TextUtils.isEmpty(mapUrl) ? GONE : VISIBLE);
        // Clearing first stops a recycled card from keeping the previous item's sub-items
        // alongside the new ones.
        mDataContainerView.removeAllViews();
        if (dataInfoList != null && !dataInfoList.isEmpty()) {
            for (PlusMyDataInfoList.DataInfo dataInfo : dataInfoList) {
                // Inflating with a null parent returns the sub-view's own root, which is added
                // below with explicit layout params.
                View subItemView = inflate(getContext(), R.layout.plus_my_data_item_sub_view, null);
                TextView tvTitle = (TextView) subItemView.findViewById(R.id.sub_item_title);
                TextView tvContent = (TextView) subItemView.findViewById(R.id.sub_item_data);
                tvTitle.setText(dataInfo.child_title);
                tvContent.setText(NumberFormatter.format2(dataInfo.child_value));
                // The link rides on the inner container's tag; the click lands on that container,
                // and its tag is read in onClick.
                subItemView.findViewById(R.id.container_view).setTag(dataInfo.child_map_url);
                subItemView.findViewById(R.id.container_view).setOnClickListener(this);
                // Width 0 with weight 1 splits the row evenly; for example, three sub-items each
                // take a third of the width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                mDataContainerView.addView(subItemView, layoutParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.detail_btn_view:
                // There is no empty check here, because setData hides the button whenever mapUrl
                // is empty.
                ActivityLauncher.openUrl(getContext(), mapUrl);
                break;
            case R.id.container_view:
                String url = (String) v.getTag();
                // Sub-items without a link do nothing when tapped.
                if (!TextUtils.isEmpty(url)) {
                    ActivityLauncher.openUrl(getContext(), url);
                }
                break;
        }
    }
}
