/*
 * Builds a vertical card that merges a subject's user info, tagged photo, tag text and a QR-code
 * block into one view. The layout is inflated once in the constructor, and onRefreshData then
 * fills every part from one subject plus a QR bitmap.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYSubject;

public class MYGroupMergeViewSubject extends LinearLayout {

    public MYGroupWidgetUserInfo mUserInfo;
    public MYGroupWidgetTagPhoto mPhoto;
    public MYGroupWidgetTagContent mTagContent;
    public MYGroupWidgetQRCode mQRcode;

    public MYGroupMergeViewSubject(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.group_merge_layout_subject, this);
        setBackgroundResource(R.drawable.bg_merge_subject);
        setOrientation(LinearLayout.VERTICAL);
        mUserInfo = (MYGroupWidgetUserInfo) findViewById(R.id.merge_layout_userinfo);
        // Passes null, so the user-info widget gets no handler.
        mUserInfo.initView(null);
        mPhoto = (MYGroupWidgetTagPhoto) findViewById(R.id.merge_layout_photo);
        mTagContent = (MYGroupWidgetTagContent) findViewById(R.id.merge_layout_tag_content);
        mQRcode = (MYGroupWidgetQRCode) findViewById(R.id.merge_layout_qr_code_widget);
    }

    /**
     * subject must not be null. Its extend_desc and extend_text are joined with a newline and
     * shown next to the bitmap; Java string concatenation turns a null field into the text "null".
     */
    public void onRefreshData(MYSubject subject, Bitmap bitmap) {
        mUserInfo.onRefreshMergePic(subject);
        mPhoto.onRefreshByMerge(subject);
        mTagContent.onRefreshByMerge(subject);
        String content = subject.extend_desc + "\n" + subject.extend_text;
        mQRcode.onRefresh(bitmap, content);
    }
}
