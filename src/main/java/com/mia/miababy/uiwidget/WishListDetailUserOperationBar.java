/*
 * Runs the bottom action bar of a wish detail page: a like icon with a count, a comment button and
 * a share button. onRefresh must run first, because it supplies the wish data, the listener, the
 * host activity and the share info that every click handler reads. A like click checks the login
 * session and then picks like or unlike from the icon's selected state, and the server reply
 * updates praise_status and praise_num on the shared wrapper. showUserAction then redraws the icon
 * and count and the listener is told. When login is missing, an integer code is posted through
 * EventBus and onEventLogin later uses it to retry the matching action.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.activity.WishListDetailActivity;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.AuthCallbackHolder;
import com.mia.miababy.api.PraiseApi;
import com.mia.miababy.api.QQShare;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.dto.WishDetailList.WishDetailListWrapper;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.CuteTracker;
import com.mia.miababy.util.EventBus;

public class WishListDetailUserOperationBar extends FrameLayout implements View.OnClickListener {

	private TextView mLikeNumTextView;
	private ImageButton mCommentImageView;
	private ImageButton mShareImageView;
    private ImageView mLikeImageView;

    /**
     * Shared with the caller and changed in place by the like callbacks, so the caller's wrapper
     * sees the new praise_status and praise_num.
     */
    WishDetailListWrapper detailWishListData;
    public interface WishListUserOperationListener {
        void onSubjectLoved(WishDetailListWrapper detailWishListData);
        void onfocus(WishDetailListWrapper detailWishListData);
        void onPostSubjectInfoPage(int resultCode);

        public static class OperationListenerAdapter implements WishListUserOperationListener {
            @Override
            public void onSubjectLoved(WishDetailListWrapper detailWishListData) {}

            @Override
            public void onfocus(WishDetailListWrapper detailWishListData) {}

            @Override
            public void onPostSubjectInfoPage(int resultCode) {}
        }
    }

    private MYShareInfo mShareInfo;
    public WishListUserOperationListener mListener;
    /**
     * The comment and like codes must differ, because onEventLogin tells the two retries apart
     * only by which one it receives.
     */
    private final static  int eventcommentcode = 4132;
    private static final int dolike=0x1000;
    private WishListDetailActivity contentMonitor;

    public WishListDetailUserOperationBar(Context context) {
        super(context);
        this.init();
    }

    public WishListDetailUserOperationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public WishListDetailUserOperationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public void init(){
        LayoutInflater.from(this.getContext()).inflate(R.layout.wishlist_detail_user_operation_bar, this);

        this.mLikeImageView = (ImageView) this.findViewById(R.id.love_button_icon);
        this.mLikeNumTextView = (TextView) this.findViewById(R.id.like_num);
        this.mCommentImageView = (ImageButton) this.findViewById(R.id.comment_image_btn);
        this.mShareImageView = (ImageButton) this.findViewById(R.id.share_image_btn);

        this.mCommentImageView.setOnClickListener(this);
        this.mShareImageView.setOnClickListener(this);
        this.mLikeImageView.setOnClickListener(this);
        this.mLikeNumTextView.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Every branch reads detailWishListData, and the share branch also reads contentMonitor,
        // so clicks rely on onRefresh having already run.
        switch (v.getId()) {
            case R.id.love_button_icon:
                this.onLikeClick();
                break;
            case R.id.comment_image_btn:
                CuteTracker.a(detailWishListData);
                this.eventComment();
                break;
            case R.id.share_image_btn:
                // The share dialog opens only when the host activity's checkEmpty() returns false.
                if(!this.contentMonitor.checkEmpty()){
                    this.shareSubject();
                }
                break;
            case R.id.like_num:
                CuteTracker.a(detailWishListData);
                ActivityNavigator.a((Activity) getContext(), detailWishListData.wish_id+"", 1);
                break;
        }
    }

    // Resumes the action that was interrupted by the login prompt.
    public void onEventLogin(Integer integer) {
        if(contentMonitor!=null){
            contentMonitor.onEventLogin();
        }
        // The Integer is unboxed and compared with the codes posted in onLikeClick and
        // eventComment; any other value only triggers contentMonitor.onEventLogin.
        if(integer==dolike){
            this.onLikeClick();
        }else if(integer== eventcommentcode){
            this.eventComment();
        }
    }

    private void onLikeClick() {
        // With no wish data the click does nothing.
        if(this.detailWishListData!= null){
            // When UserSession.d() returns null, the dolike code is posted and the method returns
            // without touching the like state; onEventLogin can later call this method again with
            // that code.
            if (UserSession.d() == null) {
                EventBus.a(this, Integer.valueOf(dolike));
                ActivityNavigator.d((Context) (Activity) this.getContext());
                return;
            }

            if (this.detailWishListData.isFanciedByMe()) {
                this.realcancelLike();
            }else {
                this.realLike();
            }
        }

    }

    /**
     * The icon's selected state, not the data, has the final say: if the icon already shows liked,
     * this hands off to realcancelLike. realcancelLike hands back only when the icon is not
     * selected, so the two calls cannot loop.
     */
    private void realLike(){
        if(this.mLikeImageView.isSelected()){
            this.realcancelLike();
            return;
        }
        PraiseApi.a(1, detailWishListData.wish_id, new ApiCallback<PraiseBaseDto>() {
            @Override
            public void onRequestSuccess(BaseDTO result) {
                PraiseBaseDto praise = (PraiseBaseDto) result;
                // On success the server's fancied_by_me and fancied_count replace the local
                // values; asyncWishList runs even when the reply has no content.
                if(praise != null && praise.content != null) {
                    detailWishListData.praise_status  = praise.content.fancied_by_me?1:0;
                    detailWishListData.praise_num = praise.content.fancied_count;
                    showUserAction();
                    if(mListener!=null){
                        mListener.onSubjectLoved(detailWishListData);
                    }
                }
                detailWishListData.asyncWishList();
            }

            @Override
            public void onRequestError(BaseDTO result) {
                // Error code 1102 is handled as already liked: praise_status becomes 1 and a count
                // of 0 is raised to 1 (0 becomes 1, while 5 stays 5). Any other error leaves the
                // data and view unchanged.
                if(result != null && 1102 == result.code) {
                    detailWishListData.praise_status = 1;
                    if(detailWishListData.praise_num == 0)
                        detailWishListData.praise_num = 1;
                    showUserAction();
                    if(mListener!=null){
                        mListener.onSubjectLoved(detailWishListData);
                    }
                }

            }

            @Override
            public void onRequestFinish() {

            }
        });
    }

    private void realcancelLike(){
        if(!this.mLikeImageView.isSelected()){
            this.realLike();
            return;
        }
        PraiseApi.b(1, detailWishListData.wish_id, new ApiCallback<PraiseBaseDto>() {

            @Override
            public void onRequestSuccess(BaseDTO result) {
                PraiseBaseDto praise = (PraiseBaseDto) result;
                if(praise != null && praise.content != null) {
                    detailWishListData.praise_status = praise.content.fancied_by_me?1:0;
                    detailWishListData.praise_num = praise.content.fancied_count;
                    showUserAction();
                    if(mListener!=null){
                        mListener.onSubjectLoved(detailWishListData);
                    }
                }
                detailWishListData.asyncWishList();
            }

            @Override
            public void onRequestError(BaseDTO result) {
                // Error code 1110 is handled as already unliked: praise_status becomes 0 and the
                // count drops by one but not below zero (3 becomes 2; 0 or a negative value
                // becomes 0). Other errors change nothing.
                if(result != null && 1110 == result.code) {
                    detailWishListData.praise_status = 0;
                    if(detailWishListData.praise_num > 0)
                        detailWishListData.praise_num--;
                    else
                        detailWishListData.praise_num = 0;
                    showUserAction();
                    if(mListener!=null){
                        mListener.onSubjectLoved(detailWishListData);
                    }
                }
            }

            @Override
            public void onRequestFinish() {

            }
        });
    }

    public void onEventShare(String channel, ShareApi.SharePlatfromType type, boolean isSuccess) {
        // Reports the share outcome with the fixed share type "subject", the channel, and the
        // platform enum's name.
        ShareApi.a(isSuccess, ShareApi.ShareType.subject.name(), channel, type.name());
    }

    private void shareSubject() {
        ShareDialog dialog = new ShareDialog(this.getContext());
        // The dialog receives this bar through subscribeEvent before it is shown.
        dialog.subscribeEvent(this);
        dialog.show();
    }

    public void onEventShareToWeibo() {
        // Each share handler calls EventBus.a(this) before sharing mShareInfo, which onRefresh
        // built from the wish's shares and m_url.
        EventBus.a(this);
        AuthCallbackHolder.a((Activity)getContext(), mShareInfo);
    }

    public void onEventShareToWechat() {
        EventBus.a(this);
        RedBagShareHelper.a(mShareInfo, false);
    }

    public void onEventShareToMoments() {
        EventBus.a(this);
        RedBagShareHelper.a(mShareInfo, true);
    }

    public void onEventShareToQQ() {
        EventBus.a(this);
        QQShare.a((Activity)getContext(), mShareInfo);
    }
    public void onResume() {

    }

    final void showUserAction(){

        // Keeps the icon's selected state in step with isFanciedByMe(), which realLike and
        // realcancelLike rely on to decide their direction.
        this.mLikeImageView.setSelected(detailWishListData.isFanciedByMe());
        this.mLikeNumTextView.setText(this.getContext().getResources().getString(R.string.product_like_num, detailWishListData.praise_num));

        int likeNum = detailWishListData.praise_num;
        // A count of zero hides the number entirely, so "0" is never shown.
        if(likeNum > 0) {
            this.mLikeNumTextView.setVisibility(View.VISIBLE);
        }else {
            this.mLikeNumTextView.setVisibility(View.GONE);
        }
    }

    public void eventComment() {
        // Same pattern as the like flow: with no session, the comment code is posted so
        // onEventLogin can call this method again.
        if (UserSession.d() == null) {
            EventBus.a(this, Integer.valueOf(eventcommentcode));
            ActivityNavigator.f(this.getContext());
        }else{
            ActivityNavigator.a((Activity) getContext(), detailWishListData.wish_id, null, false, null, 1);
        }
    }

    public void onRefresh(WishDetailListWrapper subjectInfo, WishListUserOperationListener listener, WishListDetailActivity detailActivity) {
        this.mListener = listener;
        this.detailWishListData = subjectInfo;
        contentMonitor = detailActivity;

        this.mShareInfo = new MYShareInfo();
        this.mShareInfo.shareInfo = subjectInfo.shares;
        this.mShareInfo.webUrl = subjectInfo.m_url;

        // onResume runs before showUserAction, so the icon and count are redrawn from the new data
        // on every refresh.
        this.onResume();
        this.showUserAction();
    }
}
