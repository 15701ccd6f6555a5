/*
 * A vertical feed card for one MYActCute. setData stores the item, and refreshView fills the
 * earnings line and hands the item to the tag photo widget. Clicks on the card and the photo's own
 * tap callback both end in onTagPhotoClick, which opens the detail screen by id.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.PriceFormatter;

public class ActCuteItemView extends LinearLayout implements View.OnClickListener, MYGroupWidgetTagPhoto.InterfaceAnimComplete {

    private TextView mIncome;
    private MYActCute mActCute;
    private MYGroupWidgetTagPlayPhoto mTagPhoto;

	public ActCuteItemView(Context context) {
		super(context);

		setOrientation(LinearLayout.VERTICAL);
		// Only the right edge gets padding, sized by the smart_feed_gap dimension.
		int rightPadding = UiUtils.getDimensionPixelSize(R.dimen.smart_feed_gap);
		this.setPadding(0, 0, rightPadding, 0);

		inflate(context, R.layout.act_cute_item_view, this);

        mIncome = (TextView)findViewById(R.id.group_cute_income);
        mTagPhoto = (MYGroupWidgetTagPlayPhoto) findViewById(R.id.group_cute_photo);
		this.setOnClickListener(this);
		// Registering this view as the photo's callback routes a tap on the photo through
		// onTagPhotoClick as well.
		mTagPhoto.setAnimComplete(this);
        mTagPhoto.getTagLayer().setTagClickEnable(true);
	}

    private void refreshView(){
        // With null data nothing is redrawn, so the previous item's text and photo stay.
        if(mActCute != null){
            String text = ResourceStrings.getString(R.string.act_cute_item_earn, PriceFormatter.format(mActCute.income));
            mIncome.setText(text);

            mTagPhoto.showTagLayer();
            mTagPhoto.onRefreshByHome(mActCute);
        }
    }

	@Override
	public void onClick(View v) {
		onTagPhotoClick();
	}

	@Override
	public void onTagPhotoClick() {
		// Navigation needs a non-empty id; a null item or empty id makes the click do nothing.
		if(mActCute != null && !TextUtils.isEmpty(mActCute.getId())){
			ActivityNavigator.openActCuteDetail(this.getContext(), mActCute.getId());
		}
	}

	public void setData(MYActCute actCute){
        this.mActCute = actCute;
        this.refreshView();
    }
}
