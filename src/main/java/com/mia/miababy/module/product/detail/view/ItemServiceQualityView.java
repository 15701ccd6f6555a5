/*
 * Shows a service block with a quality row and a service-brief row, each shown only when its info
 * is present in the bound ServiceQualityData. bindData stores that data in a field, and onClick
 * reads it. The quality row opens the quality URL, and the brief row opens a BriefDialog listing
 * the brief items. onClick therefore relies on bindData having run first.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.R;
import com.mia.miababy.module.product.detail.data.ServiceQualityData;
import com.mia.miababy.module.product.detail.dialog.BriefDialog;
import com.mia.miababy.module.product.detail.dialog.BriefListAdapter;
import com.mia.miababy.utils.ActivityLauncher;

//服务保障
public class ItemServiceQualityView extends ProductItemBaseView implements View.OnClickListener {

	private View qualityRow;
	private MiaTextView qualityDescView;
	private View containerView;

	private View briefRow;
	private MiaTextView serviceDescView;

	/**
	 * Kept from the last bind so onClick can reach the URL and the brief list.
	 */
	private ServiceQualityData qualityData;

	public ItemServiceQualityView(Context context) {
		super(context);

		qualityRow = findViewById(R.id.quality_row);
		qualityDescView = (MiaTextView) findViewById(R.id.quality_desc);
		qualityRow.setOnClickListener(this);


		containerView = findViewById(R.id.item_container_layout);
		briefRow = findViewById(R.id.service_brief_row);
		serviceDescView = (MiaTextView) findViewById(R.id.service_desc);
		briefRow.setOnClickListener(this);

	}

	@Override
	protected int getContentViewResId() {
		return R.layout.item_service_quality;
	}

	@Override
	protected final void bindData() {
		qualityData = (ServiceQualityData) itemData;

		qualityRow.setVisibility(qualityData.qualityInfo == null ? View.GONE : View.VISIBLE);
		if (qualityData.qualityInfo != null) {
			// An empty description is hidden while its row stays visible.
			qualityDescView.setVisibility(TextUtils.isEmpty(qualityData.qualityInfo.quality_desc) ? View.GONE : View.VISIBLE);
			qualityDescView.setText(qualityData.qualityInfo.quality_desc);
		}

		briefRow.setVisibility(qualityData.serviceInfo == null ? View.GONE : View.VISIBLE);
		if (qualityData.serviceInfo != null) {
			serviceDescView.setVisibility(TextUtils.isEmpty(qualityData.serviceInfo.service_desc) ? View.GONE : View.VISIBLE);
			serviceDescView.setText(qualityData.serviceInfo.service_desc);
		}

		// The container view is shown only when both infos exist; quality info alone leaves it
		// gone.
		boolean isLine = qualityData.qualityInfo != null && qualityData.serviceInfo != null;
		containerView.setVisibility(isLine ? VISIBLE : GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.quality_row : {
				if (qualityData.qualityInfo != null) {
					ActivityLauncher.openUrl(getContext(), qualityData.qualityInfo.url);
				}
			}
				break;
			case R.id.service_brief_row: {
				if (qualityData.serviceInfo != null) {
					// A null or empty brief list makes the tap do nothing, so no empty dialog
					// opens.
					if (qualityData.serviceInfo.item_brief_list != null && !qualityData.serviceInfo.item_brief_list.isEmpty()) {
						// A fresh dialog and adapter are built on every tap and filled with the
						// current brief list.
						final BriefDialog briefDialog = new BriefDialog(getContext());
						BriefListAdapter adapter = new BriefListAdapter(getContext());
						adapter.setData(qualityData.serviceInfo.item_brief_list);
						briefDialog.setAdapter(adapter);
						briefDialog.setTitle(R.string.service_brief_title);
						briefDialog.show();
					}
				}
			}
				break;
		}
	}
}
