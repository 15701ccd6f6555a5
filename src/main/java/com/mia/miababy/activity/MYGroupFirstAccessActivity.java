/*
 * Shows the labels passed in the "labels" intent extra as a swipeable row of pages, one TextView
 * per label, and lets the user pick any number of them. Tapping a page toggles its index in
 * selectedLabels and restyles both the page and the confirm button. Confirm sends the picked label
 * ids through GroupApi.submitLabels and closes the screen when the callback runs, or opens login
 * first if no user is signed in. The outer container passes its touches to the pager and redraws
 * while scrolling, so neighbouring pages shown beside the current one respond and repaint.
 * GroupManager is told when the screen is destroyed.
 */
package com.mia.miababy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.manager.GroupManager;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.uiwidget.CirclePageIndicator;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.LoginHelper;

import java.util.ArrayList;

/**
 * 首次进入群组页
 */
@LaunchAnnotation
public class MYGroupFirstAccessActivity extends BaseActivity implements View.OnClickListener {

    ViewPager viewPager;
    private CirclePageIndicator indicator;
    FrameLayout container;
    private TextView cancelText;
    private Button confirmButton;
    ArrayList<MYLabel> labels = new ArrayList<>();
    /**
     * Keyed by the label's index in labels, with the label as value; a key is present exactly
     * while that page is selected. SparseArray keeps keys sorted, so the ids sent later follow
     * page order.
     */
    private SparseArray<MYLabel> selectedLabels = new SparseArray<>();
    /**
     * Single place for label colours, used both when a page is built and when it is toggled, so a
     * page's look matches its selection state.
     */
    private static void applyLabelStyle(boolean selected, TextView label){
        if (selected){
            label.setTextColor(0xffffffff);
            label.setBackgroundResource(R.drawable.mung_first_access_label_selected_bg);
        }else{
            label.setTextColor(0xfffa4b9b);
            label.setBackgroundResource(R.drawable.mung_first_access_label_normal_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                // With no signed-in user nothing is submitted; the selection stays in memory, so
                // confirm works after returning from login.
                if (UserSession.getCurrentUser() == null){
                    LoginHelper.prepareLogin(this);
                    ActivityNavigator.startLoginActivity((Context) this);
                    break;
                }
                // Ids are gathered in ascending index order: picking index 2 and then index 0
                // still sends [id of 0, id of 2].
                int size = selectedLabels.size();
                ArrayList<String> ids = new ArrayList<>();
                for (int i=0; i<size;i++){
                    ids.add(selectedLabels.get(selectedLabels.keyAt(i)).getId());
                }
                // The screen closes only once the callback runs, not when the request is sent.
                GroupApi.submitLabels(ids, new ApiCallback<BaseDTO>() {
                    @Override
                    public void callback(BaseDTO data) {
                        finish();
                    }
                });
                break;
            default:
                // Every other click comes from a label page, whose tag is its index set in
                // instantiateItem.
                if (v instanceof TextView){
                    TextView label = (TextView) v;
                    int position = (int) label.getTag();
                    if (selectedLabels.get(position) == null){// not selected
                        selectedLabels.put(position, labels.get(position));
                        applyLabelStyle(true, label);
                    }else{
                        selectedLabels.remove(position);
                        applyLabelStyle(false, label);
                    }
                    // Confirm is clickable only while something is picked: select one label, then
                    // tap it again, and size falls back to 0, giving the grey disabled style.
                    boolean clickable = selectedLabels.size() > 0;
                    confirmButton.setClickable(clickable);
                    if (clickable){
                        confirmButton.setTextColor(0xffffffff);
                        confirmButton.setBackgroundResource(R.drawable.mung_first_access_label_selected_bg);
                    }else{
                        confirmButton.setTextColor(0xff777777);
                        confirmButton.setBackgroundResource(R.drawable.mung_first_access_confirm_disabled_bg);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mung_first_access_layout);

        container = (FrameLayout) findViewById(R.id.container);
        viewPager = (ViewPager) findViewById(R.id.mung_group_first_access_container);
        // Keeps up to three pages on each side attached, so the neighbours visible around the
        // current page are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.mung_group_first_access_label_view_pager_margin));
        indicator = (CirclePageIndicator) this.findViewById(R.id.mung_group_first_access_indicator);
        indicator.setDotSpacing(UiUtils.dpToPx(6.0F));
        indicator.setSnap(true);
        cancelText = (TextView) findViewById(R.id.cancel);
        confirmButton = (Button) findViewById(R.id.confirm);
        cancelText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // selectedLabels is still empty here, so confirm starts out not clickable.
        confirmButton.setClickable(selectedLabels.size() > 0);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // redraw the neighbouring pages shown beside the current one
                container.invalidate();
            }
        });
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // swipes on the visible neighbouring pages move the pager
                return viewPager.dispatchTouchEvent(event);
            }
        });
        Intent intent = getIntent();
        if (intent != null){
            // Replaces the empty default list; a missing or empty extra closes the screen at once,
            // and with no intent at all no adapter is set.
            labels = (ArrayList<MYLabel>) intent.getSerializableExtra("labels");
            if (labels != null && !labels.isEmpty()){
                PagerAdapter mAdapter = new PagerAdapter(){

                    @Override
                    public int getCount() {
                        return labels.size();
                    }

                    @Override
                    public boolean isViewFromObject(View arg0, Object bject) {
                        // Each page's key object is its own TextView, as returned by
                        // instantiateItem.
                        return bject == arg0;
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position)
                    {
                        TextView label = new TextView(MYGroupFirstAccessActivity.this);
                        label.setText(labels.get(position).getName());
                        // the tag is the index into labels, read back in onClick
                        label.setTag(position);
                        label.setOnClickListener(MYGroupFirstAccessActivity.this);
                        applyLabelStyle(false, label);
                        container.addView(label);
                        return label;
                    }

                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object)
                    {
                        // Called for pages more than three positions away, matching the offscreen
                        // limit.
                        container.removeView((View)object);
                    }
                };
                viewPager.setAdapter(mAdapter);
                indicator.setViewPager(viewPager);
            }else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs however the screen ends (cancel, submit, back, or missing labels), so the manager
        // always hears of the close.
        GroupManager.onFirstAccessClosed();
    }
}
