/*
 * A single clickable search history entry. Callers set its label, an optional separate keyword and
 * whether it is a recent or hot entry. A click on the label reports both the type and the keyword
 * to the listener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class SearchHistoryItemView extends FrameLayout implements View.OnClickListener{

    /**
     * Keyword reported on click; when it is empty, the visible label text is reported instead.
     */
    private String mSearchKeyWorld;

    public void setSearchKeyWorld(String keyWorld){
        this.mSearchKeyWorld = keyWorld;
    }

    public enum SearchType{
        Recent,Hot
    }

    public interface SearchHistoryItemListener{
        void onHistoryItemClick(SearchType searchType,String keyWorld);
    }

    private TextView mTextView;
    private SearchType mSearchType;
    private SearchHistoryItemListener mListener;
    public SearchHistoryItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context,R.layout.search_history_item,this);
        mTextView = (TextView) findViewById(R.id.tv_hisory);
        mTextView.setOnClickListener(this);
    }

    public void setOnItemClickListener(SearchHistoryItemListener listener){
        mListener = listener;
    }

    public void setSearchType(SearchType SearchType){
        mSearchType = SearchType;
    }

    public void setText(String str){
        mTextView.setText(str);
    }

    @Override
    public void onClick(View v) {
        if(mListener != null){
            // For example, a label showing a caption with a keyword set reports the keyword, while
            // a label with no keyword reports its own text. The type is null if setSearchType was
            // never called.
            mListener.onHistoryItemClick(mSearchType,TextUtils.isEmpty(mSearchKeyWorld)? mTextView.getText().toString() : mSearchKeyWorld);
        }
    }
}
