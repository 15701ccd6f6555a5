/*
 * A single notice row. It shows the notice text, shows a jump arrow only when a link exists, and
 * opens that link on tap. The link is kept in the view's tag, from setData until onClick reads it.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.OrderNoticeInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class OrderNoticeView extends LinearLayout implements View.OnClickListener{

    private TextView noticeText;
    private ImageView jumpMark;

    public OrderNoticeView(Context context) {
        super(context);
        this.inflate(this.getContext(), R.layout.order_notice_item, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.noticeText = (TextView) this.findViewById(R.id.notice);
        this.jumpMark = (ImageView) this.findViewById(R.id.jumpMark);
        this.setOnClickListener(this);
    }

    public void setData(OrderNoticeInfo noticeInfo) {
        // Null input leaves the earlier text, arrow and tag in place.
        if (noticeInfo == null) return;
        this.noticeText.setText(noticeInfo.content);
        this.jumpMark.setVisibility(TextUtils.isEmpty(noticeInfo.content_url) ? GONE : VISIBLE);
        this.setTag(noticeInfo.content_url);
    }

    @Override
    public void onClick(View v) {
        // The tag holds the last content_url; when it is null or empty, taps do nothing.
        String url = (String) this.getTag();
        if (!TextUtils.isEmpty(url)) {
            ActivityLauncher.openUrl(this.getContext(), url);
        }
    }
}
