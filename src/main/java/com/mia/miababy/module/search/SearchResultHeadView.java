/*
 * The header shown above search results when nothing matched. It shows an empty-result message, an
 * optional row of suggested keys, and a recommendation title that depends on the result kind.
 * setHeadContent, setKeyData and setKeyClickListener are independent of each other, and the key
 * row hides itself when it has no keys.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

/**
 * 搜索结果头部
 */
public class SearchResultHeadView extends FrameLayout {

    private TextView emptyText;
    private ProductSearchKeyFlowItemView keyFlowItemView;
    private TextView recommendTitle;
    private int paddingLarge = UiUtils.dpToPx(15);
    private int paddingSmall = UiUtils.dpToPx(10);

    public SearchResultHeadView(Context context) {
        super(context);
        inflate(context, R.layout.search_result_head_view, this);

        emptyText = (TextView) this.findViewById(R.id.search_result_empty_text);
        keyFlowItemView = (ProductSearchKeyFlowItemView) this.findViewById(R.id.flowKeyItemLayout);
        recommendTitle = (TextView) this.findViewById(R.id.recommend_title);
    }

    public final void setHeadContent(String emptyTextStr, HeadType headType) {
        // A null or empty message falls back to the default empty-text string resource.
        if (TextUtils.isEmpty(emptyTextStr)) {
            emptyTextStr = ResourceStrings.getString(R.string.new_search_detail_empty_text);
        }
        emptyText.setText(emptyTextStr);

        // headType must not be null, because a switch on a null enum throws NullPointerException.
        // Knowledge and Discuss set literal text rather than resource strings.
        switch (headType) {
            case Product:
                recommendTitle.setText(R.string.search_result_not_have_title);
                break;
            case Groupon:
                recommendTitle.setText(R.string.groupon_search_result_not_have_title);
                break;
            case Knowledge:
                recommendTitle.setText("您可能需要");
                break;
            case Discuss:
                recommendTitle.setText("热点话题");
                break;
        }
    }

    public void setKeyData(String[] keyData) {
        // A null or zero-length array hides the key row. Any other array shows the row and passes
        // the keys on to it.
        if (keyData != null && keyData.length != 0) {
            keyFlowItemView.setVisibility(View.VISIBLE);
            keyFlowItemView.setKeys(keyData);
        } else {
            keyFlowItemView.setVisibility(View.GONE);
        }
    }

    public void setKeyClickListener(ProductSearchKeyFlowItemView.KeyClickListener listener) {
        keyFlowItemView.setKeyClickListener(listener);
    }

    public enum HeadType {
        Product,
        Groupon,
        Knowledge,
        Discuss;
    }
}
