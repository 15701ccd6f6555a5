/*
 * Abstract base for white home-page module panels that show a submodule of cells. setData stores
 * the submodule. Only when it has at least one cell does it apply the requested background and
 * spacing and call refreshView, the hook subclasses override. getCellData and startActivityByIndex
 * look up a cell and open its URL, tagging analytics with the id from setModuleClickEventId.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsHelper;
import com.mia.miababy.util.AnalyticsUtil;

import java.util.HashMap;

public abstract class OutletHomeModuleBaseView extends FrameLayout {

	protected static final int Spacing = UiUtils.getDimensionPixelSize(R.dimen.home_subject_list_module_margin);

	protected MYHomeSubModule mSubModule;
	private int mPaddingBottom;
	protected int mModuleClickEventId;

	public OutletHomeModuleBaseView(Context context) {
		super(context);
		
		setBackgroundColor(Color.WHITE);
		
		mPaddingBottom = UiUtils.getDimensionPixelSize(R.dimen.home_subject_list_module_margin_bottom);
	}
	
	protected static void displayImage(MYImage image, SimpleDraweeView view) {
		if(view == null) return;
		String url = image == null ? null : image.url;
		ImageLoader.load(url, view);
	}
	
	public static void displayRatioImage(MYImage image, RatioImageView view){
		// A missing image falls back to a 1:1 ratio, and a null URL is then passed to the loader.
		float width = image == null ? 1 : image.width;
		float height = image == null ? 1 : image.height;
		view.setRatio(width, height);
		displayImage(image, view);
	}
	
	private void refreshViewInternal(){
		this.setBackgroundColor(mSubModule.needChangeBgColor() ? UiUtils.getColor(R.color.bluegrey_bg) : Color.WHITE);
		int top = mSubModule.showTopSpacing ? Spacing : 0;
		int bottom = mSubModule.showBottomSpacing ? mPaddingBottom : 0;
		// Left and right padding are kept. Only top and bottom follow the submodule flags, using
		// Spacing and the bottom dimension read in the constructor.
		this.setPadding(this.getPaddingLeft(),top, this.getPaddingRight(),bottom);
	}
	
	protected void startActivityByIndex(int index) {
		MYHomeSubModuleCell cell = getCellData(index);
		// Cells without a URL are ignored, so no analytics event is sent for them.
		if(cell!= null && !TextUtils.isEmpty(cell.url)) {
			AnalyticsUtil.onEventHomeModuleClick(mModuleClickEventId, cell.url, cell.id);
			
			ActivityNavigator.openUrl(getContext(), cell.url);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("首页运营模块", cell.url);
			AnalyticsHelper.trackEvent(AnalyticsHelper.EVENT_HOME_MODULE, params);
		}
	}

	protected MYHomeSubModuleCell getCellData(int index) {
		// Returns null when there is no submodule, no cell list, or the index is at or past the
		// end.
		return mSubModule != null && mSubModule.cells != null && index < mSubModule.cells.size() ? mSubModule.cells.get(index) : null;
	}
	
	public final void setData(MYHomeSubModule subModule) {
		this.mSubModule = subModule;
		// With a null or empty submodule the field is still replaced, but the view keeps its
		// earlier look.
		if(this.mSubModule != null && this.mSubModule.cells != null && !this.mSubModule.cells.isEmpty()) {
			this.refreshViewInternal();
			this.refreshView();
		}
	}
	
	public final void setModuleClickEventId(int eventId) {
		mModuleClickEventId = eventId;
	}

	protected void refreshView(){
	}
}
