/*
 * A header for one MYActive. refresh fills the top banner, title, picture count and expandable
 * introduction. Unless the activity has not started, it then shows the status area built by
 * refreshActiveSatrtEnd. That area holds the end time, a join button, three picture tabs and two
 * picture-size modes; each control updates its selected state and reports the tap through
 * ActiveHeadViewInterface. Status and category are compared against ActiveApi enum ordinals, so
 * those fields hold ordinal values. getModePanHeight gives the mode panel's height without waiting
 * for layout.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi.ActiveStatusType;
import com.mia.miababy.api.ActiveApi.ActiveType;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.util.TimeFormatter;

public class ActiveHeaderView extends FrameLayout
{
    /**
     * These two values matter only as the 720:345 aspect ratio passed to the top image's setRatio.
     */
    private static final int DEFAULT_WIDTH = 720;
    private static final int DEFAULT_HEIGHT = 345;

    private RatioImageView mTopImage;
    private TextView mActiveName;
    private TextView mActivePic;

    // 延伸区域
    TextView mActiveIntro;
    private View mHideHeader;
    private TextView mActiveEndTime;
    private View mActiveStartLayout;
    private TextView mActiveStart;

    //mode
    private View mWinpicLayout;
    private TextView mHotPic;
    private TextView mLastPic;
    private TextView mWinPic;

    private TextView mSmallpic;
    private TextView mBigpic;
    private View mModePan;

    /**
     * Set through setmActiveHeadViewInterface and may be null; every handler checks it before
     * calling it.
     */
    ActiveHeadViewInterface mActiveHeadViewInterface;

    public interface ActiveHeadViewInterface {
	void onClickAttendActive(View activeView);

	void onClickHotPicChange(View activeView, int type);

	void onClickBigSmallChange(View activeView, int type);
    }

    public ActiveHeaderView(Context context)
    {
	super(context);
	LayoutInflater.from(context).inflate(R.layout.active_header_view, this);
	mTopImage = (RatioImageView) findViewById(R.id.active_topimage);
	mTopImage.setRatio(DEFAULT_WIDTH, DEFAULT_HEIGHT);
	mActiveName = (TextView) findViewById(R.id.active_name);
	mActivePic = (TextView) findViewById(R.id.active_pic);
	mActiveIntro = (TextView) findViewById(R.id.active_name_content);
	mHideHeader = findViewById(R.id.mHideHeader);
	mActiveEndTime = (TextView) findViewById(R.id.active_status);
	mActiveStartLayout = findViewById(R.id.mActiveStartLayout);
	mActiveStart = (TextView) findViewById(R.id.mActiveStart);

	mWinpicLayout = findViewById(R.id.mWinpicLayout);
	mHotPic = (TextView) findViewById(R.id.mHotPic);
	mLastPic = (TextView) findViewById(R.id.mLastPic);
	mWinPic = (TextView) findViewById(R.id.mWinPic);
	mSmallpic = (TextView) findViewById(R.id.mSmallpic);
	mBigpic = (TextView) findViewById(R.id.mBigpic);

	mModePan = findViewById(R.id.mModePan);
    }

    /**
     * Called only from refresh, after calcActiveStatus, and only when the status is not noStart.
     */
    private void refreshActiveSatrtEnd(MYActive active)
    {
	mActiveEndTime.setText(ResourceStrings.getString(R.string.active_end_time,
		TimeFormatter.format(active.end_time)));
	// Only the start and end statuses change the join button; any other status leaves its text,
	// enabled state and clickability as they were.
	if (active.act_status == ActiveStatusType.start.ordinal()) {
	    mActiveStartLayout.setOnClickListener(new View.OnClickListener()
	    {
		@Override
		public void onClick(View v)
		{
		    if (null != mActiveHeadViewInterface) {
			mActiveHeadViewInterface.onClickAttendActive(v);
		    }
		}
	    });
	    mActiveStart.setText(R.string.active_can_join);
	    mActiveStart.setEnabled(true);
	    mActiveStartLayout.setClickable(true);
	} else if (active.act_status == ActiveStatusType.end.ordinal()) {
	    mActiveStart.setText(R.string.active_end_join);
	    mActiveStart.setEnabled(false);
	    mActiveStartLayout.setClickable(false);
	}
	// These listeners are installed again on every refresh, and each set call replaces the earlier
	// listener.
	mHotPic.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		if (null != mActiveHeadViewInterface) {
		    initHotPicStatus(1);
		    mActiveHeadViewInterface.onClickHotPicChange(v, 1);
		}
	    }
	});
	mLastPic.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		initHotPicStatus(2);
		if (null != mActiveHeadViewInterface) {
		    mActiveHeadViewInterface.onClickHotPicChange(v, 2);
		}

	    }
	});
	mWinPic.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		if (null != mActiveHeadViewInterface) {
		    initHotPicStatus(3);
		    mActiveHeadViewInterface.onClickHotPicChange(v, 3);
		}

	    }
	});
	mSmallpic.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		if (null != mActiveHeadViewInterface) {
		    mActiveHeadViewInterface.onClickBigSmallChange(v, 0);
		    initBigSmallStatus(0);
		}
	    }
	});
	mBigpic.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		if (null != mActiveHeadViewInterface) {
		    initBigSmallStatus(1);
		    mActiveHeadViewInterface.onClickBigSmallChange(v, 1);
		}
	    }
	});
	// The winning-pictures tab row appears only for ended activities whose category is
	// multipleAward or manualAward; every other case hides it.
	if (active.act_status == ActiveStatusType.end.ordinal() && (ActiveType.multipleAward.ordinal() == active.category || ActiveType.manualAward.ordinal() == active.category)) {
	    mWinpicLayout.setVisibility(View.VISIBLE);
	} else {
	    mWinpicLayout.setVisibility(View.GONE);
	}
    }

    public int getModePanHeight()
    {
	// Measuring at exactly the screen width with an unspecified height gives the panel's natural
	// height even before layout has run.
	int w = View.MeasureSpec.makeMeasureSpec(UiUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
	int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

	mModePan.measure(w, h);
	new StringBuilder().append(mModePan.getMeasuredHeight()).append("==").append(mModePan.getMeasuredWidth());
	return mModePan.getMeasuredHeight();
    }

    /**
     * type 1 selects the big mode and 0 the small one; any other value clears both.
     */
    public void initBigSmallStatus(int type)
    {
	mBigpic.setSelected(type == 1);
	mSmallpic.setSelected(type == 0);

    }

    /**
     * The three tabs act as one group: 1 selects mHotPic, 2 mLastPic and 3 mWinPic, and any other
     * value deselects all three.
     */
    public void initHotPicStatus(int type)
    {
	mHotPic.setSelected(type == 1);
	mLastPic.setSelected(type == 2);
	mWinPic.setSelected(type == 3);
    }

    public void refresh(MYActive active)
    {
	// Nothing is updated for a null activity or one without a title.
	if (null == active || null == active.title) {
	    return;
	}
	// calcActiveStatus runs before act_status is read below and in refreshActiveSatrtEnd.
	active.calcActiveStatus();
	ImageLoader.load(active.top_img, mTopImage);
	String name = ResourceStrings.getString(R.string.beautiful_pic, active.title);
	mActiveName.setText(name);
	mActivePic.setText(ResourceStrings.getString(R.string.active_pic_num, active.img_nums));
	mActiveIntro.setText(active.introduction);
	mActiveIntro.setOnClickListener(new OnClickListener()
	{

	    @Override
	    public void onClick(View v)
	    {
		// getLineCount reports the lines as currently laid out. A collapsed text reads 2 or fewer
		// and expands fully, while an expanded text of more than 2 lines collapses back to 2.
		int totalLine = mActiveIntro.getLineCount();
		if (totalLine <= 2) {
		    mActiveIntro.setMaxLines(Integer.MAX_VALUE);
		} else {
		    mActiveIntro.setMaxLines(2);
		}
	    }
	});
	// A not-started activity hides the whole status area, and its join button and tabs are not
	// wired.
	if (active.act_status == ActiveStatusType.noStart.ordinal()) {
	    mHideHeader.setVisibility(View.GONE);
	} else {
	    mHideHeader.setVisibility(View.VISIBLE);
	    refreshActiveSatrtEnd(active);
	}
    }

    public void setmActiveHeadViewInterface(ActiveHeadViewInterface activeHeadViewInterface)
    {
	this.mActiveHeadViewInterface = activeHeadViewInterface;
    }

}
