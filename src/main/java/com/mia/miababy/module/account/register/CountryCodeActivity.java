/*
 * Shows a list of countries and their dialling codes, read from a bundled JSON asset and grouped
 * under section headers, and returns the chosen entry to the caller as an activity result.
 * onCreate sets up the RecyclerView, the adapter and the side index first. loadCountryCodes then
 * flattens the groups into dataList and records in sectionPositions where each section header
 * sits. The adapter reads dataList directly, and SectionChangeListener reads sectionPositions to
 * jump the list when a letter on the index is touched. A tap on an entry reaches
 * onCountryCodeSelected through CountyCodeItemView, which sets the result and closes the screen.
 */
package com.mia.miababy.module.account.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.CountryCodeGroup;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.IndexSlideView;

import java.util.ArrayList;
import java.util.List;

public class CountryCodeActivity extends BaseActivity implements CountyCodeItemView.OnCountryCodeSelectedListener {
	private IndexSlideView indexSlideView;
	RecyclerView recyclerView;
	private CountryCodeAdapter adapter;
	/**
	 * Flat backing list for the adapter that mixes SectionHeaderItem rows with CountryCodeInfo
	 * rows; each header is followed directly by its group's entries.
	 */
	private ArrayList<MYData> dataList = new ArrayList<>();
	/**
	 * Maps a section index on the side index to the adapter position of that section's header row.
	 */
	SparseIntArray sectionPositions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_county_code);
		this.initTitleBar();
		this.recyclerView = this.findViewById(R.id.recycler_view);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		this.recyclerView.setLayoutManager(layoutManager);
		this.adapter = new CountryCodeAdapter();
		this.recyclerView.setAdapter(this.adapter);

		this.indexSlideView = this.findViewById(R.id.country_index);
		this.indexSlideView.setOnSectionChangedListener(new SectionChangeListener(this));
		// Must exist before loadCountryCodes runs, because loading fills it.
		this.sectionPositions = new SparseIntArray();
		this.loadCountryCodes();
	}

	private void loadCountryCodes() {
		String countryCodeContent = FileUtils.readAssetAsString("county_code.json");
		List<CountryCodeGroup> list = new Gson().fromJson(countryCodeContent, new CountryCodeListToken(this).getType());
		ArrayList<String> indexInitialList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			CountryCodeGroup countryCodeGroupModel = list.get(i);
			// Null groups and groups without entries are skipped entirely, so they get neither a
			// header row nor a letter on the side index, and section indexes stay dense.
			if(countryCodeGroupModel != null && countryCodeGroupModel.countyCodeList!= null && !countryCodeGroupModel.countyCodeList.isEmpty()) {
				// The key is the number of sections added so far and the value is the header's
				// position; e.g. group A with 3 entries followed by group B gives A→0 and B→4.
				this.sectionPositions.put(indexInitialList.size(), this.dataList.size());
				this.dataList.add(new SectionHeaderItem(countryCodeGroupModel.initial));
				this.dataList.addAll(countryCodeGroupModel.countyCodeList);
				indexInitialList.add(countryCodeGroupModel.initial);
			}
		}

		this.indexSlideView.setSections(indexInitialList);
		// Rows are added after the adapter is attached, so a full refresh is needed to show them.
		this.adapter.notifyDataSetChanged();
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText("选择国家或地区");
	}

	@Override
	public void onCountryCodeSelected(CountryCodeGroup.CountryCodeInfo county) {
		if(county != null) {
			Intent intent = this.getIntent();
			// Reuses the launching intent as the result and carries the entry under "countryCode",
			// the extra RegisterActivity reads back in onActivityResult.
			intent.putExtra("countryCode", county);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Has two row types: getItemViewType returns headerViewType (0) for CountryCodeInfo rows and
	 * itemViewType (1) for every other row, so type 1 rows are the section headers and are drawn
	 * as plain TextViews.
	 */
	final class CountryCodeAdapter extends RecyclerView.Adapter {
		private int headerViewType = 0;
		private int itemViewType = 1;

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			if(viewType == this.itemViewType) {
				TextView textView = new TextView(CountryCodeActivity.this);
				textView.setTextColor(0xff333333);
				textView.setTextSize(19);
				textView.setPadding(UiUtils.dpToPx(15f), UiUtils.dpToPx(10f), UiUtils.dpToPx(15f), UiUtils.dpToPx(10f));
				return new HeaderViewHolder(this, textView);
			}

			CountyCodeItemView itemView = new CountyCodeItemView(CountryCodeActivity.this);
			return new ItemViewHolder(this, itemView);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if(this.getItemViewType(position) == this.itemViewType) {
				TextView textView = (TextView) holder.itemView;
				// The row at position 0 shows a fixed string resource instead of its own header
				// title.
				if(position == 0) {
					textView.setText(R.string.often_used_cuntry);
				} else {
					textView.setText(((SectionHeaderItem) CountryCodeActivity.this.dataList.get(position)).title);
				}
				return;
			}
			CountyCodeItemView itemView = (CountyCodeItemView) holder.itemView;
			itemView.setData((CountryCodeGroup.CountryCodeInfo) CountryCodeActivity.this.dataList.get(position));
			itemView.setListener(CountryCodeActivity.this);
		}

		@Override
		public final int getItemCount() {
			return CountryCodeActivity.this.dataList == null ? 0 : CountryCodeActivity.this.dataList.size();
		}

		@Override
		public final int getItemViewType(int position) {
			return CountryCodeActivity.this.dataList.get(position) instanceof CountryCodeGroup.CountryCodeInfo ? this.headerViewType : this.itemViewType;
		}
	}

	/**
	 * Placeholder stored in dataList for a header row; the one-argument constructor sets both
	 * initial and title to the group's initial.
	 */
	private static final class SectionHeaderItem extends MYData {
		public String initial;
		public String title;

		private SectionHeaderItem(String initial, String title) {
			this.initial = initial;
			this.title = title;
		}

		public SectionHeaderItem(String title) {
			this(title, title);
		}
	}
}
