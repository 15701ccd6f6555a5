/*
 * Swipe row container that inflates one layout holding a bottom area, revealed by swiping, with
 * delete and collect buttons, and a surface area for the row's own content. Callers place content
 * with addSurfaceView or addBottomView and register a BaseSwipeListener; taps on the two buttons
 * are forwarded to onDeleteClick or onCollectProduct. The bottom area is pulled out from the right
 * edge, but swiping is switched off here, so the row stays closed until setSwipeEnabled(true) is
 * called.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.ShowMode;
import com.mia.miababy.R;

/**
 * 通用侧滑item layout(删除和收藏 按钮)
 */
public class CommonSwipeLayout extends SwipeLayout implements View.OnClickListener {

    private Context mContext;
    private ViewGroup mBottomView; //侧縮显示的背景view
    private ViewGroup mSurfaceView; //表面的view
    private View mSurfaceContentView; //表面row的view

    private BaseSwipeListener mListener;
    private TextView mDeleteView;
    private TextView mCollectView;//收藏按钮

    public CommonSwipeLayout(Context context) {

        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        // Every instance gets this same id, so a lookup by R.id.slide_common_id inside a list row
        // finds the swipe layout.
        setId(R.id.slide_common_id);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout's children directly, which is why the
        // findViewById calls below can locate the bottom and surface groups.
        inflater.inflate(R.layout.swipe_layout, this);

        mBottomView = (ViewGroup) findViewById(R.id.swipe_bottom);
        mSurfaceView = (ViewGroup) findViewById(R.id.swipe_surface);

        //设定侧缩展现模式
        setShowMode(ShowMode.PullOut);
        //right side(左减，右显示)
        setDragEdge(SwipeLayout.DragEdge.Right);//删除按钮的位置


        setClickable(false);
        setLongClickable(false);
        setSwipeEnabled(false);


        //初始化删除事件
        mDeleteView = (TextView) mBottomView.findViewById(R.id.item_delete);
        mDeleteView.setOnClickListener(this);

        mCollectView = (TextView) mBottomView.findViewById(R.id.item_collect);
        mCollectView.setOnClickListener(this);
    }
    /**
     * 增加背景view
     */
    public void addBottomView(View child){
        if (mSurfaceView.getChildCount() > 0){
            //清空
            mBottomView.removeAllViews();
        }
        mBottomView.addView(child);
    }

    /**
     * 增加表面底层的view
     */
    public void addSurfaceView(View child){
        // The surface holds at most one content child; adding a new one replaces the old.
        if (mSurfaceView.getChildCount() > 0){
            //清空
            mSurfaceView.removeAllViews();
        }
        // Kept so getSurfaceContentView can return the last added content; it stays null until
        // addSurfaceView is first called.
        mSurfaceContentView = child;
        mSurfaceView.addView(child);
    }

    /**
     * 获取surface上的content item view
     */
    public View getSurfaceContentView(){
        return mSurfaceContentView;
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; a tap with no listener set does nothing.
        int id = v.getId();
        switch (id) {
            case R.id.item_delete: //删除
                if (mListener != null) mListener.onDeleteClick();
                break;
            case R.id.item_collect: //收藏
                if (mListener != null) mListener.onCollectProduct();
                break;
        }
    }


    public void setSwipeListener(BaseSwipeListener listener) {
        mListener = listener;
    }


    /**
     * 是否显示收藏按钮
     */
    public void showCollectView(boolean show) {
        // GONE rather than INVISIBLE, so the hidden collect button takes no room in the bottom
        // area.
        mCollectView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * mia的swipe layout事件接口
     */
    public interface BaseSwipeListener {

        void onCollectProduct();

        void onDeleteClick();
    }
}
