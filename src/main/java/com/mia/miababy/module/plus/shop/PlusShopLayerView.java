/*
 * Shows a teacher prompt layer in one of two styles chosen by setStyle: an upload prompt without
 * the picture, or an add-teacher prompt with it. Tapping the text or button opens the teacher
 * screen with mode 1 or 0 to match the style. In the add style it also records, for the current
 * user, that the prompt was shown. Tapping the arrow only posts an event on the default EventBus.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.PlusMiafansCache;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

public class PlusShopLayerView extends FrameLayout implements View.OnClickListener {

    SimpleDraweeView layerPic;
    TextView layerContent;
    TextView layerBtn;
    ImageView layerArrow;

    /**
     * Set by setStyle and read by onClick, so the click action follows the last style applied;
     * false until setStyle is called.
     */
    private boolean uploadMode;

    public void setStyle(boolean uploadMode) {
        this.uploadMode = uploadMode;
        if (uploadMode) { // 上传二维码
            layerPic.setVisibility(GONE);
            layerContent.setText("及时上传微信二维码，方便老师联系您");
            layerBtn.setText("去上传");
        } else {
            layerPic.setVisibility(VISIBLE);
            layerContent.setText("我是你的培训老师，快加我微信吧");
            layerBtn.setText("去添加");
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layer_arrow:
                // Only posts an event; this view changes none of its own state here.
                EventBus.getDefault().post(new TypeHolders.EmptyMarkerJ());
                break;

            case R.id.layer_content:
            case R.id.layer_btn:
                if (uploadMode) {
                    ActivityLauncher.openMyTeacher(getContext(), 1);
                } else {
                    ActivityLauncher.openMyTeacher(getContext(), 0);
                    // Recorded only in the add style, keyed by the current user's id.
                    PlusMiafansCache.markMyTeacherPromptShown(UserSession.getUserId());
                }
                break;
        }
    }

    protected PlusShopLayerView() {
        super(null);
    }
}
