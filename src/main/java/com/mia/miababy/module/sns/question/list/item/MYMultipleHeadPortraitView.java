/*
 * Lays out a row of round, white-bordered avatars for a list of users, each shifted right so
 * neighbours overlap. Sizes are fixed in dp at construction, and setUsers rebuilds every child
 * from scratch on each call.
 */
package com.mia.miababy.module.sns.question.list.item;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.MYUser;

import java.util.List;

public class MYMultipleHeadPortraitView extends RelativeLayout {

    private int headSize;
    private int overlap;

    public MYMultipleHeadPortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initSizes();
    }

    public MYMultipleHeadPortraitView(Context context) {
        super(context);
        this.initSizes();
    }

    public MYMultipleHeadPortraitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initSizes();
    }

    /**
     * 22dp avatars overlapping by 10dp, so each one starts 12dp after the previous.
     */
    private void initSizes(){
        headSize = UiUtils.dpToPx(22.0F);
        overlap = UiUtils.dpToPx(10.0F);
    }

    // shows the avatars of the answering users, overlapping each other
    public final void setUsers(List<MYUser> users){
        // Clears earlier avatars so repeated calls do not stack old views.
        this.removeAllViews();

        if (users == null || users.isEmpty()) {
            this.setPadding(0, 0, 0, 0);
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            this.setVisibility(View.INVISIBLE);
            return;
        }
        this.setPadding(0, 0, UiUtils.dpToPx(8.0F), 0);
        this.setVisibility(View.VISIBLE);

        //倒序排列,从最后一个用户开始,将头像重叠排列
        for (int i = users.size() - 1; i >= 0; i--) {

            MYUser user = users.get(i);
            SimpleDraweeView view = new SimpleDraweeView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(headSize, headSize);
            // The left margin grows by headSize - overlap per index; with 22dp and 10dp, index 2
            // starts at 24dp.
            params.setMargins((headSize - overlap) * i, 0, 0, 0);
            view.setLayoutParams(params);

            //add border
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setRoundAsCircle(true);
            roundingParams.setBorder(Color.WHITE, UiUtils.dpToPx(1.0F));
            view.getHierarchy().setRoundingParams(roundingParams);

            // Avatars are added from last to first, so the first user is added last, is drawn on
            // top and covers the overlapped edge of the next avatar.
            this.addView(view);

            // A null entry still takes a slot and shows a bundled placeholder image instead of an
            // icon.
            if (user == null){
                ImageHelper.display("res:///2131232358", view);
            }else {
                ImageHelper.display(user.icon, view);
            }
        }
    }
}
