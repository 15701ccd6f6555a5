/*
 * Holds one skin test report and reshapes it into view models for a report screen.
 * getSkinHeaderInfo copies the date, image, labels and photos, and adds tab titles from
 * getTabData. getSkinSurfaceInfo turns skin_charts into line chart points and x-axis labels, and
 * passes the radar list through. getSkinDescDatas builds the section list. getTabData and
 * getSkinDescDatas test skin_area, skin_surface.skin_care and skin_data in the same order, so
 * every section after the fixed first tab lines up with a tab.
 */
package com.mia.miababy.model;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class SkinTestReportInfo extends MYData {

    public String day;
    public String month;
    public String year;
    public String count_msg;
    public String img_url;
    public String desc;
    public SkinTestSkinAreaInfo skin_area;
    public SkinTestSkinSurfaceInfo skin_surface;
    public ArrayList<SkinTestPhotoInfo> skin_photo;
    public ArrayList<SkinTestRadarInfo> skin_radar;
    public ArrayList<SkinTestSkinLabelInfo> skin_label;
    public ArrayList<SkinTestSkinInfo> skin_data;
    public ArrayList<SkinTestPhotoInfo> skin_charts;

    /**
     * Example: skin_area set, skin_surface null and two skin_data entries give four tabs: the
     * fixed one, the skin type tab and both skin titles.
     */
    public ArrayList<String> getTabData() {
        ArrayList<String> tabDatas = new ArrayList<>();
        tabDatas.add("今日颜值");

        if (skin_area != null) {
            tabDatas.add("肤质");
        }
        if (skin_surface != null && skin_surface.skin_care != null) {
            tabDatas.add("护肤重点");
        }

        if (skin_data != null && !skin_data.isEmpty()) {
            for (SkinTestSkinInfo skinTestSkinInfo : skin_data) {
                tabDatas.add(skinTestSkinInfo.skin_title);
            }
        }

        return tabDatas;
    }

    /**
     * Passes desc through unchanged as the recommendation parameter.
     */
    public String getRecommendParams(){
        return this.desc;
    }

    /**
     * The header shares this report's list references instead of copying them.
     */
    public SkinHeaderData getSkinHeaderInfo() {
        SkinHeaderData headerData = new SkinHeaderData();
        headerData.year = this.year;
        headerData.month = this.month;
        headerData.day = this.day;
        headerData.img_url = this.img_url;
        headerData.skin_label = this.skin_label;
        headerData.count_msg = this.count_msg;
        headerData.skinTestPhotoInfos = this.skin_photo;
        headerData.tabs = getTabData();
        return headerData;
    }

    public SkinSurfaceInfo getSkinSurfaceInfo(){
        SkinSurfaceInfo info = new SkinSurfaceInfo();
        info.surfaceInfo = this.skin_surface;

        // Builds the chart only with more than three points, so with three or fewer both chart
        // lists stay null. showSize caps at 5: seven charts plot the first five, four charts plot
        // all four.
        if (this.skin_charts != null && this.skin_charts.size() > 3) {
            //设置折线图数据
            ArrayList<Entry> lineChatData = new ArrayList<>();
            int showSize = this.skin_charts.size() > 5 ? 5 : this.skin_charts.size();
            for (int i = 0; i < showSize; i++) {
                // x is the list index and y is that photo's score.
                lineChatData.add(new Entry(i, this.skin_charts.get(i).score));
            }
            info.lineChatData = lineChatData;

            //设置折线图X坐标描述
            ArrayList<String> lineChatXData = new ArrayList<>();
            for (int i = 0; i < showSize; i++) {
                // The label is month/day, so month "3" and day "12" give "3/12".
                lineChatXData.add(this.skin_charts.get(i).month + "/" + this.skin_charts.get(i).day);
            }
            info.lineChatXData = lineChatXData;
        }

        info.skin_radar = this.skin_radar;
        return info;
    }

    /**
     * Sections come out in order: skin type from skin_area, care focus from
     * skin_surface.skin_care, then one per non-null skin_data entry. The list is empty when none
     * of these is present.
     */
    public ArrayList<MYData> getSkinDescDatas() {
        ArrayList<MYData> skinInfoDatas = new ArrayList<MYData>();
        SkinTestSkinAreaInfo skinAreaInfo = this.skin_area;

        //肤质
        if (skinAreaInfo != null) {
            SkinTUInfo tuInfo = new SkinTUInfo();
            tuInfo.title = "肤质";
            tuInfo.titleValue = skinAreaInfo.skin_type;
            tuInfo.contentValue = skinAreaInfo.skin_type_copywriting;
            tuInfo.t_score = skinAreaInfo.t_score;
            tuInfo.u_score = skinAreaInfo.u_score;
            skinInfoDatas.add(tuInfo);
        }

        //护肤重点
        SkinTestSkinSurfaceInfo skinSurfaceInfo = this.skin_surface;
        if (skinSurfaceInfo != null && skinSurfaceInfo.skin_care != null) {
            SkinRankDescInfo descInfo = new SkinRankDescInfo();
            // toString on a String returns the same text.
            descInfo.skinDesc = skinSurfaceInfo.skin_care.toString();
            skinInfoDatas.add(descInfo);
        }

        // Null entries are skipped here. getTabData reads skin_title from every entry without that
        // check.
        if (this.skin_data != null && !this.skin_data.isEmpty()) {
            for (SkinTestSkinInfo info : this.skin_data) {
                if (info != null) {
                    SkinDescInfo descInfo = new SkinDescInfo();
                    descInfo.title = info.skin_title;
                    descInfo.contentValue = info.skin_care;
                    descInfo.score = info.score;
                    skinInfoDatas.add(descInfo);
                }
            }
        }

        return skinInfoDatas;
    }

    /**
     * getSkinDescDatas fills only title, contentValue and score. productList and recommendTitle
     * stay unset there.
     */
    public static class SkinDescInfo extends MYData{
        public String title;
        public String contentValue;
        public String titleValue;
        public int score;
        public ArrayList<MYProductInfo> productList;
        public String recommendTitle;
    }

    /**
     * Pairs a left and a right product with an isFirst flag.
     */
    public static class SkinProduct extends MYData{
        public boolean isFirst;
        public MYProductInfo left;
        public MYProductInfo right;
    }

    /**
     * Inner, not static, so the instance made in getSkinDescDatas is bound to this report.
     */
    public class SkinRankDescInfo  extends MYData{
        public String skinDesc;

        public ArrayList<RankListItemInfo> rankList;
    }

    /**
     * Skin type section carrying the T and U zone scores copied from skin_area.
     */
    public static class SkinTUInfo  extends MYData{
        public String title;
        public String contentValue;
        public String titleValue;
        public int t_score;
        public int u_score;
    }

    /**
     * Chart model; lineChatData and lineChatXData stay null when skin_charts has three entries or
     * fewer.
     */
    public static class SkinSurfaceInfo  extends MYData{
        public SkinTestSkinSurfaceInfo surfaceInfo;
        public ArrayList<Entry> lineChatData;
        public ArrayList<String> lineChatXData;
        public ArrayList<SkinTestRadarInfo> skin_radar;
    }

    /**
     * Header model filled by getSkinHeaderInfo, with tabs taken from getTabData.
     */
    public static class SkinHeaderData  extends MYData{
        public String day;
        public String month;
        public String year;
        public String count_msg;
        public String img_url;
        public ArrayList<SkinTestSkinLabelInfo> skin_label;
        public ArrayList<SkinTestPhotoInfo> skinTestPhotoInfos;
        public ArrayList<String> tabs;
    }
}
