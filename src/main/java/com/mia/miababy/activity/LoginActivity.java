/*
 * Hosts login and registration on one screen. Each of the two fragments sits in its own stacked
 * container, and a two-tab segment control in the header shows one container and hides the other.
 * onCreate picks the starting tab from an intent extra or a data URI, and can prefill an account
 * into the matching fragment. initHeader must run before any tab switch, because it creates
 * segmentView. The screen closes itself whenever a session is already logged in, both when it is
 * created and on every resume.
 */
package com.mia.miababy.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.fragment.LoginFragment;
import com.mia.miababy.fragment.RegisterFragment;
import com.mia.miababy.uiwidget.SegmentView;
import com.mia.miababy.uiwidget.SegmentView.SegmentActionListener;
import com.mia.miababy.util.LoginHelper;

@AnalyticsPage
public class LoginActivity extends BaseActivity implements SegmentActionListener {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private LoginFragment loginFragment;
    private RegisterFragment registerFragment;
    private int registerMode;
    private Uri dataUri;
    /**
     * Holds the account parameter from the data URI, or null. recordChannel copies it into the
     * login fragment each time the login tab is selected.
     */
    public String account;
    private View registerContainer;
    private View loginContainer;
    private SegmentView segmentView;
    private InputMethodManager inputMethodManager;

    public static Class targetClass;


    /**
     * Switches to the login tab. It moves the segment control left, swaps which container is
     * visible, prefills the stored account and hides the soft keyboard. The keyboard manager is
     * checked for null because onCreate assigns it only after the initial tab switch.
     */
    public final void recordChannel() {
        this.segmentView.swichToLeft();
        this.registerContainer.setVisibility(View.GONE);
        this.loginContainer.setVisibility(View.VISIBLE);
        this.loginFragment.setRegistrNUm(account);

        if (this.inputMethodManager != null) {
        	 this.inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the login fragment only; the register fragment
        // gets none from here.
        if (loginFragment != null){
            loginFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);

        // finish() only schedules the close, so the setup below still runs for an already
        // logged-in session.
        if(UserSession.isLoggedIn()){
            this.finish();
        }

        // Must run before the tab switch further down, since it creates segmentView.
        this.initHeader();

        this.loginContainer = this.findViewById(R.id.login_container);
        this.registerContainer = this.findViewById(R.id.register_container);

        this.loginFragment = new LoginFragment();
        this.registerFragment = new RegisterFragment();

        this.fragmentManager = this.getSupportFragmentManager();

        // Each fragment gets its own transaction that replaces its container's content. Both
        // fragments are then attached, and only container visibility decides which one is seen.
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        this.fragmentTransaction.replace(R.id.register_container, this.registerFragment);
        this.fragmentTransaction.commit();

        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        this.fragmentTransaction.replace(R.id.login_container, this.loginFragment);
        this.fragmentTransaction.commit();

        // 1 opens the login page, 2 the register page
        this.registerMode = this.getIntent().getIntExtra("RESIGTER", 1);
        // A data URI overrides the extra: focus=reg forces the register tab, and an account
        // parameter is kept for prefilling.
        dataUri = getIntent().getData();
        if (dataUri != null) {
            String focus = dataUri.getQueryParameter("focus");
            if ("reg".equals(focus)) {
                registerMode = 2;
            }
            account = dataUri.getQueryParameter("account");
        }
        // Example: a URI with focus=reg and account=" abc " opens the register tab with "abc"
        // prefilled. Without focus, the login fragment gets "abc" instead.
        if(this.registerMode == 2) {
            this.segmentView.swichToRight();
            if (!TextUtils.isEmpty(account)) {
                this.registerFragment.setRegistrNUm(account.trim());
            }
        } else {
            this.segmentView.swichToLeft();
            if (!TextUtils.isEmpty(account)) {
                this.loginFragment.setRegistrNUm(account.trim());
            }
        }

        this.inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

        this.enableCustomPageTracking();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginHelper.onLoginPageDestroyed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports RESULT_CANCELED with the launching intent before finishing, so a caller
        // waiting for a result sees a cancel. The key still goes to the superclass afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            this.setResult(Activity.RESULT_CANCELED, this.getIntent());
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checking again on resume closes the screen when a login finished while it was in the
        // background.
        if(UserSession.isLoggedIn()){
            this.finish();
            return;
        }
    }


    @Override
    public final void initHeader() {
        super.initHeader();
        // The header's centre is emptied and replaced by the segment control, and this activity
        // receives both tab clicks.
        this.header.getCenterContainer().removeAllViews();
        this.header.getLeftButton().setBackgroundResource(R.drawable.back_button);
        this.segmentView = new SegmentView(this);
        this.segmentView.setLeftText(R.string.login);
        this.segmentView.setRightText(R.string.register);
        this.segmentView.setActionListener(this);
        this.header.getCenterContainer().addView(this.segmentView);
    }

    @Override
    public void onLeftClick() {
        this.recordChannel();
    }

    @Override
    public void onRightClick() {
        // Shows the register container, hides the login one, then asks the register fragment to
        // show its input.
        this.segmentView.swichToRight();
        this.loginContainer.setVisibility(View.GONE);
        this.registerContainer.setVisibility(View.VISIBLE);
        this.registerFragment.showInput();
    }


}
