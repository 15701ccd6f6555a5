/*
 * Displays one of the user's posts as a row: the first attached product's image, brand and name,
 * the post time, a status label and the beans earned. A tap opens that post's detail page without
 * sharing, using the id saved by the last bind.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.ActivityLauncher;

public class ClearHappySubjectItemView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView productIcon;
    private TextView titleView;
    private TextView timeView;
    private TextView statusView;
    private TextView mibeanView;
    private String subjectId;

    public ClearHappySubjectItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.sns_clear_happy_subject_item, this);
        // Sets 10dp padding on the left, right and bottom only, leaving the top flush.
        setPadding(UiUtils.dpToPx(10f), 0, UiUtils.dpToPx(10f), UiUtils.dpToPx(10f));
        productIcon = (SimpleDraweeView) findViewById(R.id.productIcon);
        titleView = (TextView) findViewById(R.id.title);
        timeView = (TextView) findViewById(R.id.time);
        statusView = (TextView) findViewById(R.id.status);
        mibeanView = (TextView) findViewById(R.id.mibean);

        setOnClickListener(this);
    }

    public final void bind(MYSubject subject) {
        // A null subject leaves the previous content and subjectId in place.
        if (subject == null) {
            return;
        }
        subjectId = subject.id;
        // Posts without items fall back to a new empty record, so the image and title lines still
        // run.
        MYUserBoughtRecord product = (subject.items == null || subject.items.isEmpty()) ? new MYUserBoughtRecord() : subject.items.get(0);
        ImageHelper.display(product.item_img, productIcon);
        titleView.setText(product.brand_name + " " + product.item_name);
        timeView.setText(String.format("发帖时间：%s", subject.created));
        // recommend_icon 1 wins over status. Otherwise status 1 gives the normal label, and any
        // other value, null included, gives the rejected label.
        String status = subject.recommend_icon == 1 ? "加精华"
                : subject.status != null && subject.status.intValue() == 1 ? "正常" : "审核不通过";
        statusView.setText(String.format("帖子状态：%s", status));
        mibeanView.setText(String.format("赚取蜜豆：%s", subject.mibean_num));
    }

    @Override
    public void onClick(View v) {
        // 跳转到帖子详情
        ActivityLauncher.openSubjectDetailNoShare(getContext(), subjectId);
    }

}
