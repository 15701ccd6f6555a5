/*
 * Models one home-page module parsed from JSON, plus the gap and title rows the client builds and
 * mixes into the same list. Gson fills the content fields and maps the numeric type code to
 * SubModuleType. The transient fields hold layout state set in code and are skipped by
 * serialization. isInvalid decides from type and content whether a module has anything to show,
 * and the gapLineStyle checks choose which separator to draw.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYHomeSubModule extends MYData {

	private static final int DEFAULT_BG_COLOR = 0;

	private static final long serialVersionUID = 1L;
	public String title;
	/**
	 * JSON key "data" fills cells; together with topModuleCells, ranking_items and special_offer
	 * it is the content that isInvalid inspects.
	 */
	@SerializedName("data")
	public ArrayList<MYHomeSubModuleCell> cells;
	public SubModuleType type;
	public String more_url;
	public MYImage left_upper, left_lower, right_lower, img_brand;
	public ArrayList<RankListItemInfo> ranking_items;
	public HomeBrandSaleList.HomeBrandSaleInfo special_offer;
	public int sub_type;
	/**
	 * Parsed from key "secondkill"; a non-null value alone keeps an empty cells list from making
	 * the module invalid.
	 */
	@SerializedName("secondkill")
	public MYHomeTopModuleCell topModuleCells;

	public transient int bgColor = DEFAULT_BG_COLOR;
	public transient int gapLineStyle;
	public transient boolean isLeftTitle;
	public transient boolean isBrandTitle;
	public transient boolean showTopSpacing;
	public transient boolean showBottomSpacing;
	public transient boolean isShowTopLine;

	public MYHomeSubModule() {}

	/**
	 * Builds a Gap row; the flag only selects this overload, so passing false throws
	 * IllegalArgumentException.
	 */
	public MYHomeSubModule(boolean isGap) {
		if (!isGap) {
			throw new IllegalArgumentException("isGap must true");
		}
		this.type = SubModuleType.Gap;
	}

	public MYHomeSubModule(String title, int bgColor, int gapLineStyle) {
		this.title = title;
		this.bgColor = bgColor;
		this.gapLineStyle = gapLineStyle;
		this.type = SubModuleType.Title;
	}

	public MYHomeSubModule(String title, int bgColor, int gapLineStyle, boolean isLeftTitle) {
		this.title = title;
		this.bgColor = bgColor;
		this.gapLineStyle = gapLineStyle;
		this.type = SubModuleType.Title;
		this.isLeftTitle = isLeftTitle;
	}

	public void setBrandTitle(boolean brandTitle) {
		this.isBrandTitle = brandTitle;
	}

	/**
	 * && binds tighter than ||, so this is true when type is null, or when cells, topModuleCells,
	 * ranking_items and special_offer are all null or empty. Gap and Title rows from the
	 * constructors carry no content, so they also return true.
	 */
	public boolean isInvalid(){
		return this.type == null
				|| ((cells == null || cells.isEmpty()) && this.topModuleCells == null)
				&& (ranking_items == null || ranking_items.isEmpty())
				&& this.special_offer == null;
	}

	public boolean isGapLine() {
		return this.gapLineStyle == 1;
	}

	/**
	 * 0 also means spacing, so a module whose gapLineStyle was never set draws spacing.
	 */
	public boolean isGapSpacing(){
		return this.gapLineStyle == 2 || this.gapLineStyle == 0;
	}

	public boolean isGapNone() {
		return this.gapLineStyle == 3;
	}

	public static enum SubModuleType {
		Gap,
		Title,
		@SerializedName("1")
		SingleColumn,
		@SerializedName("2")
		TwoColumn,
		@SerializedName("3")
		ThreeColumn,
		@SerializedName("4")
		OneBig4Small,
		@SerializedName("5")
		ImageSlide,
		@SerializedName("7")
		ImageGallery,
		@SerializedName("8")
		FixedFirstGallery,
		@SerializedName("9")
		OneBig3Small,
		@SerializedName("10")
		FourColumn,
		@SerializedName("11")
		OneBig2Small,
		@SerializedName("12")
		GrouponGallery,
		@SerializedName("13")
		TwoColumnToppickProduct,
		@SerializedName("99")
		SecondKill,
		@SerializedName("1000")
		ChannelRecommend,
		@SerializedName("14")
		VerticalOneBig2Small,
		@SerializedName("16")
		ExplosiveProduct,
		@SerializedName("-1")
		OwnBrand,
		@SerializedName("17")
		FilletImageGallery,
		@SerializedName("-2")
		RankList,
		@SerializedName("-3")
		SpecialSale
	}

}
