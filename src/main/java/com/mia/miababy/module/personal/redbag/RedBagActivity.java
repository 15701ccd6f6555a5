/*
 * Hosts two red bag screens behind a two-segment title control: MyRedBagFragment on the left and
 * MySendRedBagFragment on the right, swapped into one container. onCreate builds both fragments,
 * registers itself as their text listener, and picks the start screen. That choice comes from the
 * launch Uri's type parameter or, when there is no Uri, from the user's login and plus-member
 * state. Activity results are forwarded to both fragments, and non-empty texts received through
 * onText are kept in shareText.
 */
package com.mia.miababy.module.personal.redbag;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.utils.EventDispatcher;

@PageTrack
public class RedBagActivity extends BaseActivity implements RedBagTextListener, SegmentView.SegmentActionListener {
    private SegmentView segmentView;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    MyRedBagFragment myRedBagFragment;
    MySendRedBagFragment sendRedBagFragment;
    String shareText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_red_envelop);
        // The title bar must be set up before a screen is shown, because showing one uses
        // segmentView, which is created there.
        this.initTitleBar();

        this.myRedBagFragment = new MyRedBagFragment();
        this.myRedBagFragment.setListener(this);
        this.sendRedBagFragment = new MySendRedBagFragment();
        this.sendRedBagFragment.setListener(this);
        this.fragmentManager = this.getSupportFragmentManager();

        Uri data = this.getIntent().getData();
        if (data != null) {
            String dataType = data.getQueryParameter("type");
            // Only type "1" opens the sent screen; any other value, or a missing type, opens my
            // red bags.
            if ("1".equals(dataType)) {
                showSendRedBag();
            } else {
                showMyRedBag();
            }
        } else if (UserSession.isLoggedIn() && UserSession.isPlusMember()) {
            showSendRedBag();
        } else {
            showMyRedBag();
        }
    }

    private void showSendRedBag() {
        Bundle b = new Bundle();
        b.putInt("position", 1);
        // Position 1 makes MySendRedBagFragment open on its second page. The arguments are set
        // here, during onCreate, before the fragment is added.
        this.sendRedBagFragment.setArguments(b);
        this.showSendRedBagPage();
        // The segment is switched in code so the title control matches the screen being shown.
        this.segmentView.swichToRight();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getCenterContainer().removeAllViews();
        this.segmentView = new SegmentView(this);
        this.segmentView.setLeftText(R.string.my_red_envelope);
        this.segmentView.setRightText(R.string.my_red_enveLope_fa);
        this.segmentView.setActionListener(this);
        this.mHeader.getCenterContainer().addView(this.segmentView);
        // Plus members see a literal label on the right button and everyone else the help string;
        // both cases share one click listener.
        if (UserSession.isLoggedIn() && UserSession.isPlusMember()) {
            this.mHeader.getRightButton().setText("规则");
        } else {
            this.mHeader.getRightButton().setText(R.string.mymia_help);
        }
        this.mHeader.getRightButton().setOnClickListener(new CopyCodeClickListener(this));
    }

    @Override
    public void onLeftClick() {
        showMyRedBag();
    }

    @Override
    public void onRightClick() {
        showSendRedBagPage();
    }

    private void showMyRedBag() {
        this.transaction = this.fragmentManager.beginTransaction();
        // Each switch replaces the container's fragment and adds a back-stack entry.
        this.transaction.replace(R.id.use_send_red_envelope, this.myRedBagFragment);
        this.transaction.addToBackStack(null);
        this.transaction.commit();
        // Posting runs the runnable on a later pass of the main loop, after this method has
        // returned.
        this.segmentView.post(new PrimaryPagerSwipeRunnable(this));
    }

    private void showSendRedBagPage() {
        this.transaction = this.fragmentManager.beginTransaction();
        this.transaction.replace(R.id.use_send_red_envelope, this.sendRedBagFragment);
        this.transaction.addToBackStack(null);
        this.transaction.commit();
        this.segmentView.post(new SecondaryPagerSwipeRunnable(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity at once instead of unwinding the fragment switches stored on
        // the back stack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.clearLoginTarget();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both fragments receive every result whether or not they are shown; MySendRedBagFragment
        // guards its view against this.
        if(myRedBagFragment != null) {
            myRedBagFragment.onActivityResult(requestCode, resultCode, data);
        }
        if(sendRedBagFragment != null) {
            sendRedBagFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onText(String text) {
        // An empty or null text leaves the stored shareText unchanged.
        if (TextUtils.isEmpty(text)) return;
        this.shareText = text;
    }
}
