/*
 * A search suggestion row showing a prompt text with a row of precision words beside it, and
 * passing taps on them to two listener interfaces. Tapping the row reports the text shown at that
 * moment. setPrecisionClickListener must be called before setPrecisionWords, because the listener
 * is handed to the words view only there. setText also gives the words view the prompt's drawn
 * width.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

import java.util.ArrayList;

public class ProductSearchSuggestionListItem extends FrameLayout {

    private LinearLayout itemLayout;
    TextView promptText;
    private SearchPrecisionWorldsView precisionWordsView;
    SearchPromptItemClickListener promptItemClickListener;
    private PrecisionClickListener precisionClickListener;

    public interface SearchPromptItemClickListener {
        void onPromptItemClick(String prompt);
    }

    public interface PrecisionClickListener {
        void onPrecisionWordClick(String precision);
    }

    public ProductSearchSuggestionListItem(Context context) {
        super(context);
        inflate(context, R.layout.search_product_promp_item, this);
        itemLayout = (LinearLayout) findViewById(R.id.search_promp_item_ll);
        promptText = (TextView) this.findViewById(R.id.search_promp_item_tv);
        precisionWordsView = (SearchPrecisionWorldsView) findViewById(R.id.spwView);

        itemLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promptItemClickListener != null) {
                    promptItemClickListener.onPromptItemClick(promptText.getText().toString());
                }
            }
        });
    }

    public void setText(String text) {
        promptText.setText(text);
        // The width is measured in pixels with the text view's own paint, so it matches the drawn
        // prompt.
        precisionWordsView.setPrompWidth((int) promptText.getPaint().measureText(text));
    }

    public void setPrecisionWords(ArrayList<String> precisionWords) {
        if (null != precisionClickListener) {
            // With no listener set, the words view keeps whatever listener it had before.
            precisionWordsView.setPrecisionClickListener(this.precisionClickListener);
        }
        precisionWordsView.setPrecisionWorlds(precisionWords);
        // The words view is shown on every call, even when the list is empty.
        precisionWordsView.setVisibility(View.VISIBLE);
    }

    public void setSearchPrompItemClickListener(SearchPromptItemClickListener listener) {
        this.promptItemClickListener = listener;
    }

    public void setPrecisionClickListener(PrecisionClickListener listener) {
        this.precisionClickListener = listener;
    }
}
