/*
 * Lets the user edit a price and a description, then returns them to the screen that started it.
 * The fields are prefilled from the "price" and "description" extras. The done button path ends in
 * finishWithTag, which returns RESULT_OK with "price" and "desciption" extras on the same intent.
 * Back returns RESULT_CANCELED with no data.
 */
package com.mia.miababy.module.funplay.actcute;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.KeyboardUtils;

public class MengTagActivity extends BaseActivity {

    private CommonHeader header;

    EditText priceEdit;
    EditText descriptionEdit;
    String price;
    String description;

    /**
     * The incoming intent is reused as the result, so its original extras come back alongside the
     * new ones. "desciption" is the key CuteTagLayer.handleActivityResult reads.
     */
    static void finishWithTag(MengTagActivity activity, String price, String description) {
        // The keyboard is hidden before finishing, while the focused view still exists.
        KeyboardUtils.hideKeyboard(activity.getApplicationContext(), activity.getCurrentFocus());
        Intent intent = activity.getIntent();
        intent.putExtra("price", price);
        intent.putExtra("desciption", description);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(getApplicationContext(), getCurrentFocus());
        // A cancelled result only makes CuteTagLayer report whether it has tags; its price and
        // description stay as they were.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meng_tag);

        price = getIntent().getStringExtra("price");
        description = getIntent().getStringExtra("description");
        header = (CommonHeader) findViewById(R.id.commonheader);
        header.getTitleTextView().setText(R.string.publish_tag_title);
        header.getRightButton().setText(R.string.miya_detail_done);


        priceEdit = (EditText) findViewById(R.id.tag_input_price);
        descriptionEdit = (EditText) findViewById(R.id.tag_input_desc);

        priceEdit.addTextChangedListener(new PriceTextWatcher(this));
        descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));

        header.getLeftButton().setOnClickListener(new MengTagBackClickListener(this));
        header.getRightButton().setOnClickListener(new MengTagDoneClickListener(this));

        // A missing or empty extra adds nothing, so the field starts blank.
        priceEdit.append(TextUtils.isEmpty(price) ? "" : price);
        descriptionEdit.append(TextUtils.isEmpty(description) ? "" : description);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus and the keyboard go to the price field on every resume, including returns from
        // other screens.
        priceEdit.requestFocus();
        KeyboardUtils.showKeyboard(this, priceEdit);
    }
}
