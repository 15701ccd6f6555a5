/*
 * Screen where the user types a custom label and sends it back. The confirm button starts
 * disabled. Listeners built with this activity handle text changes, the tag layout, the confirm
 * button, back presses and editor actions. submitLabel ends the screen, returning the label under
 * the "tag" extra, or with no result set when the label is empty.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.MiaEditText;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.utils.KeyboardUtils;

@SwipeBackActivity.NoSwipeBack
public class CustomLabelActivity extends BaseActivity {

    MiaEditText inputEdit;

    private View tagLayout;
    View confirmButton;
    private final int maxLength = 15;
    String labelText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brandselect_custom);
        inputEdit = (MiaEditText) findViewById(R.id.search_input);
        tagLayout = findViewById(R.id.taglayout);
        confirmButton = findViewById(R.id.imageView1);

        confirmButton.setEnabled(false);

        inputEdit.addTextChangedListener(new LabelTextWatcher(this));
        tagLayout.setOnClickListener(new TagLayoutClickListener(this));
        confirmButton.setOnClickListener(new ConfirmLabelClickListener(this));
        inputEdit.setOnBackPressListener(new BackPressListener(this));
        inputEdit.setOnEditorActionListener(new LabelEditorActionListener(this));
    }

    /**
     * Back always finishes with RESULT_CANCELED, whatever was typed.
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(this.getApplicationContext(), getCurrentFocus());
        setResult(RESULT_CANCELED);
        finish();
    }

    final void submitLabel(String label) {
        KeyboardUtils.hideKeyboard(this.getApplicationContext(), getCurrentFocus());
        // An empty label finishes without calling setResult, so the caller gets the Activity
        // default, RESULT_CANCELED, unless a result was set earlier.
        if (TextUtils.isEmpty(label)) {
            finish();
            return;
        }
        // The caller's own Intent is sent back with "tag" added, so its other extras return as
        // well.
        Intent intent = getIntent();
        intent.putExtra("tag", label);
        setResult(RESULT_OK, intent);
        finish();
    }
}
