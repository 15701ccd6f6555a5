/*
 * Shows a single recommended cute item in a CuteViewHolder and keeps it in step with the server.
 * init builds the holder and hides its view. onRefreshCute fetches the list, stores it in
 * actCuteList and calls notifyDataSetChanged, which shows the view and binds only the first item.
 * Deleting the item clears the list and fetches again. A focus event from the holder rebinds the
 * item and is passed on to the FocusListener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiRequester;
import com.mia.miababy.dto.ActCuteList;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.model.MYData;
import com.mia.miababy.viewholder.CuteViewHolder;
import com.mia.miababy.viewholder.SubjectDeleteListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MiYaGroupRecommendCuteView extends FrameLayout {

    ArrayList<MYActCute> actCuteList;
    private CuteViewHolder holder;
    private View mRootView;

    public MiYaGroupRecommendCuteView(Context context) {
        super(context);
        init(context);
    }

    public MiYaGroupRecommendCuteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MiYaGroupRecommendCuteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // handler is a field initializer, so it is already assigned when the constructor calls
        // init and can be handed to the holder here.
        holder = new CuteViewHolder(context, 1);
        holder.setListener(handler);
        mRootView = holder.getView();
        addView(mRootView);
        // Stays hidden until a fetch returns at least one item.
        mRootView.setVisibility(View.GONE);
    }

    /**
     * Null and empty lists both hide the view. Otherwise only element 0 is bound, and any further
     * items are not shown.
     */
    public void notifyDataSetChanged() {
        if (actCuteList == null) {
            mRootView.setVisibility(View.GONE);
        } else if (actCuteList.size() > 0){
            mRootView.setVisibility(View.VISIBLE);
            holder.bindData(actCuteList.get(0),true);
        } else {
            mRootView.setVisibility(View.GONE);
        }
    }

    public void onPause() {
        // Stops playback in the holder's player view.
        holder.getPlayerView().stopPlay();
    }

    public void onRefreshCute() {
        Map<String, String> param = new HashMap<String, String>();
        // Sends the request with an empty parameter map. needShowError returns false, so errors
        // are not shown. A failed response, a null result or null content leaves the current list
        // untouched.
        ApiRequester.sendRequest("http://api.store.example/actcute/recommend/", ActCuteList.class, new ApiCallback<ActCuteList>() {
            @Override
            public void onRequestSuccess(BaseDTO result) {
                if (result != null) {
                    final ActCuteList resultData = (ActCuteList) result;
                    if (resultData.content != null) {
                        actCuteList = resultData.content.actCuteList;
                        notifyDataSetChanged();
                    }
                }
            }
            @Override
            protected boolean needShowError() {
                return false;
            }
        }, param);
    }

    /**
     * Hides the view at once and clears the list so the deleted item cannot be rebound, then
     * fetches a fresh recommendation.
     */
    public void onSubjectDeleted2(MYActCute data) {
        actCuteList = null;
        mRootView.setVisibility(View.GONE);
        onRefreshCute();
    }

    /**
     * Rebinds the current item before notifying the optional listener, so the listener sees the
     * view already updated.
     */
    public void onfocus2() {
        notifyDataSetChanged();
        if (mFocusListener != null)
        mFocusListener.onAsyncfocus();
    }

    public interface FocusListener {
        void onAsyncfocus();
    }
    public FocusListener mFocusListener;

    public void setFocusListener(FocusListener listener) {
        mFocusListener = listener;
    }


    /**
     * Passed to the holder in init. It forwards the holder's delete and focus callbacks to this
     * view's methods, casting the data to MYActCute.
     */
    public SubjectDeleteListener handler = new SubjectDeleteListener() {
        @Override
        public void onSubjectDeleted(MYData data) {
            onSubjectDeleted2((MYActCute)data);
        }

        @Override
        public void onfocus(MYData data) {
            onfocus2();
        }
    };
}
