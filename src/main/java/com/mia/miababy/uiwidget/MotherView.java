/*
 * Shows one mother activity: title, introduction, image, a row of member avatars drawn through
 * MotherIconAdapter, and a member count with its number in red. setContent stores the data and
 * then runs refreshActiveView, showIconLayout and refreshIcon in that order. Each of these reads
 * mData, which only setContent assigns, so calling them before setContent has stored data would
 * find no data. All three constructors run initView, so every child reference exists before
 * content arrives.
 */
package com.mia.miababy.uiwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.AppContext;
import com.mia.miababy.R;
import com.mia.miababy.adapter.MotherIconAdapter;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYMotherInfo;
import com.mia.miababy.model.MYMotherUser;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MotherView extends LinearLayout {

    private View mBottomLine;

    private View mMiddleLine;

    private LinearLayout mMotherIconLayout;
    private View mIconVisibleLayout;
    private TextView mMotherNum;

    private TextView mActiveTitle;

    private TextView mActiveIntro;
    
    private SquareImageView mActiveImage;

    /**
     * Set only by setContent when it is given non-null data.
     */
    public MYMotherInfo mData;

    /**
     * Draws the avatars into mMotherIconLayout, which is given to it in initView.
     */
    private MotherIconAdapter mAdapter;

    @TargetApi(11)
    public MotherView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
	initView(context);
    }

    public MotherView(Context context, AttributeSet attrs) {
	super(context, attrs);
	initView(context);
    }

    public MotherView(Context context) {
	super(context);
	initView(context);
    }

    private void refreshIcon() {
	ArrayList<MYMotherUser> list = mData.user_info;
	// A null or empty list leaves the adapter untouched; showIconLayout hides the avatar area in
	// that case.
	if (list != null && list.size() > 0) {
	    mAdapter.setData(list);
	    mAdapter.refresh();
	}
	
	// The count is written only when its text form is all digits. For example, "120" passes, while
	// "-1" fails, and then the earlier text stays.
	boolean isDigit = TextUtils.isDigitsOnly("" + mData.user_nums);
	if(isDigit){
	    String num = getContext().getString(R.string.miyagroup_mother_requirements, mData.user_nums);
	    // The newline is added only inside the full string, so the highlight still matches num
	    // without it.
	    String string = getContext().getString(R.string.miayagroup_mother_requirement_num, num + "\n");
	    mMotherNum.setText(getNameColor3TextSpan(string ,num));
	}
    }
    
    /**
     * 设置部分字体的颜色
     * @param oStr
     * @param lastStr
     * @return
     */
    public SpannableString getNameColor3TextSpan(String oStr, String lastStr) {
        SpannableString sp = new SpannableString(oStr);
        // The span covers the first match for lastStr.length() characters; with no match the text
        // has no colour.
        Pattern pattern = Pattern.compile(lastStr);
        Matcher matcher = pattern.matcher(oStr);
        if (matcher.find()) {
             ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.mia_red));
             sp.setSpan(colorSpan, matcher.start(),matcher.start() + lastStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }

    public void initView(Context context) {
	LayoutInflater.from(context).inflate(R.layout.miyagroup_mother_view, this);
	setOrientation(LinearLayout.VERTICAL);
	// The child views never take focus, so focus stays on this view as a whole.
	setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	setBackgroundColor(getContext().getResources().getColor(R.color.big_bg_color));
	
	mMiddleLine = findViewById(R.id.middleLine);
	mIconVisibleLayout  = findViewById(R.id.iconVisibleLayout);
	mBottomLine = findViewById(R.id.mother_bottom_line);
	mMotherIconLayout = (LinearLayout) findViewById(R.id.mother_icon_layout);
	mMotherNum = (TextView) findViewById(R.id.mother_num);
	mActiveTitle = (TextView)findViewById(R.id.miyagroup_active_title);
	mActiveIntro = (TextView)findViewById(R.id.miyagroup_active_introduction);
	mActiveImage = (SquareImageView)findViewById(R.id.miyagroup_active_icon);
	mAdapter = new MotherIconAdapter(getContext(), mMotherIconLayout);
    }

    public void refreshActiveView(){
	// An empty title or introduction keeps whatever text the view already shows.
	if(!TextUtils.isEmpty(mData.active_title)){
	    mActiveTitle.setText(mData.active_title);
	}
	if(!TextUtils.isEmpty(mData.introduction)){
	    mActiveIntro.setText(mData.introduction);
	}
	ImageLoader.loadImage(mData.icon, mActiveImage);
    }

    public void setContent(MYMotherInfo data) {
	// Null data is ignored and the previous content stays.
	if(data != null){
	    mData = data;
	    refreshActiveView();
	    showIconLayout();
	    refreshIcon();
	}
    }

    public void showBottomLine(boolean isShow) {
	mBottomLine.setVisibility(isShow ? GONE : VISIBLE);
    }
    
    /**
     * The middle divider is shown and hidden together with the avatar area.
     */
    public void showIconLayout(){
	// The avatar area is shown only when user_info is non-null and holds at least one entry.
	if(mData.user_info != null && mData.user_info.size()>0){
	    mMiddleLine.setVisibility(VISIBLE);
	    mIconVisibleLayout.setVisibility(VISIBLE);
	}else{
	    mMiddleLine.setVisibility(GONE);
	    mIconVisibleLayout.setVisibility(GONE);
	}
    }

}
