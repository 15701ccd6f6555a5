/*
 * Rotating strip of short review entries: a ViewSwitcher whose children come from makeView, with a
 * handler driving the switching. setData replaces the list, resets the position to the start and
 * restarts the handler. Each child shows one entry's text and icon through bindKoubei.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductDetail;

import java.util.ArrayList;

public class ProductBarrageView extends ViewSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * The view keeps its own list; setData clears and refills it rather than holding on to the
     * caller's list.
     */
    ArrayList<MYProductDetail.RollingKoubei> koubeiList = new ArrayList<MYProductDetail.RollingKoubei>();

    /**
     * Position into koubeiList, reset to 0 whenever new data arrives.
     */
    int currentIndex = 0;
    Handler handler;

    public ProductBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new BarrageHandler(this);
        // setFactory makes the switcher create its children through makeView.
        setFactory(this);
    }

    public ProductBarrageView(Context context) {
        this(context, null);
    }

    @Override
    public View makeView() {
        return new SwitcherTextView(getContext());
    }

    public void setData(ArrayList<MYProductDetail.RollingKoubei> data){
        if (data == null)
            return;

        koubeiList.clear();
        currentIndex = 0;
        koubeiList.addAll(data);
        // Pending messages of both types are dropped so the timing of a previous list does not
        // carry over.
        handler.removeMessages(0);
        handler.removeMessages(1);
        if (!koubeiList.isEmpty()) {
            // Message 0 is posted with no delay, and only when there is something to show; an
            // empty list leaves the switcher idle.
            handler.sendEmptyMessageDelayed(0, 0);
        }
    }

    class SwitcherTextView extends FrameLayout {

        private TextView contentView;
        private SimpleDraweeView iconView;

        public SwitcherTextView(Context context) {
            super(context);
            View view = inflate(getContext() , R.layout.product_detail_barrage_item_view, null);
            contentView = (TextView)view.findViewById(R.id.content_view);
            iconView = (SimpleDraweeView)view.findViewById(R.id.icon);
            addView(view);
        }

        public final void bindKoubei(MYProductDetail.RollingKoubei koubei) {
            // A null entry leaves the previous text and icon in place.
            if (koubei == null) return;
            contentView.setText(koubei.content);
            ImageHelper.display(koubei.icon, iconView);
        }
    }
}
