/*
 * A composite view that inflates collocation_item_view_holder into itself and shows a
 * collocation's picture, title and intro. bind chooses between two sub-layouts. The compact one
 * also clips the intro to two lines and makes the whole view open the collocation through a
 * CollocationItemClickListener, while the expanded one gets no click handler here. Each of the
 * three constructors sets vertical orientation and inflates the same layout before initViews looks
 * up the children.
 */
package com.mia.miababy.module.product.list.collocation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CollocationInfo;
import com.mia.miababy.uiwidget.SquareImageView;
import com.mia.miababy.utils.image.ImageLoader;

public class CollocationItemViewHolder extends LinearLayout {
    private SquareImageView image;
    private TextView titleView;
    private TextView introView;
    private View topLine;
    private View compactView;
    private View expandedView;


    public CollocationItemViewHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this.getContext()).inflate(R.layout.collocation_item_view_holder, this);
        this.initViews();
    }

    public CollocationItemViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this.getContext()).inflate(R.layout.collocation_item_view_holder, this);
        this.initViews();
    }

    public CollocationItemViewHolder(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this.getContext()).inflate(R.layout.collocation_item_view_holder, this);
        this.initViews();
    }

    /**
     * Child lookups depend on the layout having been inflated into this view first, which every
     * constructor does just before.
     */
    private void initViews() {
        this.image = (SquareImageView) findViewById(R.id.image);
        this.titleView = (TextView) findViewById(R.id.title);
        this.introView = (TextView) findViewById(R.id.intro);
        this.topLine = findViewById(R.id.top_line);
        this.compactView = findViewById(R.id.compact_view);
        this.expandedView= findViewById(R.id.expanded_view);
    }

    /**
     * A null or empty title or intro shows as empty text. A later bind with showCompactView false
     * leaves any click listener and two-line limit from an earlier compact bind in place.
     */
    public final void bind(final CollocationInfo collocationInfo, boolean showCompactView) {
        ImageLoader.display(collocationInfo.pic, this.image);
        this.titleView.setText(TextUtils.isEmpty(collocationInfo.title)? "" : collocationInfo.title);
        this.introView.setText(TextUtils.isEmpty(collocationInfo.intro)? "" : collocationInfo.intro);

        this.compactView.setVisibility(showCompactView? VISIBLE : GONE);
        this.expandedView.setVisibility(!showCompactView? VISIBLE : GONE);

        if (showCompactView) {
            this.introView.setEllipsize(TextUtils.TruncateAt.END);
            this.introView.setMaxLines(2);
            this.setOnClickListener(new CollocationItemClickListener(this, collocationInfo));
        }
    }

    /**
     * Returns the holder itself, since the holder is the view.
     */
    public View getView() {
        return this;
    }

    public void setShowTopLine(boolean show) {
        this.topLine.setVisibility(show ? GONE: VISIBLE);
    }

}
