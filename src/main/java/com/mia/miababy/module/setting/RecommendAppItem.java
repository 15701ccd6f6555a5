/*
 * One row of the recommended-apps list. It inflates its own layout and fills the name, description
 * and icon from a RecommendApp. It also attaches click listeners to the whole row and to the icon.
 * openUrl is a static helper that opens a link through the system's view handler.
 */
package com.mia.miababy.module.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.RecommendApp;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;

/**
 *应用推荐条目
 */
public class RecommendAppItem extends RelativeLayout {
    private RoundedImageView appIcon;
    private TextView appName;
    private TextView appDescription;
    private View firstLayout;

    /**
     * Kept so openUrl can start activities from this view's context.
     */
    Context context;

    public RecommendAppItem(Context context) {
        super(context);
        this.context = context;
        // Inflates into this view itself, so the lookups below search within the inflated layout.
        inflate(context,R.layout.recommend_app_item,this);
        firstLayout = findViewById(R.id.first_layout);
        appIcon = (RoundedImageView) findViewById(R.id.app_icon);
        appName = (TextView) findViewById(R.id.app_name);
        appDescription = (TextView) findViewById(R.id.app_description);
    }

    public void setItemData(final RecommendApp app) {
        // Null or empty fields show as empty text.
        appName.setText(TextUtils.isEmpty(app.app_name) ? "" : app.app_name);
        appDescription.setText(TextUtils.isEmpty(app.recommand_languge) ? "" : app.recommand_languge);
        ImageHelper.display(app.icon,appIcon);

        // Both listeners are replaced on every call, so a reused row always acts on the latest app
        // passed in.
        setOnClickListener(new RecommendItemClickListener(this,app));
        appIcon.setOnClickListener(new RecommendIconClickListener(this, app));
    }

    public void setTopLine(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden top line takes no space.
        firstLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    // Opens the given link in a viewer chosen by the system.
    static void openUrl(RecommendAppItem item, String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            item.context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
