/*
 * Shows a record's BMI value, its description and a percentile sentence, then a row of pie-chart
 * items. bindData fills the text views and stores the chart list in a field. The inner
 * ChartAdapter reads that field for both item count and binding, so it reflects the list from the
 * latest bindData. Exactly three charts go into a horizontal RecyclerView, and any other count
 * goes into a centred horizontal LinearLayout.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.PieChart;

import java.util.Collections;
import java.util.List;

public class YuerGrowthCircleStandardView extends LinearLayout {

    private TextView numberView;
    private TextView encouragementView;
    private TextView compareDesView;
    private LinearLayout contentLayout;
    private LinearLayout bmiContainer;

    /**
     * Chart list shared with ChartAdapter. It is never null after bindData, because a null
     * argument is replaced by an empty list.
     */
    private List<PieChart> pieCharts;
    public YuerGrowthCircleStandardView(Context context) {
        super(context);
        inflate(getContext(), R.layout.yuer_growth_circle_standard, this);
        contentLayout = (LinearLayout)findViewById(R.id.yuer_growth_circle_contenter);
        numberView = (TextView)findViewById(R.id.yuer_growth_circle_number);
        encouragementView = (TextView)findViewById(R.id.yuer_growth_circle_encouragement);
        compareDesView = (TextView)findViewById(R.id.yuer_growth_circle_compare_des);
        bmiContainer = (LinearLayout)findViewById(R.id.yuer_growth_bmi_contenter);
    }

    public final void bindData(BabyRecord record, List<PieChart> pieCharts){
        this.pieCharts = pieCharts;
        if (this.pieCharts == null){
            this.pieCharts = Collections.emptyList();
        }
        // A null, empty or zero BMI, including " 0" after trimming, hides the whole BMI block. The
        // text views are still set below.
        if(TextUtils.isEmpty(record.bmi) || "0".equalsIgnoreCase(record.bmi.trim())){
            bmiContainer.setVisibility(GONE);
        }
        numberView.setText(record.bmi);
        encouragementView.setText(record.bmi_desc);

        String stand_text = getResources().getString(R.string.yuer_growth_stand_better_child_des);
        // An empty percentile is written back into the caller's record as "0", so the format
        // string always receives a value.
        if(TextUtils.isEmpty(record.bmi_percent)){
            record.bmi_percent = "0";
        }
        compareDesView.setText(String.format(stand_text, record.bmi_percent));

        ViewGroup itemContainer;
        Context context = getContext();

        //正好3个时使用横向滚动列表
        if(this.pieCharts.size() == 3) {
            RecyclerView recyclerView = new RecyclerView(context);
            itemContainer = recyclerView;
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // The horizontal LinearLayoutManager lays out the three items side by side; their
            // views come from ChartAdapter.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
            ChartAdapter adapter = new ChartAdapter();
            recyclerView.setAdapter(adapter);
        }
        else{
            LinearLayout linearLayout = new LinearLayout(context);
            itemContainer = linearLayout;
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(Gravity.CENTER);

            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // With an empty list the loop adds nothing, yet the empty row is still attached below.
            for (PieChart pieChart : this.pieCharts) {
                CirCleStandardViewItem item = new CirCleStandardViewItem(context);
                item.bind(pieChart);
                //多个时等分宽度
                if(this.pieCharts.size() == 1){
                    // A single chart keeps its natural width and is centred by the row's gravity.
                    item.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }else {
                    item.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1.0F));
                }
                linearLayout.addView(item);
            }
        }
        // The container is appended, not swapped, so containers from earlier bindData calls stay
        // in contentLayout.
        contentLayout.addView(itemContainer);
    }


    /**
     * Creates one CirCleStandardViewItem per position and binds it to the matching entry of the
     * outer pieCharts field.
     */
    final class ChartAdapter extends  RecyclerView.Adapter{

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            CirCleStandardViewItem item = new CirCleStandardViewItem(viewGroup.getContext());
            return new CircleStandardViewHolder(this, item);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The position indexes straight into pieCharts, and getItemCount keeps it within
            // range.
            PieChart pieChart = pieCharts.get(position);
            CirCleStandardViewItem itemView = (CirCleStandardViewItem)viewHolder.itemView;
            itemView.bind(pieChart);
        }

        @Override
        public final int getItemCount() {
            return pieCharts.size();
        }
    }
}
