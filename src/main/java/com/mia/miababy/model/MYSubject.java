/*
 * A community post with images, labels, author, comments, video, share and related-content data,
 * plus local state for drafts and post-publish sharing. getId falls back to localID while no
 * server id is set, the image getters return the first URL, and updatePoolData swaps the author
 * for a cached instance before it recurses into the comments.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class MYSubject extends MYGroupData {
	private static final long serialVersionUID = 3208252955927307008L;

	public String type;
	public ArrayList<String> image_url;
	public ArrayList<String> small_image_url;
	public ArrayList<MYImage> image_infos;
	public ArrayList<MYImage> small_image_infos;
	public MYImage cover_image;
	public ArrayList<MYLabel> group_labels;
	public String text;
	public String title;
	public String user_id;
	public String errorMsg;
	public Integer view_count;
	public String extend_text;
	public String extend_desc;
	public ArrayList<MYSubject> recent_article;
	public ReputationInfo item_koubei;
	public ArrayList<MYSubject> recommend_article;
	public ArrayList<MyGroupAdvertismentInfo> advertisment;
	public ArrayList<MYShareContent> share_info;
	public ColumnArticle album_article;
	public MYVideoInfo video_info;
	public MYImage smallImageInfos;
	public Boolean show_age;
	public int is_top;
	public int delete_enable;
	public String delete_text;
	public String koubei_id;
    public int is_trial_report;
    public BetaReportInfo reportInfo;
    public String trial_report_url;
    public int source;
    public MYShareContent.SharePlatform platform;
    public Integer status; // 0=已删除
	public ArrayList<MYUserBoughtRecord> relate_items;
	//相关推荐
	public ArrayList<MYSubject> relate_subjects;
	//相关单品
	public ArrayList<MYUserBoughtRecord> items;
	//屏蔽提示文字
	public String shield_text;
	public String comment_tip;
	//评论人数
	public int comment_user_count;
	//评论用户
	public ArrayList<MYUser> comment_user_list;
	// 文章价格
	public String mibean_num;
	//是否推荐文章
	public int recommend_icon;

	public String active_id;

	/**
	 * 主题包含的活动
	 */
	public MYActive active_info;
	/**
	 * เรื่องแนะนำ
	 */
	public ArrayList<MYSubject> recommend_blogs;
	public ArrayList<MYGroupBlogMeta> blog_meta;
	/**
	 *  本地暂存的id
	 */
	public String localID;
	public boolean isBreakRules;
	public boolean isOverRetryPublishNum;
	public MYImage index_cover;
	public ActcuteShare actcute_share_info;

	public String getViewCount() {
		return AppUtils.formatCount(this.view_count);
	}

	@Override
	public void updatePoolData() {
		if (this.user_info != null) {
			this.user_info = DataCache.getOrCache(this.user_info);
		}
		if (this.comment_info != null) {
			for (MYComment each : this.comment_info) {
				each.updatePoolData();
			}
		}
	}

	/**
	 * Set on a subject just published: share it to WeChat Moments / to a WeChat chat once it is up.
	 */
	private transient boolean shareMoments;
	/**
	 * Marking these fields transient, like shareLocalPath, keeps them out of Java serialization
	 * and out of Gson's default output.
	 */
	private transient boolean shareWeiXin;

	public boolean getShareMoments() {
		return shareMoments;
	}

	public void setShareMoments(boolean shareMoments) {
		this.shareMoments = shareMoments;
	}

	private transient String shareLocalPath;

	/** The photo file the subject was published from, to share it without fetching it again. */
	public void setShareLocalPath(String shareLocalPath) {
		this.shareLocalPath = shareLocalPath;
	}

	public boolean getShareWeiXin() {
		return shareWeiXin;
	}

	public void setShareWeiXin(boolean shareWeiXin) {
		this.shareWeiXin = shareWeiXin;
	}

	public boolean isTopic() {
		if (TextUtils.isEmpty(this.type)) {
			return false;
		}
		// The comparison ignores case, so "Topic" and "TOPIC" also count, while isKnowledge below
		// matches case exactly.
		return "topic".equalsIgnoreCase(this.type);
	}

	/**
	 * A null status is first set to 1, so a post with no status counts as present and this call
	 * changes the object; only an explicit 0 means deleted.
	 */
	public boolean isDelete() {
		if (this.status == null) {
			this.status = 1;
		}
		return this.status == 0;
	}

	@Override
	public String getId() {
		// Falls back to localID when the server id is null or empty.
		return TextUtils.isEmpty(this.id) ? this.localID : this.id;
	}

	public String getContentDesc() {
		return TextUtils.isEmpty(this.text) ? "" : this.text;
	}

	@Override
	public String getSmallImageUrl() {
		// Prefers the first small image; if small_image_url is null or empty, it uses the first of
		// image_url, and with neither list it returns "".
		ArrayList<String> imageUrls = (small_image_url != null && !small_image_url.isEmpty()? small_image_url: image_url);

		return imageUrls != null && !imageUrls.isEmpty()? imageUrls.get(0): "";
	}

    @Override
    public String getImageUrl() {
        if (image_url != null && image_url.isEmpty() == false) {
           return image_url.get(0);
        }
        return "";
    }

	public boolean isKnowledge() {
		// The receiver is the literal, so this tests whether type is exactly "knowledge", and a
		// null type returns false.
		return "knowledge".equals(this.type);
	}

	public int getCommentCount() {
		// A missing comment_count reads as 0 instead of failing on unboxing.
		return this.comment_count == null ? 0 : this.comment_count;
	}

    public String getSaleProperty(){
		// Returns null, not "", when item_koubei or its item_info is missing.
		if(this.item_koubei != null && this.item_koubei.item_info != null) {
			return this.item_koubei.item_info.sale_property_str;
		}
        return null;
    }
}
