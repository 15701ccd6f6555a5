/*
 * Collects and submits product reviews, either one per item of an order or one for a trial
 * product, depending on the product_type extra. onCreate reads the extras, builds the list and a
 * rating view for service and logistics, then loadData asks the API for the items. The adapter
 * binds koubeis and itemInfoList by the same index, so the two lists must stay aligned; both
 * survive recreation through the saved-state bundle. Publishing runs validation, then a
 * sensitive-word check, then optional image upload, then submitKoubei, with isLoading and
 * isSubmitting blocking repeat requests.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.commons.util.DeviceInfo;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.KoubeiOrderIssueInitDto;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.model.ItemInfoListsStruct;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.ReputationCreateKoubei;
import com.mia.miababy.model.ReputationCreateKoubeiInfo;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SwipeBackActivity.NoSwipeBack
public class NewPublishReputationActivity extends BaseActivity implements View.OnClickListener {

    private ImageView getItButton;
    /**
     * Order code from the code_number extra; sent as order_code or order_id on the order path and
     * also passed to the trial init request.
     */
    String codeNumber;
    String trialId;
    PageLoadingView pageLoadingView;
    RelativeLayout publishButton;
    private FrameLayout guideLayout;
    private LinearLayout publishContainer;
    PullToRefreshRecyclerView recyclerView;
    SimpleDraweeView bannerView;
    ArrayList<ItemInfoListsStruct> itemInfoList;
    /**
     * Set by submitKoubei so a second call returns at once; cleared again through resetSubmitting.
     */
    boolean isSubmitting;
    ReputationAdapter adapter;
    KoubeiOrderIssueInitDto orderIssueInitDto;


    private PublishBottomStarView bottomStarView;

    /**
     * Draws one review row per koubei and then the bottom rating view as the last row, which makes
     * it a footer even though its holder is called HeaderViewHolder.
     */
    public final class ReputationAdapter extends RecyclerView.Adapter {
        final NewPublishReputationActivity activity = NewPublishReputationActivity.this;
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // Only rows of type 0 are review editors; each gets a photo-pick listener bound to
                // this adapter.
                final PublishReputationItem reputationItem = new PublishReputationItem(NewPublishReputationActivity.this, NewPublishReputationActivity.this.productType);
                reputationItem.setOnPickListenter(new PhotoPickListener(this));

                if (productType == TRIAL_TYPE) {
                    // Only in trial mode is the editor kept in a field; onActivityResult,
                    // submitKoubei and updatePublishInitInfo work only through that field, so in
                    // order mode they skip the editor.
                    NewPublishReputationActivity.this.reputationItem = reputationItem;
                }
                return new ItemViewHolder(this, reputationItem);
            } else {
                return new HeaderViewHolder(this, NewPublishReputationActivity.this.bottomStarView);
            }
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder.getItemViewType() == 0) {
                final PublishReputationItem reputationItem = (PublishReputationItem) holder.itemView;
                // Gives focus to the first review so typing can start without tapping it.
                if (position == 0) {
                    reputationItem.requestFocus();
                }

                if (itemInfoList != null) {
                    // Uses position to index koubeis and itemInfoList in parallel, so both must
                    // hold at least position + 1 entries.
                    reputationItem.bindData(koubeis.get(position), itemInfoList.get(position), labels);

                    //第一次评价处理
                    if (orderIssueInitDto != null) {
                        List<String> ids = orderIssueInitDto.content.first_ids;
                        // Shows the first-review prompt only for items whose item_id is listed in
                        // first_ids of the init response.
                        if (ids != null && !ids.isEmpty() && ids.contains(koubeis.get(position).item_id)) {
                            reputationItem.showFirstComment(orderIssueInitDto.content.first_title, orderIssueInitDto.content.first_note);
                        }
                    }
                }
            }
        }

        @Override
        public final int getItemCount() {
            if (productType == ORDER_TYPE) {
                return koubeis.size() + 1;
            } else {
                return 1;
            }
        }

        @Override
        public final int getItemViewType(int position) {
            // The row at index koubeis.size() is the rating view; in trial mode with no koubei
            // yet, position 0 equals size 0, so the only row is the rating view.
            return position == NewPublishReputationActivity.this.koubeis.size() ? 1 : 0;
        }
    }

    ArrayList<ReputationCreateKoubei> koubeis = new ArrayList<>();

    boolean isLoading;

    public static final int ORDER_TYPE = 0;
    public static final int TRIAL_TYPE = 1;
    public static final String INTENT_KEY_PRODUCT_TYPE = "product_type";//评价类型，订单还是试用

    /**
     * Holds ORDER_TYPE or TRIAL_TYPE and picks the load path, the row count, the required checks
     * and the submit request.
     */
    int productType = 0;//0为订单,1为试用
    private TrialItem trialItem;
    PublishReputationItem reputationItem;
    ArrayList<MYLabel> labels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_new_publish_reputation);

        Intent intent = getIntent();
        codeNumber = getIntent().getStringExtra("code_number");
        productType = intent.getIntExtra(INTENT_KEY_PRODUCT_TYPE, ORDER_TYPE);
        if (productType == TRIAL_TYPE) {
            // Trial mode cannot work without the trial item, because its id becomes trialId for
            // the init request; with no item the activity closes.
            trialItem = (TrialItem) intent.getSerializableExtra("trial_item");
            if (trialItem == null) {
                this.finish();
                return;
            }
            trialId = trialItem.id;
        }

        guideLayout = (FrameLayout) findViewById(R.id.guideImage);
        getItButton = (ImageView) findViewById(R.id.getIt);
        // The guide overlay appears only in order mode and only until the user has dismissed it
        // once.
        if (GeneralCache.isShareFriendsGuideShown() || productType == TRIAL_TYPE) {
            guideLayout.setVisibility(View.GONE);
        } else {
            guideLayout.setVisibility(View.VISIBLE);
            getItButton.setOnClickListener(this);
        }

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
        publishButton = (RelativeLayout) findViewById(R.id.publish_button);
        publishButton.setOnClickListener(this);
        publishContainer = (LinearLayout) findViewById(R.id.publish_contenter);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);

        // Lets the list take focus before its children, so no editor grabs focus until
        // onBindViewHolder asks for it.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        recyclerView.setFocusable(true);
        recyclerView.setFocusableInTouchMode(true);
        recyclerView.getRefreshableView().addOnScrollListener(new ScrollListener(this));
        adapter = new ReputationAdapter();
        recyclerView.setAdapter(adapter);

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.getRefreshableView().setLayoutManager(manager);
        recyclerView.getRefreshableView().addItemDecoration(new SpacingItemDecoration(this));

        // The loading view shows a spinner over the list until the data callbacks answer.
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.showLoading();

        // Built here and handed to the adapter as the last row; its star values are read on
        // publish and on submit.
        bottomStarView = new PublishBottomStarView(this);

        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        bottomStarView.setLayoutParams(bottomParams);

        this.initTitleBar();

        pageLoadingView.setOnErrorRefreshClickListener(new PageLoadingView.OnErrorRefreshClickListener() {
            @Override
            public void onErrorRefreshClick() {
                loadData();
            }
        });

        loadData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Each review is stored under "koubei" plus its index, e.g. "koubei0", "koubei1", with the
        // count under "size"; onRestoreInstanceState reads them back with the same keys.
        if (!koubeis.isEmpty()) {
            outState.putInt("size", koubeis.size());
            for (int i = 0; i < koubeis.size(); i++) {
                ReputationCreateKoubei koubei = koubeis.get(i);
                String key = "koubei".concat(String.valueOf(i));
                outState.putSerializable(key, koubei);
            }
        }

        // Item structs use the same scheme under "struct" plus index and "item_size".
        if (itemInfoList != null && !itemInfoList.isEmpty()) {
            outState.putInt("item_size", itemInfoList.size());

            for (int i = 0; i < itemInfoList.size(); i++) {
                ItemInfoListsStruct itemInfoListsBean = itemInfoList.get(i);
                String key = "struct".concat(String.valueOf(i));
                outState.putSerializable(key, itemInfoListsBean);
            }
        }

        if (orderIssueInitDto != null) {
            outState.putSerializable("OrderIssueInitDto", orderIssueInitDto);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Becomes true once anything was restored, whether reviews, item structs or the init
        // response.
        boolean canLoadData = false;
        int size = savedInstanceState.getInt("size");
        // Restores only into empty lists, so data already loaded in this instance is not doubled.
        if (koubeis == null || koubeis.isEmpty()) {
            if (size > 0) {
                if (koubeis == null) {
                    koubeis = new ArrayList<ReputationCreateKoubei>();
                }
                canLoadData = true;
                for (int i = 0; i < size; i++) {
                    String key = "koubei".concat(String.valueOf(i));
                    ReputationCreateKoubei koubei = (ReputationCreateKoubei) savedInstanceState.getSerializable(key);
                    koubeis.add(koubei);
                }
            }
        }

        int itemSize = savedInstanceState.getInt("item_size");
        if (itemInfoList == null || itemInfoList.isEmpty()) {
            if (itemSize > 0) {
                canLoadData = true;
                if (itemInfoList == null) {
                    itemInfoList = new ArrayList<ItemInfoListsStruct>();
                }
                for (int i = 0; i < itemSize; i++) {
                    String key = "struct".concat(String.valueOf(i));
                    ItemInfoListsStruct itemInfoListsBean = (ItemInfoListsStruct) savedInstanceState.getSerializable(key);
                    itemInfoList.add(itemInfoListsBean);
                }
            }
        }

        if (orderIssueInitDto == null) {
            KoubeiOrderIssueInitDto data = (KoubeiOrderIssueInitDto) savedInstanceState.getSerializable("OrderIssueInitDto");
            if (data != null) {
                orderIssueInitDto = data;
                canLoadData = true;
            }
        }

        if (canLoadData) {
            // Matching counts mean both lists line up for onBindViewHolder, so a redraw is enough;
            // otherwise the data is fetched again. If only the init response came back, both sizes
            // are 0 and the list is just redrawn.
            if (size == itemSize) {
                adapter.notifyDataSetChanged();
            } else {
                loadData();
            }
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("评价");
        mHeader.getLeftButton().setOnClickListener(this);
    }

    final void loadData() {
        if (productType == TRIAL_TYPE) {
            loadTrialData();
        } else {
            loadOrderData();
        }
    }

    private void loadOrderData() {
        // Stops a second request while one is in flight; isLoading is set here, and this class
        // never clears it itself.
        if (isLoading) {
            return;
        }
        isLoading = true;
        PublishApi.getItemListsByOrder(codeNumber, new ItemListCallback(this));
    }



    /**
     * Label titles in this set are left out of the sensitive-word check on publish.
     */
    Set<String> excludedLabelTitles = new HashSet<String>();



    private void loadTrialData() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        PublishApi.getTrialPublishInit(codeNumber, trialId, new PublishInitCallback(this));
    }

    private void confirmExit() {
        boolean exit = false;
        // Asks for confirmation only if some review already has text, images or labels; otherwise
        // the screen closes at once.
        for (ReputationCreateKoubei koubei : koubeis) {
            if (!TextUtils.isEmpty(koubei.text) || !koubei.image_paths.isEmpty() || !koubei.labels.isEmpty()) {
                exit = true;
                break;
            }
        }

        if (exit) {
            MYAlertDialog alert = new MYAlertDialog(this, R.string.publish_exit_title);
            alert.setMessage(R.string.publish_exit_tip);
            alert.setNegativeButton(getString(R.string.publish_no_exit), null);
            alert.setPositiveButton(getString(R.string.publish_exit_button), new FinishDialogClickListener(this));
            alert.show();
        } else {
            this.finish();
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.getIt) {
            guideLayout.setVisibility(View.GONE);
            GeneralCache.markShareFriendsGuideShown();
        } else if (id == R.id.header_left_btn) {
            confirmExit();
        } else if (id == R.id.publish_button) {
            // Disabled at once to stop double taps; each failed check below enables it again
            // before returning.
            publishButton.setEnabled(false);
            if (koubeis.isEmpty()) {
                return;
            }
            // Checks each review in order and stops at the first that fails: empty text, text
            // shorter than 5 characters, or no star score in order mode. A review that passes has
            // its image_infos cleared, so submitKoubei sends whatever image_infos hold after this
            // point.
            for (ReputationCreateKoubei koubei : koubeis) {
                if (TextUtils.isEmpty(koubei.text)) {
                    AppUtils.showToast("请填写所有商品的评价");
                    publishButton.setEnabled(true);
                    return;
                } else if (koubei.text.length() < 5) {
                    AppUtils.showToast(R.string.publish_content_commit_tip);
                    publishButton.setEnabled(true);
                    return;
                } else if (koubei.score <= 0 && productType == ORDER_TYPE) { //订单评价时需要星级打分
                    AppUtils.showToast(R.string.publish_content_star_commit_tip);
                    publishButton.setEnabled(true);
                    return;
                } else if (!koubei.image_infos.isEmpty()) {
                    koubei.image_infos.clear();
                }
            }

            // Both bottom ratings must be above 0 in either mode; each starts at 0 in
            // PublishBottomStarView.
            if (bottomStarView.getServiceStarValue() <= 0) {
                AppUtils.showToast("请对本次服务进行评分");
                publishButton.setEnabled(true);
                return;
            }
            if (bottomStarView.getLogisticsStarValue() <= 0) {
                AppUtils.showToast("请对本次物流进行评分");
                publishButton.setEnabled(true);
                return;
            }


            // In trial mode the editor runs its own limit checks; a true result ends the publish
            // here.
            if (productType == TRIAL_TYPE && reputationItem.checkLimits()) {
                return;
            }

            // With no network only a notice is shown and nothing is sent.
            if (!DeviceInfo.isNetworkConnected()) {
                MYAlertDialog dialog = new MYAlertDialog(this, getString(R.string.publish_no_network_tip_title));
                dialog.setMessage(getString(R.string.publish_no_network_tip_content));
                dialog.setSingleButton(getString(R.string.publish_no_network_yes), new ConfirmDialogClickListener(this));
                dialog.show().setOnDismissListener(new DialogDismissListener(this));
            } else {
                final MYProgressDialog progressDialog = new MYProgressDialog(this, true);
                progressDialog.setMessage(this.getString(R.string.none));
                progressDialog.show();

                // Every review text plus every label title not in excludedLabelTitles goes into
                // one list for the sensitive-word check, whose listener receives the progress
                // dialog.
                ArrayList<String> str = new ArrayList<>();
                for (ReputationCreateKoubei item : koubeis) {
                    str.add(item.text);

                    if (item.labels != null && item.labels.size() > 0) {
                        for (MYLabel label : item.labels) {
                            if (!excludedLabelTitles.isEmpty() && excludedLabelTitles.contains(label.title)) {
                                continue;
                            }
                            str.add(label.title);
                        }
                    }
                }

                GroupApi.checkSensitiveWords(str, new PublishRequestListener(this, progressDialog));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, and only when an editor was kept in
        // reputationItem.
        if (resultCode == RESULT_OK) {
            if (this.reputationItem != null) {
                this.reputationItem.handleActivityResult(requestCode, data);
            }
        }
    }

    final void submitKoubei() {
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        // Order mode copies item id, score, text, image infos, labels and item size of each review
        // into a request object and posts them together with the order code and both bottom
        // ratings.
        if (productType == ORDER_TYPE) {
            List<ReputationCreateKoubeiInfo> koubei_infos = new ArrayList<ReputationCreateKoubeiInfo>();

            for (ReputationCreateKoubei koubei : koubeis) {
                ReputationCreateKoubeiInfo koubeiInfo = new ReputationCreateKoubeiInfo();
                koubeiInfo.item_id = koubei.item_id;
                koubeiInfo.score = koubei.score;
                koubeiInfo.text = koubei.text;
                koubeiInfo.image_infos = koubei.image_infos;
                koubeiInfo.labels = koubei.labels;
                koubeiInfo.item_size = koubei.item_size;
                koubei_infos.add(koubeiInfo);
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("order_code", codeNumber);
            params.put("logistics_score", bottomStarView.getLogisticsStarValue());
            params.put("service_score", bottomStarView.getServiceStarValue());
            params.put("item_koubeis", koubei_infos);
            PublishApi.postHost("/item/createKoubei/", BaseDTO.class, new SubmitCallback(this), params);
        } else {
            if (reputationItem != null) {
                GroupApi.issueGroupPost(this.reputationItem.getTrailSubmitData(), new PostSubjectCallback(this));
            } else {
                dismissProgressLoading();
            }
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the review list as the screen is torn down.
        koubeis.clear();
    }

    /**
     * Asks which of the given items are reviewed for the first time, for this order, as a koubei
     * issue; the response feeds the first-review prompt in onBindViewHolder.
     */
    final void loadOrderIssueInit(List itemIds) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_id", codeNumber);
        params.put("item_ids", itemIds);
        params.put("issue_type", "koubei");
        PublishApi.getHost("/koubei/orderissueinit/", KoubeiOrderIssueInitDto.class, new IssueInitCallback(this), params);
    }

    /**
     * Passes the trial init info to the kept editor, then redraws the list.
     */
    final void updatePublishInitInfo(PublishInitInfoDTO.PublishInitInfo info) {
        if (reputationItem != null) {
            reputationItem.applyInitInfo(info);
        }
        adapter.notifyDataSetChanged();
    }

    final void showBanner(MYBannerInfo bannerInfo) {
        bannerView = new SimpleDraweeView(this);
        bannerView.setOnClickListener(new BannerClickListener(this));
        bannerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The view keeps the picture's aspect ratio, and the image is loaded at the picture's own
        // width and height; the target url is kept in the view tag.
        bannerView.setAspectRatio(bannerInfo.pic.getAspectRatio());
        bannerView.setTag(bannerInfo.url);
        ImageHelper.displayResized(bannerInfo.pic.getUrl(), bannerView, bannerInfo.pic.getWidth(), bannerInfo.pic.getHeight());
        recyclerView.setHeaderView(bannerView);
    }

    // The request callbacks' bridges: the page loading view, and the end of a submit.
    static void showLoading(NewPublishReputationActivity activity) {
        activity.pageLoadingView.showLoading();
    }

    static void resetSubmitting(NewPublishReputationActivity activity) {
        activity.isSubmitting = false;
    }

    // Uploads pending images first when any review has some, otherwise submits right away
    final void uploadImagesAndSubmit() {
        // One review with images is enough to start the upload of the whole list; submission is
        // then left to the upload-finish listener, so submitKoubei runs directly only when no
        // review has images.
        for (ReputationCreateKoubei koubei : koubeis) {
            if (!koubei.image_paths.isEmpty()) {
                showProgressLoading(false);
                ImageUploader uploader = ImageUploader.getInstance();
                new ImageUploadTask(uploader, koubeis).execute(new Void[0]);
                ImageUploader.getInstance().setListener(new UploadFinishListener(this));
                return;
            }
        }
        submitKoubei();
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    Handler handler = new FinishHandler(this);
}
