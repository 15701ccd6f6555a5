/*
 * Shows up to four recommended mother items in two rows, each with an image and a member count
 * whose number is drawn in red. onRefreshMother fetches the list through ActiveApi and hands it to
 * setMotherInfo, which shows or hides the root, the second row and each cell. It also gives each
 * filled cell a click that opens an active page built from that item's active id and title. The
 * constructor runs init first, which fills the three parallel four-slot view arrays that
 * setMotherInfo indexes. Clicks on the two recommend headers, or any other view routed to onClick,
 * open the recommended-mother list.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.AppContext;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MotherRecListDto;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYMotherInfo;
import com.mia.miababy.util.ActivityNavigator;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 妈你可能认识的  布局
 *
 */
public class MiYaGroupRecommendMotherView extends FrameLayout implements OnClickListener {

	/**
	 * First row of cells, shown whenever the list is non-empty.
	 */
	private View mRecImagLineLayout1;
	/**
	 * Second row of cells, shown only when the list holds three or more items.
	 */
	private View mRecImagLineLayout2;
	/**
	 * The four cell containers; index i matches recImgNum[i] and recImg[i].
	 */
	private View[] mRecImgLayout;
	private TextView[] recImgNum;
	private RatioImageView[] recImg;
	private View mRootView;
	private View mBottomLine;

	/**
	 * WIDTH and HEIGHT are given to setRatio, so every cell image keeps a 336:240 (7:5) shape.
	 */
	private static final int WIDTH = 336;
	private static final int HEIGHT = 240;

	/**
	 * Replaced by each non-empty list passed to setMotherInfo; an empty list leaves the previous
	 * one here.
	 */
	public List<MYMotherInfo> mDataList;

	public MiYaGroupRecommendMotherView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.miyagroup_recommend_mother_view, this);
		mRootView = findViewById(R.id.topic_end_layout);
		// The root stays hidden until setMotherInfo receives a non-empty list, so an empty result
		// or a failed fetch shows nothing.
		mRootView.setVisibility(GONE);
		mRecImagLineLayout1 = findViewById(R.id.recImagLineLayout1);
		mRecImagLineLayout2 = findViewById(R.id.recImagLineLayout2);
		mRecImagLineLayout1.setVisibility(View.GONE);
		mRecImagLineLayout2.setVisibility(View.GONE);

		// Fixed at four slots; the loop in setMotherInfo runs over exactly these indexes.
		mRecImgLayout = new View[4];
		recImgNum = new TextView[4];
		recImg = new RatioImageView[4];
		mRecImgLayout[0] = findViewById(R.id.recImg1Layout);
		mRecImgLayout[1] = findViewById(R.id.recImg2Layout);
		mRecImgLayout[2] = findViewById(R.id.recImg3Layout);
		mRecImgLayout[3] = findViewById(R.id.recImg4Layout);
		recImgNum[0] = (TextView)mRecImgLayout[0].findViewById(R.id.recImgnum);
		recImgNum[1] = (TextView)mRecImgLayout[1].findViewById(R.id.recImgnum);
		recImgNum[2] = (TextView)mRecImgLayout[2].findViewById(R.id.recImgnum);
		recImgNum[3] = (TextView)mRecImgLayout[3].findViewById(R.id.recImgnum);
		recImg[0] = (RatioImageView)mRecImgLayout[0].findViewById(R.id.recImg);
		recImg[1] = (RatioImageView)mRecImgLayout[1].findViewById(R.id.recImg);
		recImg[2] = (RatioImageView)mRecImgLayout[2].findViewById(R.id.recImg);
		recImg[3] = (RatioImageView)mRecImgLayout[3].findViewById(R.id.recImg);
		recImg[0].setRatio(WIDTH, HEIGHT);
		recImg[1].setRatio(WIDTH, HEIGHT);
		recImg[2].setRatio(WIDTH, HEIGHT);
		recImg[3].setRatio(WIDTH, HEIGHT);

		findViewById(R.id.recommend_layout1).setOnClickListener(this);
		findViewById(R.id.recommend_layout2).setOnClickListener(this);
		mBottomLine = findViewById(R.id.bottom_line);
	}

	private void updateItem(MYMotherInfo data, RatioImageView recImg, TextView recImgNum) {
		ImageLoader.loadRatioImage(data.rec_img, recImg);
		// The count is formatted first and then placed inside the second string, so the highlight
		// below can find that same substring.
		String num = getContext().getString(R.string.miyagroup_mother_requirements, data.user_nums);
		recImgNum.setText(getNameColor3TextSpan(getContext().getString(R.string.miayagroup_mother_requirement_num, num), num));
	}

	public SpannableString getNameColor3TextSpan(String oStr, String lastStr) {
		SpannableString sp = new SpannableString(oStr);
		// The span starts at the first match and runs lastStr.length() characters; with no match
		// the text is returned with no colour.
		Pattern pattern = Pattern.compile(lastStr);
		Matcher matcher = pattern.matcher(oStr);
		if (matcher.find()) {
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.mia_red));
			sp.setSpan(colorSpan, matcher.start(), matcher.start() + lastStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sp;
	}

	@Override
	public void onClick(View v) {
		// Both header ids and the default branch open the same screen.
		switch (v.getId()) {
		case R.id.recommend_layout1:
		case R.id.recommend_layout2:
			ActivityNavigator.startRecommendMotherActivity(getContext());
			break;
		default:
			ActivityNavigator.startRecommendMotherActivity(getContext());
			break;
		}
	}

	public void onRefreshMother(){

		ActiveApi.getRecommendMothers(new ApiCallback<MotherRecListDto>(){
			// The callback reports that no error should be shown, and it overrides only success,
			// so a failed request leaves the view as it was.
			protected boolean needShowError(){return false;}

			public void onRequestSuccess(BaseDTO baseDTO) {
				if(baseDTO != null){

					MotherRecListDto motherRecListDto = (MotherRecListDto)baseDTO;
					// A missing content or mother_info keeps the current state; an empty
					// mother_info still reaches setMotherInfo and hides the root.
					if(motherRecListDto.content != null && motherRecListDto.content.mother_info != null){
                        setMotherInfo(motherRecListDto.content.mother_info);
					}
				}
			}
		});
	}

	public void setBottomLineVisibility(boolean isShow) {
		mBottomLine.setVisibility(isShow? VISIBLE : GONE);
	}

	public void setMotherInfo(List<MYMotherInfo> list) {
		if (list == null || list.size() == 0) {
			mRootView.setVisibility(GONE);
			return;
		}

		int totalSize = list.size();
		mRootView.setVisibility(VISIBLE);
		mRecImagLineLayout1.setVisibility(View.VISIBLE);
		// Example: three items give row 1 two visible cells, and row 2 is shown with cell 2 filled
		// and cell 3 made INVISIBLE.
		mRecImagLineLayout2.setVisibility(totalSize > 2 ? View.VISIBLE : View.GONE);
		mDataList = list;
		for (int i = 0; i < 4; i++) {
			if (i >= totalSize) {
				// INVISIBLE, not GONE, keeps the empty slot's space so the remaining cell in that
				// row keeps its place.
				mRecImgLayout[i].setVisibility(View.INVISIBLE);
				// Clears any listener left from an earlier, longer list, so an empty slot cannot
				// open an old item.
				mRecImgLayout[i].setOnClickListener(null);
				continue;
			}
			mRecImgLayout[i].setVisibility(View.VISIBLE);
			updateItem(mDataList.get(i), recImg[i], recImgNum[i]);
			// Final copy so each listener keeps its own item.
			final MYMotherInfo single = mDataList.get(i);
			mRecImgLayout[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The active page receives only the id and title taken from the mother item.
					MYActive mActive = new MYActive();
					mActive.id = single.active_id;
					mActive.title = single.active_title;
					ActivityNavigator.startActiveActivity(getContext(),mActive);
				}
			});
		}
	}

}
