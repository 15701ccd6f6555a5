/*
 * Carries one product review: text, score, images, reviewer, bought item, spec text and an
 * optional video. The header and footer classes are plain holders built from a score and a total.
 * The video getters guard against a missing video_info, and isRecommend and isBetaReport turn
 * string and int codes into flags.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 商品评价
 *
 */
public class MYProductRate extends MYData {
	private static final long serialVersionUID = 3619046031190341134L;
	public String content;
	public String score;//实际使用为float值
	public String title;
	public String created_time;
	public ArrayList<MYImage> pic;
	public MYUserBoughtRecord item_info;
	public MYUser user_info;
	public String rank;
	/**
	 * 评价所对应的商品规格（尺码，颜色等）
	 */
	public String property;
	public String subject_id;
    public int closed_report;
    public VideoInfo video_info;

    /**
     * Nested video block; the getters below read only its mp4 link and cover image.
     */
    class VideoInfo extends MYData{
        public String cover_image;
        public String video_mp4_url;
        public String video_url;
    }

    public String getVideoMp4Url() {
        // Returns "" when the review has no video block. A block without video_mp4_url still
        // yields null.
        return video_info != null ? video_info.video_mp4_url : "";
    }

    public String getVideoCoverImage() {
        return video_info != null ? video_info.cover_image : "";
    }

    public static class MYProductRateHeader extends MYData {
        private static final long serialVersionUID = 1L;
        public int total;
        public float score;

        /**
         * Takes the score first and the total second, the reverse of the field order.
         */
        public MYProductRateHeader(float score, int total) {
            this.score = score;
            this.total = total;
        }
    }

    public static class MYProductRateFooter extends MYData {
        private static final long serialVersionUID = 1L;
        public int total;

        public MYProductRateFooter(int total) {
            this.total = total;
        }
    }

    public boolean isBetaReport() {
        // Only closed_report == 1 counts.
        return this.closed_report == 1;
    }
    
    public boolean isRecommend() {
    	// Putting the literal first means a null rank gives false instead of throwing.
    	return "1".equals(this.rank);
    }

    public String getFirstPic() {
        // Takes the small size of the first image. With no images it returns null rather than "",
        // unlike MYProductInfo.getFirstPic.
        return this.pic != null && !this.pic.isEmpty() ? this.pic.get(0).small : null;
    }
}
