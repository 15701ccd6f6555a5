/*
 * Runs the screen where a user applies for after-sales service on an order item. onCreate reads
 * the order code, item id, spu flag and size from the Intent. It builds a pull-to-refresh list
 * with a ReturnApplyAdapter for products and a ReturnApplyFooter for reasons, return type, notice
 * and pictures, then requests the apply data, which showApplyData turns into the page. Selection
 * changes arrive through onItemChecked and onSelectionChanged, and the latter may request an
 * indemnity preview. Submitting requires at least one product and a reason, fills the shared
 * applyRequest, and then either hands picture preparation to ReturnApplyAsyncTask or calls
 * submitRequest directly; the submitting flag gates both the preview and the submit requests.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.ReturnApply;
import com.mia.miababy.model.ReturnItemInfo;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ImageUploadHelper;
import com.mia.miababy.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

@SwipeBackActivity.NoSwipeBack
public class ReturnApplyOldActivity extends BaseActivity implements 
View.OnClickListener, ReturnApplyAdapter.OnItemSelectListener{
    private Context appContext;
    private CommonHeader header;
    private String itemCode;
    private String itemId;
    private int isSpu;
    private String itemSize;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    private View contentLayout;
    
    ReturnApplyAdapter adapter;
    ReturnApplyFooter footer;
    Button submitButton;
    TextView warningTips; //zhengzhou Alert
    /**
     * Set to true just before a submit or indemnity preview request is sent; while it is true,
     * both kinds of request are skipped.
     */
    boolean submitting;
    
    /**
     * Holds pictures picked on this device; the footer gets this list and selectedPics through
     * setPicData and is told to refresh whenever onActivityResult changes it.
     */
    ArrayList<LocalMediaFile> localPics = new ArrayList<LocalMediaFile>();
    ArrayList<LocalMediaFile> selectedPics = new ArrayList<LocalMediaFile>();
    /**
     * prepareUploadPics creates this on first use and clears it on later calls; it holds one saved
     * JPEG path per picture.
     */
    ArrayList<String> uploadPaths;
    /**
     * One instance is reused for every submit attempt, and most of its fields are only assigned
     * when the form has a value, so otherwise values from an earlier attempt stay in it.
     */
    ReturnProductApi.ReturnSubmitParams applyRequest = new ReturnProductApi.ReturnSubmitParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        
        this.setContentView(R.layout.activity_returnapply);
        itemCode = this.getIntent().getStringExtra("CODE");
        itemId = this.getIntent().getStringExtra("item_id");
        // isSpu is -1 when the Intent carries no "is_spu" extra.
        isSpu = this.getIntent().getIntExtra("is_spu",-1);
        itemSize = this.getIntent().getStringExtra("item_size");
        listView = (PullToRefreshListView)findViewById(R.id.list);
        contentLayout = findViewById(R.id.content_layout);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        warningTips = (TextView) findViewById(R.id.zhengzhou_return_tips);
        header = (CommonHeader) findViewById(R.id.commonHeader);
        pageLoadingView.setContentView(contentLayout);
        pageLoadingView.subscribeRefreshEvent(this);
        footer  = new ReturnApplyFooter(this);
        // The footer is added before setAdapter, which ListView required before API 19 for a
        // footer to show.
        listView.getRefreshableView().addFooterView(footer);
        footer.setReturnApplyPicAdapter(this);
        footer.setPicData(localPics,selectedPics);
        footer.setListener(this);
        adapter = new ReturnApplyAdapter(this,this);
        listView.setAdapter(adapter);
        
        submitButton = (Button)findViewById(R.id.mSubmintApply);
        
        // The loading state stays until showApplyData calls showContent.
        pageLoadingView.showLoading();
        
        initTitleBar();

        submitButton.setOnClickListener(this);
        listView.getRefreshableView().setOnTouchListener(new HideKeyboardTouchListener(this));
        loadApplyData();
    }
    
    @Override
    public void onBackPressed() {
        this.confirmExit();
    }

	private void loadApplyData() {
		ReturnProductApi.applyReturn(this.itemCode, this.itemId, this.isSpu, this.itemSize, new ReturnApplyRequestListener(this));
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.header.getRightButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.return_help_bg_selector));
		this.header.getTitleTextView().setText(R.string.order_refund_request_back_goods);
		this.header.getLeftButton().setOnClickListener(new ReturnApplyClickListener(this));
		this.header.getRightButton().setOnClickListener(new HelpClickListener(this));
	}
    
    @Override
	public void onClick(View v) {
        switch (v.getId()) {
        case R.id.mSubmintApply:
            // 1.提交的数量不能少于1个
            HashSet<MYOrderProductInfo> products = adapter.getSelectedProducts();
            // getSelectedProducts may return null or an empty set; either one stops the submit
            // with a toast.
            if(products == null || products.size()<=0) {
            	ToastUtils.showToast(R.string.order_refund_return_apply_empty_tip);
            	return;
            }

            // 2.提交的原因不能少于一个
            if (footer.getCurrentReason() == null
                    || TextUtils.isEmpty(footer.getCurrentReason().reason_id)) {
            	ToastUtils.showToast(R.string.order_refund_return_apply_reasonNotice_empty_tip);
            	return;
            } else {
                if(products != null && products.size() > 0) {
                    ArrayList<ReturnItemInfo> itemInfos = new ArrayList<ReturnItemInfo>();
                    // Each selected product becomes one entry keyed by item_unique_key with its
                    // chosen count; for example, two products chosen with counts 1 and 3 give two
                    // entries with item_num 1 and 3.
                    for(MYOrderProductInfo productInfo : products) {
                        ReturnItemInfo itemInfo = new ReturnItemInfo();
                        itemInfo.item_unique_key = productInfo.item_unique_key;
                        itemInfo.item_num = productInfo.refundChooseCount;
                        itemInfos.add(itemInfo);
                    } 
                    applyRequest.itemInfos = itemInfos;
                }
                
                applyRequest.orderCode = itemCode;
                if(footer.getCurrentReason() != null) {
                	// reason_id is known to be non-empty here, but Integer.valueOf still throws
                	// NumberFormatException if it is not a decimal number.
                	applyRequest.reasonId = Integer.valueOf(footer.getCurrentReason().reason_id);
                }
                if(!TextUtils.isEmpty(footer.getRefundNotice())) {
                	applyRequest.despReason = footer.getRefundNotice();
                } 
                if (footer.getCurrentReturnType() != null) {
                	applyRequest.returnTypeEnum = footer.getCurrentReturnType().return_type_enum;
                } 
                applyRequest.indemnity = footer.getBeforePayShowType(); 
                // 如果有新提交的图片
                showProgressLoading(false);
                // Local pictures have to be saved and uploaded first, so when any exist the submit
                // goes through the async task instead of sending applyRequest at once.
                if (localPics.size() > 0) {
                    new ReturnApplyAsyncTask(this).execute();
                } else {
                    submitRequest(applyRequest);
                }
            }
            break;
        }
    }
    
    
    void submitRequest(ReturnProductApi.ReturnSubmitParams submitParams) {
    	// Drops repeated taps while a submit or a preview is already in flight.
    	if(this.submitting) return;
    	this.submitting = true;
        ReturnProductApi.submitReturnApply(submitParams, new SubmitReturnApplyCallback(this));
	}

	public void onEventErrorRefresh() {
    	this.loadApplyData();
    }

   	public void onEventLogin() {
    	// Reloads only when the Intent supplied a non-empty order code.
    	if(this.itemCode != null && !this.itemCode.equals("")) {
    		this.loadApplyData();
    	}
    }
    
    @Override
   	protected void onSaveInstanceState(Bundle outState) {
   		super.onSaveInstanceState(outState);
   		// Only localPics is saved, and only when non-empty; selected products and form input are
   		// not part of the saved state.
   		if(localPics.size()>0) {
            outState.putSerializable("PicUrls", localPics);	
   		}
   	}
    
    @SuppressWarnings("unchecked")
	@Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	ArrayList<LocalMediaFile> tmpPics = (ArrayList<LocalMediaFile>) savedInstanceState.getSerializable("PicUrls");
    	if(tmpPics != null && tmpPics.size()>0) {
    		// Restored pictures go to the front, ahead of any added since the activity was
    		// recreated.
    		localPics.addAll(0,tmpPics.subList(0, tmpPics.size()));
        }
    }
    
    private static String saveBitmapToFile(Bitmap bitmap) {
        // A random UUID name means every call writes a new file; on an exception the stack trace
        // is printed and the path is still returned.
        File file = FileUtils.getImageFile(UUID.randomUUID().toString());
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
        	e.printStackTrace();
        } 
        return file.getPath();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK)
        {
            // Only RESULT_OK results are handled; for request code 20001 the "output" list is
            // appended to the current pictures.
            if (requestCode == 20001) {
                @SuppressWarnings("unchecked")
                List<LocalMediaFile> localFileList = (List<LocalMediaFile>) data
                        .getSerializableExtra("output");

                if (localFileList.size() > 0) {
                    localPics.addAll(localFileList);
                }
                footer.notifyPicAdapter();

            } else if (requestCode == 10020) {
                @SuppressWarnings("unchecked")
                ArrayList<LocalMediaFile> selectPathList = (ArrayList<LocalMediaFile>) data
                        .getSerializableExtra("mediaPathList");
                ImagePreviewActivity.PreviewType mType = (ImagePreviewActivity.PreviewType) data
                        .getSerializableExtra("PreviewType");
                // For request code 10020 the returned list replaces all local pictures, but only
                // when the preview type is LocalPhotoPreview; the footer is refreshed in either
                // case.
                if (mType == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
                    localPics.clear();
                    localPics.addAll(selectPathList);
                }
                footer.notifyPicAdapter();
            }

        }
    }

    final void confirmExit(){
    	// Asks before leaving when a reason is chosen, a notice is typed or pictures are picked;
    	// checked products alone do not trigger the dialog, and the activity then finishes at
    	// once.
    	boolean needAsk = false;
        if (footer.getCurrentReason() != null
                && !TextUtils.isEmpty(footer.getCurrentReason().reason_id) ) {
        	needAsk = true;
        } else if(!TextUtils.isEmpty(footer.getRefundNotice())){
        	needAsk = true;
        } else if (localPics.size() > 0) {
        	needAsk = true;
        }
        if(needAsk) {
            MYAlertDialog dialog = new MYAlertDialog(this, R.string.publish_exit_title);
            dialog.setMessage(R.string.publish_exit_tip);
            dialog.setNegativeButton(getString(R.string.publish_no_exit), null);
            dialog.setPositiveButton(getString(R.string.publish_exit_button), new ExitDialogClickListener(this));
            dialog.show();
        }else{
        	finish();
        }
    }

	@Override
	public final void onItemChecked(MYOrderProductInfo product, boolean checked) {
		// The footer gets the product on check and null on uncheck, whichever product was
		// unchecked.
		footer.setCheckedProduct(checked ? product : null);
	}

	@Override
	public final void onSelectionChanged() {
		HashSet<MYOrderProductInfo> products = adapter.getSelectedProducts();
		// The indemnity preview is fetched only for the "return" type with products and a reason
		// chosen.
		boolean return_type = products!=null && products.size()>0
				&& footer.getCurrentReturnType() != null
				&& "return".equals(footer.getCurrentReturnType().return_type_enum)
				&& footer.getCurrentReason() != null;
		if (return_type) {
			// A fresh params object is built here, so the preview never changes applyRequest, and
			// it carries no indemnity value.
			ReturnProductApi.ReturnSubmitParams submitParams = new ReturnProductApi.ReturnSubmitParams();
			if(products != null && products.size() > 0) {
				final ArrayList<ReturnItemInfo> itemInfos = new ArrayList<ReturnItemInfo>();
				for(final MYOrderProductInfo productInfo : products) {
					ReturnItemInfo itemInfo = new ReturnItemInfo();
					itemInfo.item_unique_key = productInfo.item_unique_key;
					itemInfo.item_num = productInfo.refundChooseCount;
					itemInfos.add(itemInfo);
				}
				submitParams.itemInfos = itemInfos;
			}

			submitParams.orderCode = itemCode;
			if(footer.getCurrentReason() != null) {
				submitParams.reasonId = Integer.valueOf(footer.getCurrentReason().reason_id);
			}
			if(!TextUtils.isEmpty(footer.getRefundNotice())) {
				submitParams.despReason = footer.getRefundNotice();
			}
			if (footer.getCurrentReturnType() != null) {
				submitParams.returnTypeEnum = footer.getCurrentReturnType().return_type_enum;
			}

			// The params are built before this check, so a call made while a request is in flight
			// is discarded. Because the flag is shared with submitRequest, a pending preview also
			// blocks submitting.
			if(this.submitting) return;
			showProgressLoading();
			this.submitting = true;
			ReturnProductApi.getIndemnityBeforePay(submitParams, new ReturnBeforePayCallback(this));
		} else {
			// When no preview is requested, the before-pay section is made visible only if its
			// show type is 1; any other value leaves it unchanged.
			if (footer.getBeforePayShowType() == 1){
				footer.setBeforePayVisable(View.VISIBLE);
			}
		}
	}

	// 根据接口返回的数据填充页面
	void showApplyData(ReturnApply apply) {
		ArrayList<MYOrderProductInfo> itemInfos = apply.item_infos;
		// A null or empty item list skips filling the page; the content view is still shown.
		if (itemInfos != null && itemInfos.size() > 0) {
			// Each reason and type list is passed only when non-empty; otherwise the footer keeps
			// what it had.
			if (apply.return_reason != null && !apply.return_reason.isEmpty()) {
				footer.setFooterReasonData(apply.return_reason);
			}
			if (apply.change_reason != null && !apply.change_reason.isEmpty()) {
				footer.setFooterChangeReasonData(apply.change_reason);
			}
			if (apply.return_type != null && !apply.return_type.isEmpty()) {
				footer.setFooterTypeData(apply.return_type);
			}
			footer.setPicData(localPics, selectedPics);
			adapter.setProducts(itemInfos);
			if (!TextUtils.isEmpty(apply.warning_notice)) {
				warningTips.setVisibility(View.VISIBLE);
				warningTips.setText(apply.warning_notice);
			}
			if (!TextUtils.isEmpty(apply.return_notice)) {
				footer.setReturnText(apply.return_notice);
			}
			// Example: show_return_form 0 hides the footer's form, and allow_submit 0 disables the
			// button and greys its text; allow_submit 1 enables it without changing the text
			// colour.
			footer.setReturnApplyContentVisible(apply.show_return_form == 1 ? View.VISIBLE : View.GONE);
			submitButton.setEnabled(apply.allow_submit == 1);
			if (apply.allow_submit != 1) {
				submitButton.setTextColor(getResources().getColor(R.color.order_detail_input_coupon_hint));
			}
		}
		pageLoadingView.showContent();
	}

	// 有接口返回的提示时优先显示，否则显示默认提示
	void showErrorDialog(int defaultMessageId, String message) {
		MYAlertDialog dialog = new MYAlertDialog(this, null);
		if (TextUtils.isEmpty(message)) {
			dialog.setMessage(getString(defaultMessageId));
		} else {
			dialog.setMessage(message);
		}
		dialog.setSingleButton(getString(R.string.I_get_it), new ReturnSuccessDialogListener(this));
		dialog.show();
	}

	// 将本地图片旋转校正后保存为待上传的文件，全部成功时返回 true
	boolean prepareUploadPics() {
		// With no local pictures this returns true at once and leaves uploadPaths as it was,
		// possibly null.
		if (localPics != null && localPics.size() > 0) {
			if (uploadPaths == null) {
				uploadPaths = new ArrayList<String>();
			} else {
				// Clearing on reuse keeps a retry from sending paths from an earlier attempt.
				uploadPaths.clear();
			}
			for (int i = 0; i < localPics.size(); i++) {
				String path = localPics.get(i).path;
				// Each picture is decoded through BitmapUtils.decodeSampled, rotated by the degree
				// ExifUtils reads from the file, and saved as a new JPEG, so the upload sends
				// these corrected copies instead of the originals.
				uploadPaths.add(saveBitmapToFile(BitmapUtils.rotateBitmap(BitmapUtils.decodeSampled(path), ExifUtils.getRotateDegree(path))));
			}
			if (uploadPaths.size() != localPics.size()) {
				return false;
			}
		}
		return true;
	}

	void uploadPics(ArrayList<String> paths) {
		// Paths are uploaded with type user_returns, and the results go to an ImagePickCallback
		// holding this activity.
		new ImageUploadHelper().upload(paths, new ImagePickCallback(this), UploadPicType.user_returns);
	}
}
