/*
 * Grid of image views, built from three inflated rows, that shows a list of image URLs or MYImage
 * objects and reports taps by index. The constructor inflates the same row layout three times, and
 * collectImageViews flattens each row's children into imageViews in row order. Both bind methods
 * follow the same rule for unused slots: below index 3 with fewer than four images, or below index
 * 6 with four to six, they stay INVISIBLE and keep their space, and the rest become GONE. With
 * seven or more images, every unused slot is INVISIBLE. Only bindImages sets the listeners and
 * index tags that onClick passes to OnImageClickListener.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.commons.image.ImageHelper;

import java.util.ArrayList;

public class MYGroupCardItemImage extends LinearLayout implements View.OnClickListener {
	
	private ArrayList<SimpleDraweeView> imageViews = new ArrayList<SimpleDraweeView>();
	private OnImageClickListener imageClickListener;
	
	public MYGroupCardItemImage(Context context) {
		this(context, null);
	}

	public MYGroupCardItemImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.VERTICAL);
		LayoutInflater.from(getContext()).inflate(R.layout.miagroup_card_image, this);
		LayoutInflater.from(getContext()).inflate(R.layout.miagroup_card_image, this);
		LayoutInflater.from(getContext()).inflate(R.layout.miagroup_card_image, this);

		collectImageViews();
	}

	private void collectImageViews() {
		// Each row is cast to ViewGroup and each of its children to SimpleDraweeView, so the row
		// layout must hold only image views.
		for(int i = 0, EE = getChildCount(); i < EE; i++){
			ViewGroup rowView = (ViewGroup) getChildAt(i);
			for(int j = 0, NN = rowView.getChildCount(); j < NN; j++){
				imageViews.add((SimpleDraweeView) rowView.getChildAt(j));
			}
		}
	}
	
	public final void bindUrls(ArrayList<String> imageUrls){
		if(imageUrls!=null && !imageUrls.isEmpty()){
			this.setVisibility(View.VISIBLE);
			int count = imageViews.size();
			// With five URLs, slot 5 becomes INVISIBLE and slots 6 and up become GONE; with two,
			// slot 2 becomes INVISIBLE and slots 3 and up become GONE.
			for(int i = imageUrls.size(); i < count; i++){
				if(imageUrls.size() < 4 ){
					if(i<3){
						imageViews.get(i).setVisibility(View.INVISIBLE);
					}else{
						imageViews.get(i).setVisibility(View.GONE);
					}
				}
				if(imageUrls.size() < 7 && imageUrls.size() >= 4){
					if( i < 6){
						imageViews.get(i).setVisibility(View.INVISIBLE);
					}else{
						imageViews.get(i).setVisibility(View.GONE);
					}
				}
				if(imageUrls.size() >= 7){
					imageViews.get(i).setVisibility(View.INVISIBLE);
				}
			}
			// Math.min ignores any URLs beyond the number of slots.
			for(int i = 0, size = Math.min(imageUrls.size(), count); i < size ; i ++){
				SimpleDraweeView imageView = imageViews.get(i);
				imageView.setVisibility(View.VISIBLE);
				ImageHelper.display(imageUrls.get(i), imageView);
			}
		}else{
			// A null or empty list hides the whole grid.
			this.setVisibility(View.GONE);
		}
	}
	
	public final void bindImages(ArrayList<MYImage> all_images){
		if(all_images!=null && !all_images.isEmpty()){
			this.setVisibility(View.VISIBLE);
			int count = imageViews.size();
			// Same visibility rule as bindUrls, driven by the number of images.
			for(int i = all_images.size(); i < count; i++){
				if(all_images.size() < 4 ){
					if(i<3){
						imageViews.get(i).setVisibility(View.INVISIBLE);
					}else{
						imageViews.get(i).setVisibility(View.GONE);
					}
				}
				if(all_images.size() < 7 && all_images.size() >= 4){
					if( i < 6){
						imageViews.get(i).setVisibility(View.INVISIBLE);
					}else{
						imageViews.get(i).setVisibility(View.GONE);
					}
				}
				if(all_images.size() >= 7){
					imageViews.get(i).setVisibility(View.INVISIBLE);
				}
			}
			for(int i = 0, size = Math.min(all_images.size(), count); i < size ; i ++){
				SimpleDraweeView imageView = imageViews.get(i);
				imageView.setOnClickListener(this);
				// The tag is the image's index in all_images, which onClick reads back.
				imageView.setTag(Integer.valueOf(i));
				imageView.setVisibility(View.VISIBLE);
				ImageHelper.display(all_images.get(i).getUrl(), imageView);
			}
		}else{
			this.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if(imageClickListener != null){
			// The tag is cast to Integer, so only views tagged by bindImages should send clicks
			// here.
			int tag = (Integer) v.getTag();
			imageClickListener.onImageClick(tag);
		}
		
	}
	
	public void setOnImageClickListener(OnImageClickListener mImageClickListener){
		this.imageClickListener = mImageClickListener;
	}

	public interface OnImageClickListener {
		void onImageClick(int position);
	}

}
