/*
 * A tappable keyword chip for search history or hot-word lists: the constructor inflates the
 * layout and sends taps on the inner TextView to onClick, which reports a keyword to the
 * registered listener. Callers set the display text, an optional separate keyword, the search type
 * and the styling. When the keyword is empty, the displayed text is reported instead.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class SearchHistoryItemView extends FrameLayout implements View.OnClickListener {

    public enum SearchType {
        Recent,//最近搜索
        Hot//热点搜索词
    }

    public interface OnItemClickListener {
        void onItemClick(SearchType type, String keyword);
        void onItemClickWithTag(SearchType type, String keyword, String tag);
    }

    private TextView textView;
    private SearchType searchType;
    private OnItemClickListener itemClickListener;
    private String searchKeyWord;

    public SearchHistoryItemView(Context context) {
        super(context);
        inflate(context, R.layout.search_history_item_view, this);

        textView = (TextView) findViewById(R.id.search_histoty_item_tv);
        textView.setOnClickListener(this);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setSearchKeyWorld(String keyWord) {
        this.searchKeyWord = keyWord;
    }

    public void setSearchType(SearchType type) {
        this.searchType = type;
    }

    /**
     * Only the value 1 gives the pink text and red background; any other value, including 0 or a
     * negative number, gives the grey default style.
     */
    public void setRed(int isRed) {
        if (isRed == 1) {
            textView.setTextColor(0xfffa4b9b);
            textView.setBackgroundResource(R.drawable.bg_search_history_item_red);
        } else {
            textView.setTextColor(0xff424242);
            textView.setBackgroundResource(R.drawable.bg_search_history_item);
        }
    }

    /**
     * Changes the colour, size and background together; a later setRed call replaces the colour
     * and background but keeps the 12sp size set here.
     */
    public final void setRecentStyle() {
        textView.setTextColor(0xff333333);
        textView.setTextSize(12);
        textView.setBackgroundResource(R.drawable.caneat_search_recent_item_bg);
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener != null) {
            itemClickListener.onItemClick(this.searchType, TextUtils.isEmpty(searchKeyWord) ? textView.getText().toString() : searchKeyWord);
            itemClickListener.onItemClickWithTag(this.searchType, TextUtils.isEmpty(searchKeyWord) ? textView.getText().toString() : searchKeyWord, String.valueOf(getTag()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }
}
