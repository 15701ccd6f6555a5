/*
 * Shows how the sales reward grows across ratio tiers in a non-interactive CombinedChart, plus
 * texts for the reward cap and the activity and receive date ranges. The constructor installs
 * CombinedRenderer, which swaps in ShadowBarRenderer so the bars form a rising ramp with shadowed
 * labels. It also swaps in ValueOffsetLineRenderer so line labels sit higher, and it strips the
 * chart of touch, legend, grid and axis labels. bindInfo turns each ratio into a bar and a line
 * point at x = index and y = ratio × 100, sets the x-axis maximum from the tier count, and fills
 * the texts.
 */
package com.mia.miababy.module.plus.salesreward;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.BubbleChartRenderer;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.dto.PlusSaleRewardDTO;
import com.mia.miababy.model.PlusSaleRewardRatioInfo;

import java.util.ArrayList;

public class PlusRewardInstructionView extends LinearLayout {

	/**
	 * Bar renderer that draws each bar as a four-sided ramp from the previous bar's top to its own
	 * top, and draws value labels in the space between the bar top and the chart bottom.
	 */
	private static final class ShadowBarRenderer extends BarChartRenderer {

		private Path path;

		public ShadowBarRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
			super(chart, animator, viewPortHandler);

			// One Path is reset and reused for every bar instead of allocating inside the draw
			// loop.
			this.path = new Path();

			float offset = Utils.convertDpToPixel(1.0f);
			// Labels get a grey shadow with a 1dp radius, offset 1dp right and down.
			this.mValuePaint.setShadowLayer(Utils.convertDpToPixel(1.0f), offset, offset, 0xFF666666);
		}

		/**
		 * -1 marks that no bar of the current data set has been drawn yet.
		 */
		private float lastY = -1;

		@Override
		protected final void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
			this.lastY = -1;

			Transformer trans = this.mChart.getTransformer(dataSet.getAxisDependency());

			this.mBarBorderPaint.setColor(dataSet.getBarBorderColor());
			this.mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

			final boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;

			final float phaseX = this.mAnimator.getPhaseX();
			final float phaseY = this.mAnimator.getPhaseY();

			// After feed, the buffer holds left, top, right and bottom for each bar in chart
			// values; pointValuesToPixel turns them into pixels.
			BarBuffer buffer = this.mBarBuffers[index];
			buffer.setPhases(phaseX, phaseY);
			buffer.setDataSet(index);
			buffer.setInverted(this.mChart.isInverted(dataSet.getAxisDependency()));
			buffer.setBarWidth(this.mChart.getBarData().getBarWidth());
			buffer.feed(dataSet);

			trans.pointValuesToPixel(buffer.buffer);

			boolean isSingleColor = dataSet.getColors().size() == 1;

			if (isSingleColor) {
				this.mRenderPaint.setColor(dataSet.getColor());
			}

			for (int j = 0; j < buffer.size(); j += 4) {

				// Bars come in x order, so bars lying fully left of the viewport are skipped, and
				// the first bar starting past its right edge ends the loop.
				if (!this.mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
					continue;
				}

				if (!this.mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
					break;
				}

				if (!isSingleColor) {
					this.mRenderPaint.setColor(dataSet.getColor(j / 4));
				}

				// each bar rises from the previous bar's top to its own top
				float left = buffer.buffer[j];
				float top = buffer.buffer[j + 1];
				float right = buffer.buffer[j + 2];
				float bottom = buffer.buffer[j + 3];

				// For the first bar the left edge has zero height, so it draws as a triangle. For
				// example, bottom 300 and top 200 give the points (left,300), (left,300),
				// (right,200), (right,300), and the next bar's left edge then starts at 200.
				if (lastY == -1) {
					lastY = bottom;
				}

				path.reset();
				path.moveTo(left, bottom);
				path.lineTo(left, lastY);
				path.lineTo(right, top);
				path.lineTo(right, bottom);
				path.close();

				lastY = top;

				c.drawPath(path, this.mRenderPaint);

				if (drawBorder) {
					c.drawRect(buffer.buffer[j],
							buffer.buffer[j + 1],
							buffer.buffer[j + 2],
							buffer.buffer[j + 3],
							this.mBarBorderPaint);
				}
			}
		}

		@Override
		public final void drawValues(Canvas c) {
			super.drawValues(c);
		}

		@Override
		public final void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
			// Worked example: y 100, text size 30 and content bottom 400 give textHeight 130 and a
			// baseline at 100 + 135 + 30 + 8dp, which is 265 px plus 8dp.
			float lineHeight = this.mValuePaint.getTextSize();
			float bottom = this.mViewPortHandler.getContentRect().bottom;
			float textHeight = y + lineHeight;

			// The label for the entry at x 0 is moved to the first bar's pixel width minus 20,
			// taken from mBarBuffers[0].
			if (entry.getX() == 0) {
				x = this.mBarBuffers[0].buffer[2] - this.mBarBuffers[0].buffer[0] - 20;
			}

			// center the text vertically
			float valueTextHeight = y + (bottom - textHeight) / 2 + lineHeight + Utils.convertDpToPixel(8.0f);

			// A newline in the formatted text splits it into rows; only the first two are drawn,
			// with the second one text size lower.
			String[] lines = formatter.getFormattedValue(value, entry, dataSetIndex, this.mViewPortHandler).split("\n");
			this.mValuePaint.setColor(color);

			c.drawText(lines[0], x, valueTextHeight, this.mValuePaint);
			if (lines.length > 1) {
				c.drawText(lines[1], x, valueTextHeight + lineHeight, this.mValuePaint);
			}
		}
	}

	/**
	 * Line renderer that draws every value label 9dp higher than the y it receives.
	 */
	private static final class ValueOffsetLineRenderer extends LineChartRenderer {

		public ValueOffsetLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
			super(chart, animator, viewPortHandler);
		}

		@Override
		public final void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
			y -= Utils.convertDpToPixel(9.0f);
			super.drawValue(c, formatter, value, entry, dataSetIndex, x, y, color);
		}
	}

	/**
	 * Builds the renderer list in the chart's draw order, using ShadowBarRenderer for bars,
	 * ValueOffsetLineRenderer for lines and the stock renderers for the rest. A type with no data
	 * gets no renderer.
	 */
	public static final class CombinedRenderer extends CombinedChartRenderer {
		
		public CombinedRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
			super(chart, animator, viewPortHandler);
		}

		@Override
		public final void createRenderers() {
			// Clearing first keeps repeated calls from adding duplicate renderers.
			mRenderers.clear();

			CombinedChart chart = (CombinedChart) this.mChart.get();

			// The chart reference can come back null, and then the list stays empty.
			if (chart == null) {
				return;
			}

			for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {

				switch (order) {
				case BAR:
					if (chart.getBarData() != null) {
						mRenderers.add(new ShadowBarRenderer(chart, mAnimator, mViewPortHandler));
					}
					break;

				case BUBBLE:
					if (chart.getBubbleData() != null) {
						mRenderers.add(new BubbleChartRenderer(chart, mAnimator, mViewPortHandler));
					}
					break;

				case LINE:
					if (chart.getLineData() != null) {
						mRenderers.add(new ValueOffsetLineRenderer(chart, mAnimator, mViewPortHandler));
					}
					break;

				case CANDLE:
					if (chart.getCandleData() != null) {
						mRenderers.add(new CandleStickChartRenderer(chart, mAnimator, mViewPortHandler));
					}
					break;

				case SCATTER:
					if (chart.getScatterData() != null) {
						mRenderers.add(new ScatterChartRenderer(chart, mAnimator, mViewPortHandler));
					}
					break;

				}
			}
		}

	}

    TextView mHighestRewardDesc;

	TextView mActivitiesDate;

	TextView mDrawDate;

	CombinedChart mChart;
	/**
	 * Half a unit left of the first bar at x 0; the line also starts here at y 0.
	 */
	private float xAxisMin = -0.5f;
	private float xAxisMax;

	private Unbinder unbinder;

	public PlusRewardInstructionView(Context context) {
		super(context);

		inflate(getContext(), R.layout.plus_reward_instruction, this);

		this.unbinder = ButterKnife.bind(this);

		this.mChart.setRenderer(new CombinedRenderer(this.mChart, this.mChart.getAnimator(), this.mChart.getViewPortHandler()));

		this.mChart.getDescription().setEnabled(false);

		// Bars are drawn first and the line over them, and only these two renderers get created.
		this.mChart.setDrawOrder(new CombinedChart.DrawOrder[]{CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE});

		this.mChart.setBackgroundColor(Color.WHITE);
		this.mChart.setDrawGridBackground(false);
		this.mChart.setDrawBarShadow(false);
		this.mChart.setHighlightFullBarEnabled(false);

		this.mChart.setDrawBorders(false);

		// The chart is display-only, with no touch, zoom or scaling.
		this.mChart.setTouchEnabled(false);
		this.mChart.setPinchZoom(false);
		this.mChart.setScaleEnabled(false);
		this.mChart.getDescription().setEnabled(false);
		this.mChart.getLegend().setEnabled(false);

		XAxis xAxis = this.mChart.getXAxis();
		xAxis.setAxisMinimum(this.xAxisMin);
		xAxis.setGranularity(1f);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false);
		// Axis labels are off, so all text comes from the value labels drawn by the custom
		// renderers.
		xAxis.setDrawLabels(false);
		xAxis.setAxisLineColor(0xFFe6e6e6);
		xAxis.setAxisLineWidth(1f);

		com.github.mikephil.charting.components.YAxis yAxis = this.mChart.getAxisLeft();
		yAxis.setAxisMinimum(0f);
		yAxis.setDrawGridLines(false);
		yAxis.setDrawLabels(false);
		yAxis.setAxisLineColor(0xFFe6e6e6);
		yAxis.setAxisLineWidth(1f);
		yAxis.setDrawTopYLabelEntry(false);

		this.mChart.getAxisRight().setEnabled(false);
	}

	public final void bindInfo(PlusSaleRewardDTO.PlusSaleRewardInfo info) {
		// reward_ratio must be non-null; an empty list gives count 0 and an axis from -0.5 to
		// -0.3.
		int count = info.reward_ratio.size();
		float yearBounder = 0.2f;
		// Leaves half a unit right of the last bar plus 0.2 more. For example, 4 tiers give 3 +
		// 0.5 + 0.2 = 3.7.
		this.xAxisMax = count - 1 + 0.5f + yearBounder;
		this.mChart.getXAxis().setAxisMaximum(this.xAxisMax);

		ArrayList<PlusSaleRewardRatioInfo> ratioInfoArrayList = info.reward_ratio;
		CombinedData data = new CombinedData();

		ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
		for (int i = 0; i < ratioInfoArrayList.size(); i ++) {
			PlusSaleRewardRatioInfo ratioInfo = ratioInfoArrayList.get(i);
			// Ratios are scaled to percent, so 0.05 becomes 5, and each entry carries its ratio
			// object as entry data.
			entries.add(new BarEntry(i, ratioInfo.ratio * 100, ratioInfo));
		}
		BarDataSet barDataSet = new BarDataSet(entries, null);
		barDataSet.setColors(0xFFF090BC, 0xFFED7DB0, 0xFFEB6BA5, 0xFFE6468F);
		barDataSet.setValueTextColor(0xFF000000);
		barDataSet.setValueTextSize(11f);
		barDataSet.setValueTextColor(Color.WHITE);
		barDataSet.setValueFormatter(new RewardInstructionLabelFormatter(this));

		ArrayList<IBarDataSet> barDataSetList = new ArrayList<IBarDataSet>();
		barDataSetList.add(barDataSet);
		BarData barData = new BarData(barDataSetList);
		barData.setHighlightEnabled(false);
		// Each bar fills 0.98 of its one-unit slot, which leaves a thin gap between neighbouring
		// bars.
		barData.setBarWidth(0.98f);

		data.setData(barData);

		// The combined data holds both the bars and the line before it is handed to the chart.
		data.setData(this.createLineData(ratioInfoArrayList));
		this.mChart.setData(data);

		// A cap of 0 or less hides the highest-reward text.
		if (info.reward_limit_price > 0) {
			this.mHighestRewardDesc.setVisibility(View.VISIBLE);
			this.mHighestRewardDesc.setText(ResourceStrings.getString(R.string.plus_reward_highest_text, info.reward_limit_price));
		} else {
			this.mHighestRewardDesc.setVisibility(View.GONE);
		}
		this.mActivitiesDate.setText(ResourceStrings.getString(R.string.plus_reward_activities_date, info.start_time, info.end_time));
		this.mDrawDate.setText(ResourceStrings.getString(R.string.plus_reward_receive_date, info.receive_start_time, info.receive_end_time));

	}

	private LineData createLineData(ArrayList<PlusSaleRewardRatioInfo> ratioInfoArrayList) {
		LineData lineData = new LineData();

		// One shared drawable, made an 8dp pink circle by the large corner radius, is attached to
		// every tier point as its icon.
		GradientDrawable circleDrawable = new GradientDrawable();
		circleDrawable.setCornerRadius(500);
		circleDrawable.setColor(0xFFE6468F);
		int dimen = (int) Utils.convertDpToPixel(8.0f);
		circleDrawable.setSize(dimen, dimen);

		ArrayList<com.github.mikephil.charting.data.Entry> entries = new ArrayList<com.github.mikephil.charting.data.Entry>();
		// An extra first point at (xAxisMin, 0) makes the line rise from the axis origin to the
		// first tier.
		entries.add(new com.github.mikephil.charting.data.Entry(this.xAxisMin, 0));
		for (int i = 0; i < ratioInfoArrayList.size(); i ++) {
			PlusSaleRewardRatioInfo ratioInfo = ratioInfoArrayList.get(i);
			// Uses the same x and y as the bars, so the line passes through each bar's top.
			entries.add(new com.github.mikephil.charting.data.Entry(i, ratioInfo.ratio * 100, circleDrawable, ratioInfo));
		}

		LineDataSet lineDataSet = new LineDataSet(entries, null);
		// Colour 0 is fully transparent ARGB, so the data set's own circles are invisible.
		lineDataSet.setCircleColor(0);
		lineDataSet.setDrawValues(true);
		lineDataSet.setValueTextSize(15f);
		lineDataSet.setValueTextColor(0xFF333333);
		lineDataSet.setMode(LineDataSet.Mode.LINEAR);
		lineDataSet.setLineWidth(2f);
		lineDataSet.setColor(0xFFE6468F);
		lineDataSet.setAxisDependency(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT);

		lineDataSet.setValueFormatter(new RewardInstructionValueFormatter(this));

		lineData.addDataSet(lineDataSet);
		return lineData;
	}

}
