/*
 * Builds a swipeable list row for one collected brand. The constructor inflates a row layout and
 * keeps references to its child views. setBrand fills in the picture, name, item count and notes.
 * Swiping from the right reveals a delete label; tapping it closes the row and passes the current
 * brand to the registered listener. Callers place the inflated row through getView, while this
 * object holds its state.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYBrand;

public class CollectBrandItem extends com.daimajia.swipe.SwipeLayout  {


    private SwipeLayout view;
    private  Context mContext;
    private SimpleDraweeView mBrandImageView;
    private ImageView mBrandStatusImageView;
    private TextView mBrandNameTextView;
    private TextView mBrandProductAmountTextView;
    private TextView mBrandDescriptionTextView;
    private MYBrand mBrand;
    private SwipeLayout mSwipeLayout;
    private TextView mDeleteTextView;
    private View mTopLine;
    private View mBottomLine;
    private View mSecondBottonLine;

    public interface CollectBrandItemListener {
        void onCancelCollect(MYBrand brand);
    }

    private CollectBrandItemListener mListener;

    public CollectBrandItem(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The layout is inflated without a parent, so the row is not attached to this item and
        // reaches the screen only through getView.
        view = (SwipeLayout) LayoutInflater.from(mContext).inflate(R.layout.cell_brand_itme, null);
        mBrandImageView = (SimpleDraweeView) view.findViewById(R.id.pic);
        mBrandStatusImageView = (ImageView) view.findViewById(R.id.brand_status);
        mBrandNameTextView = (TextView) view.findViewById(R.id.brand_name);
        mBrandProductAmountTextView = (TextView) view.findViewById(R.id.brand_product_amount);
        mBrandDescriptionTextView = (TextView) view.findViewById(R.id.brand_notes);

        // The status icon starts hidden, and showBrandImage hides it again each time a brand is
        // set.
        mBrandStatusImageView.setVisibility(GONE);

        mSwipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
        // PullOut mode with a right drag edge slides the delete label in from the right as the row
        // is dragged left.
        mSwipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        mSwipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
        mDeleteTextView = (TextView) view.findViewById(R.id.delete_text);
        mDeleteTextView.setText(R.string.delete_text);

        this.mTopLine = view.findViewById(R.id.top_line);
        this.mBottomLine = view.findViewById(R.id.bottom_line);
        this.mSecondBottonLine = view.findViewById(R.id.second_bottom_line);

        mDeleteTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelCollectBrand();
            }
        });
    }

    /**
     * The row closes before the listener runs. If setBrand has not yet received a non-null brand,
     * the listener is passed null.
     */
    final void cancelCollectBrand() {
        view.close();
        if(mListener != null) {
            mListener.onCancelCollect(mBrand);
        }
    }


    private void showBrandImage() {
        ImageLoader.loadImage(mBrand.pic, mBrandImageView);
        mBrandStatusImageView.setVisibility(GONE);
    }

    private void showBrandInfo() {
        mBrandNameTextView.setText(mBrand.name);
        // The brand_total string is used as a format pattern, and the brand's item_nums fills its
        // placeholder.
        mBrandProductAmountTextView.setText(String.format(mContext.getString(R.string.brand_total), mBrand.item_nums));
        mBrandDescriptionTextView.setText(mBrand.notes);
    }

    public View getView() {
        return view;
    }

    public void setBrand(MYBrand brand) {
        // A null brand is ignored, so the previous brand and its displayed content stay in place.
        if(brand != null) {
            this.mBrand = brand;
            showBrandImage();
            showBrandInfo();
        }
    }

    public void setCollectBrandItemListener(CollectBrandItemListener mListener) {
        this.mListener = mListener;
    }


    /**
     * Exactly one of the two bottom lines is visible after this call. A null Boolean throws when
     * it is unboxed.
     */
    public void setShowBottomLine(Boolean first) {
        if(first) {
            mBottomLine.setVisibility(VISIBLE);
            mSecondBottonLine.setVisibility(GONE);
        }else {
            mBottomLine.setVisibility(GONE);
            mSecondBottonLine.setVisibility(VISIBLE);
        }
    }


    public void setShowTopLine(boolean isShowTopLine) {
        if(isShowTopLine) {
            mTopLine.setVisibility(VISIBLE);
        }else {
            mTopLine.setVisibility(GONE);
        }
    }
}
