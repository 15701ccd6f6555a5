/*
 * Full-screen guide page for the plus shop home. It positions the message view by screen width,
 * ignores the back key, and closes without a transition animation when the acknowledgement text is
 * tapped.
 */
package com.mia.miababy.module.welcome;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

/**
 * plus shop首页引导页
 */
public class PlusShopTipActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_plus_shop_tip_layout);
        TextView msgView = (TextView) findViewById(R.id.msg_view);
        // LinearLayout params assume the message view's parent is a LinearLayout. Replacing them
        // also discards any params set in the layout XML.
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int screenWidth = UiUtils.getScreenWidth();
        // For example, on a 1080px-wide screen width is 216. The left margin is then 216 + 108 =
        // 324px minus 40dp, which places the message near the middle of the second of five equal
        // columns, shifted left.
        int width = screenWidth/5;
        params.bottomMargin = UiUtils.dpToPx(56);
        params.leftMargin = width + width/2 - UiUtils.dpToPx(40);
        msgView.setLayoutParams(params);
        findViewById(R.id.has_know_text).setOnClickListener(this);
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    @Override
    public boolean translucentStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // 引导页不响应返回键
    }

    @Override
    public void onClick(View v) {
        // Only has_know_text is registered with this listener, so tapping it closes the page.
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs right after super.finish and replaces the default exit transition with the
        // none animation on both sides.
        overridePendingTransition(R.anim.none, R.anim.none);
    }
}
