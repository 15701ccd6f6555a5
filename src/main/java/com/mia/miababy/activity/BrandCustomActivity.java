/*
 * Lets the user type a custom tag of at most 15 characters and returns it to the calling screen. A
 * text watcher keeps the trimmed text in tag, cuts longer input back to 15 characters and toggles
 * the confirm and clear buttons. The confirm button or the keyboard's Done action calls returnTag,
 * which puts the value in the "tag" extra with RESULT_OK. Back, whether from the activity or from
 * the edit text, closes the screen with RESULT_CANCELED.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mia.commons.widget.MiaEditText;
import com.mia.miababy.R;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtil;

@ActivityMarker
public class BrandCustomActivity extends BaseActivity {

    MiaEditText tagEditText;
    private View clearButton;
    View confirmButton;
    /**
     * Limit on the untrimmed text; the watcher cuts longer input back to this length.
     */
    private final int maxLength = 15;
    /**
     * Trimmed copy of the field, updated on every change.
     */
    String tag;

    private void returnTag(String value) {
        KeyboardUtils.hideKeyboard(getApplicationContext(), getCurrentFocus());
        if (TextUtils.isEmpty(value)) {
            finish();
        }
        // The launching intent is reused to carry the result extra.
        Intent intent = getIntent();
        intent.putExtra("tag", value);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the screen finishes with RESULT_CANCELED.
        KeyboardUtils.hideKeyboard(getApplicationContext(), this.getCurrentFocus());
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_blacklist_tag);

        tagEditText = (MiaEditText) findViewById(R.id.tag_edittext);
        clearButton = findViewById(R.id.clear);
        confirmButton = findViewById(R.id.confirm);

        confirmButton.setEnabled(false);
        tagEditText.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
                tag = s.toString().trim();

                if (s.length() != 0) {

                    // Pasting 18 characters, for example, shows the toast and keeps the first 15
                    // with the caret at the end; setText runs this watcher again with 15
                    // characters, which skips the cut and refreshes tag.
                    if (s.length() > maxLength) {
                        ToastUtil.show(R.string.tag_max_length);
                        tagEditText.setText(s.toString()
                                .substring(0, maxLength));
                        tagEditText.setSelection(maxLength);
                    }
                    // Enabled for any non-empty text, judged before trimming.
                    confirmButton.setEnabled(true);
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    confirmButton.setEnabled(false);
                    clearButton.setVisibility(View.INVISIBLE);
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing to empty text runs the watcher, which disables confirm and hides this
                // button.
                tagEditText.setText("");
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BrandCustomActivity.this.returnTag(tag);
            }
        });

        // MiaEditText reports Back itself; it is handled the same way as onBackPressed.
        tagEditText.setOnBackPressListener(new MiaEditText.OnBackPressListener() {
            public void onBackPress() {
                KeyboardUtils.hideKeyboard(getApplicationContext(), BrandCustomActivity.this.getCurrentFocus());
                BrandCustomActivity.this.setResult(RESULT_CANCELED);
                BrandCustomActivity.this.finish();
            }
        });
        tagEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    // Returning false for an empty tag leaves the Done action to its default
                    // handling.
                    if (TextUtils.isEmpty(tag)) {
                        return false;
                    }
                    BrandCustomActivity.this.returnTag(tag);
                    return true;
                }
                return false;
            }
        });
    }
}
