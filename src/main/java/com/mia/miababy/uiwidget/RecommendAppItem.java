/*
 * Displays one recommended app as a row. initView inflates the layout and caches its child views.
 * setItemData fills in the name, description and icon and puts click listeners on the row and the
 * icon. goDownload logs an analytics event and then opens the URL with a VIEW intent. Every
 * constructor calls initView, so the cached views exist before setItemData or setTopLine run.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.RecommendApp;
import com.mia.miababy.util.AnalyticsHelper;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

public class RecommendAppItem extends RelativeLayout{

    private Context mContext;
    private View mFirstLayout;
    private RoundedImageView mAppIcon;
    private TextView mAppName;
    private TextView mAppDescription;

    public RecommendAppItem(Context context) {
        super(context);
        mContext  = context;
        initView(context);
    }

    public RecommendAppItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext  = context;
        initView(context);
    }

    public RecommendAppItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext  = context;
        initView(context);
    }

    /**
     * The displayed app name is the analytics label, so setItemData must run first. Any exception,
     * such as no activity being able to open the URL, is printed instead of thrown.
     */
    final void goDownload(String downloadUrl){
        try {
            AnalyticsHelper.trackAppDownload(mAppName.getText().toString(), downloadUrl);
            Intent mIntent = new Intent();
            mIntent.setAction("android.intent.action.VIEW");
            mIntent.setData(Uri.parse(downloadUrl));
            mContext.startActivity(mIntent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initView(Context context){
        // The layout is inflated with this view as root, so its children become children of this
        // view and the ids below are found in it.
        inflate(context,R.layout.main_page_recommend_app_item,this);
        mFirstLayout = findViewById(R.id.first_line_layout);
        mAppIcon = (RoundedImageView) findViewById(R.id.app_icon);
        mAppName = (TextView) findViewById(R.id.app_name);
        mAppDescription = (TextView) findViewById(R.id.app_description);
    }

    public void setItemData(final RecommendApp mRecommendApp){
        // Null or empty fields are set to empty text, which clears text left over from an earlier
        // call.
        mAppName.setText(TextUtils.isEmpty(mRecommendApp.app_name)?"":mRecommendApp.app_name);
        mAppDescription.setText(TextUtils.isEmpty(mRecommendApp.recommand_languge)?"":mRecommendApp.recommand_languge);
        ImageLoader.displayImage(mRecommendApp.icon, mAppIcon);
        // Each call replaces both listeners with ones that capture the current app, so a reused
        // row downloads the app it now shows.
        setOnClickListener(new RecommendAppItem$1(this, mRecommendApp));
        mAppIcon.setOnClickListener(new RecommendAppItem$2(this, mRecommendApp));
    }

    public void setTopLine(boolean isShowTopLine){
        // GONE removes the first line's space from the layout, not just its drawing.
        mFirstLayout.setVisibility(isShowTopLine?VISIBLE:GONE);
    }

}
