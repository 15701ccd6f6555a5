/*
 * Turns community actions into requests: publishing, deleting and viewing group posts, searching,
 * collecting, comments, topics, channels, experts and skin tests. Each method fills a parameter
 * map or ApiParam list and hands it, with a DTO class and the caller's callback, to one of the
 * inherited getHost, getGroup, getHostWithParams or getGroupWithParams calls. Many optional values
 * are put only when non-empty, so the key is absent rather than blank. PublishDraft is a mutable
 * record of one pending publish, and applyCache rewrites a loaded list against DataCache; the
 * methods keep no state of their own.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.CheckSensitiveWordDto;
import com.mia.miababy.dto.CollectGroupList;
import com.mia.miababy.dto.CommentDetailDto;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.dto.CommentMyDto;
import com.mia.miababy.dto.DiscussListDto;
import com.mia.miababy.dto.ExpertInfoDTO;
import com.mia.miababy.dto.ExpertSubjectListDTO;
import com.mia.miababy.dto.GroupBannerDto;
import com.mia.miababy.dto.GroupMaterialChannelDto;
import com.mia.miababy.dto.GroupOfficialAccountListDTO;
import com.mia.miababy.dto.GroupPluschannelDto;
import com.mia.miababy.dto.GroupSearchAdList;
import com.mia.miababy.dto.GroupSearchDto;
import com.mia.miababy.dto.DoozersListDto;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.dto.MYGroupCollectDTO;
import com.mia.miababy.dto.MYGroupExpertListDTO;
import com.mia.miababy.dto.MYGroupExpertUserListDTO;
import com.mia.miababy.dto.MYGroupNavigationTabDTO;
import com.mia.miababy.dto.MYGroupNotesListDTO;
import com.mia.miababy.dto.MYGroupSearchMaterialDTO;
import com.mia.miababy.dto.MYGroupSearchNotesDTO;
import com.mia.miababy.dto.MYGroupSearchUserDTO;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.dto.PublishTopicListDTO;
import com.mia.miababy.dto.RelateSubjectDTO;
import com.mia.miababy.dto.SearchHotSubjectDto;
import com.mia.miababy.dto.SkinDiaryUserInfoDTO;
import com.mia.miababy.dto.SkinPhotoFlagDTO;
import com.mia.miababy.dto.SkinTestReportInfoDTO;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.dto.UserColumnListDTO;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYGroupBlogMeta;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.publish.draft.PublishManager;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GroupApi extends BaseApi {

    public enum SubjectUseType {
        recommend, // 推荐
        focus, //关注的
        focus_label //关注的标签
    }

    /**
     * Which experts' list: the whole list, or the few recommended.
     */
    public enum DarenUseType {
        normal,
        recommend
    }

    /**
     * Shared by issueGroupPost and publishSubject, which post to this same path with different
     * sets of keys.
     */
    private static final String ISSUE_GROUP_POST = "/group/issue/";
    private static final String SEARCH_GROUP = "/group/getSearchItems/";
    private static final String GROUP_DETAIL = "/group/detail/";
    private static final String GROUP_DELETE = "/group/delete/";
    private static final String GROUP_CHECK_SENSITIVE_WORDS = "/group/checkSensitiveWords/";
    /**
     * Used by getNavigationTabs for the navigation tabs.
     */
    private static final String MY_GROUP_NAVIGATION_TAB = "/group/groupTabList/";
    /**
     * getGroupNotes picks this path or MY_GROUP_CATE_NOTES depending on its source argument.
     */
    private static final String MY_GROUP_NOTES = "/group/noteList/";
    private static final String MY_GROUP_CATE_NOTES = "/group/groupNoteCateList/";
    private static final String SEARCH_GROUP_ITEMS = "/search/getSearchGroupItems/";
    private static final String SEARCH_USERS = "/search/getSearchUsers/";
    private static final String SEARCH_NOTES = "/search/getSearchNotes/";
    private static final String SEARCH_MATERIAL = "/search/material/";
    private static final String RELATE_SUBJECTS = "/group/getRelateSubjects/";
    private static final String GROUP_EXPERT_LIST = "/group/daren_top_list/";
    private static final String GROUP_COLLECT = "/group/collect/";
    private static final String GROUP_CANCEL_COLLECT = "/group/cancelcollect/";
    private static final String GROUP_COLLECT_LIST = "/group/collectsubject/";
    private static final String GROUP_EXPERT_SUBJECT_LIST = "/group/daren_subject_list/";
    private static final String GROUP_SEARCH_AD_LIST = "/ad/subject_search";
    private static final String GROUP_TOPIC_LIST = "/topic/topic_list";
    private static final String SEARCH_TOPIC = "/search/topic";
    private static final String GET_MY_COMMENT = "/comment/my_comment";
    private static final String PRAISE_COMMENT = "/comment/praise_comment";
    private static final String GET_COMMENT_DETAIL = "/comment/detail";
    private static final String GET_COMMENT_LIST = "/comment/comment_list";
    private static final String GET_GROUP_BANNER = "/banner/group_banner";
    private static final String GET_PUBLISH_INIT = "/koubei/issueinit";
    private static final String GET_MY_TOPICS = "/topic/my_topic";
    private static final String GET_HOT_SUBJECTS = "/search/hot_subjects";
    private static final String GET_VIDEO_CHANNEL = "/group/video_channel";
    private static final String GET_PLUS_CHANNEL = "/group/pluschannel/";
    private static final String GET_MATERIAL_CHANNEL = "/group/materialchannel/";
    private static final String UPDATE_SKIN_USER_INFO = "/skin/user_info/";
    private static final String GET_SKIN_TEST_REPORT = "/skin/skinrun/";
    private static final String GET_SKIN_PHOTO_FLAG = "/skin/user_photo_flag/";
    private static final String GET_SPACE_SUBJECTS = "/group/spacesubjects/";
    private static final String GET_EXPERT_RECOMMEND = "/group/user_recommend/";
    private static final String GET_MIA_CIRCLE_SUBJECTS = "/group/miacircle/";
    private static final String GET_EXPERT_INFO = "/group/expertsInfo/";
    private static final String GET_USER_ALBUM_ARTICLES = "/group/getUserAlbumArticleList/";
    private static final String GET_EXPERT_SONGS = "/group/getExpertSongList/";

    /**
     * Mutable, public-field record of one publish in progress; fields are set directly by the code
     * that builds or advances the draft. Identity rests on groupId alone, so groupId must be
     * non-null before a draft is compared, hashed or put in a set or map.
     */
    public static class PublishDraft {

        public String groupId;
        public String text;
        public MYImage image;
        public String title;
        public LocalMediaFile mediaFile;
        public String subtitle;
        public String trialId;
        public String remark;
        public String location;
        public ArrayList<MYImage> images;
        public ArrayList<MYBoughtRecord> boughtRecords;
        public ArrayList<MYGroupBlogMeta> blogMetas;
        public ArrayList<String> tags;
        public long timestamp;
        public int score;
        public int count;
        public int step;
        public int status;
        public boolean forwarded;
        public LocalMediaFile videoFile;
        public boolean anonymous;
        public ArrayList<MYShareContent.SharePlatform> sharePlatforms;
        /**
         * Starts at zero for a new draft; resetStatus does not touch it.
         */
        public int retryCount = 0;
        public String shareLink;
        public boolean hasVideo;
        public ArrayList<MYLabel> labels;
        public String topicName;

        /**
         * True once score is at or above PublishManager.maxRetries; for example, with maxRetries
         * 3, a score of 2 gives false and a score of 3 gives true.
         */
        public final boolean isCountReached() {
            return score >= PublishManager.maxRetries;
        }

        public final boolean isStatusDone() {
            // Only status 2 counts as done; resetStatus sets status 1, so a reset draft reports
            // not done.
            return status == 2;
        }

        public final void resetStatus() {
            // Status 1 and step 0 together put the draft back at its first step; every other field
            // keeps its value.
            this.status = 1;
            this.step = 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PublishDraft that = (PublishDraft) o;

            // Two drafts with the same groupId are equal even if every other field differs, which
            // matches hashCode below.
            return groupId.equals(that.groupId);
        }

        @Override
        public int hashCode() {
            return groupId.hashCode();
        }
    }

    /**
     * A null or empty id returns before any request, so the callback is never invoked and the
     * caller gets no response at all.
     */
    public static void deleteGroup(String id, ApiCallbacks.ResponseCallback<BooleanBaseDto> callback) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("id", id);
        getHost(GROUP_DELETE, BooleanBaseDto.class, callback, params);
    }

    public static void issueGroupPost(PublishApi.MaterialParams params, ApiCallbacks.ResponseCallback<PostSubject> callback) {
        // params must be non-null; each optional field is put only when present, so a post
        // carrying just text sends the single key "text".
        HashMap<String,Object> prms = new HashMap<String,Object>();
        if (!TextUtils.isEmpty(params.trialId)) {
          prms.put("trial_id", params.trialId);
        }
        if (!TextUtils.isEmpty(params.text)) {
          prms.put("text", params.text);
        }
        // An empty image list is treated like null, and the key is left out.
        if (params.imageInfos != null && params.imageInfos.size() > 0) {
            prms.put("image_infos", params.imageInfos);
        }
        if (params.coverImage != null) {
            prms.put("cover_image", params.coverImage);
        }
        getGroup(ISSUE_GROUP_POST, PostSubject.class, callback, prms);
    }

    public static void searchGroups(String key, int page, ApiCallbacks.ResponseCallback<GroupSearchDto> callback) {
        // Page size is fixed at 20 here; key and page are passed on unchecked.
        getHostWithParams(SEARCH_GROUP, GroupSearchDto.class, callback, new ApiParam("key", key), new ApiParam("page", page), new ApiParam("count", 20));
    }

    /**
     * 达人列表 (page, count, use_type; the path is after the other experts' paths)
     */
    public static void getDoozerList(DoozersListRequest request, ApiCallbacks.ResponseCallback<DoozersListDto> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Unlike most list calls in this class, the page size comes from the request object rather
        // than a fixed number.
        params.put("page", request.page);
        params.put("count", request.pageSize);
        params.put("use_type", request.useType);
        getHost("/group/daren_list/", DoozersListDto.class, callback, params);
    }

    public static void getGroupDetail(String id, String refer_subject_id, String refer_channel_id, ApiCallbacks.ResponseCallback<GroupSubjectDto> callback) {
        // id is always sent, and each refer id only when non-empty; for example, a detail with a
        // referring subject but no referring channel sends just id and refer_subject_id.
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("id", id);
        if (!TextUtils.isEmpty(refer_subject_id)) {
            params.put("refer_subject_id", refer_subject_id);
        }

        if (!TextUtils.isEmpty(refer_channel_id)) {
            params.put("refer_channel_id", refer_channel_id);
        }

        getHost(GROUP_DETAIL, GroupSubjectDto.class, callback, params);
    }

    public static void checkSensitiveWords(List<String> contents, ApiCallbacks.ResponseCallback<CheckSensitiveWordDto> callback) {
        // The whole list goes out as one "content_info" value rather than as one request per
        // string.
        getHostWithParams(GROUP_CHECK_SENSITIVE_WORDS, CheckSensitiveWordDto.class, callback, new ApiParam("content_info", contents));
    }

    public static void getNavigationTabs(ApiCallbacks.ResponseCallback<MYGroupNavigationTabDTO> callback) {
        getHostWithParams(MY_GROUP_NAVIGATION_TAB, MYGroupNavigationTabDTO.class, callback);
    }

    public static void getGroupNotes(String tabId, int page, String action, String source, String tabInfo, ApiCallbacks.ResponseCallback<MYGroupNotesListDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        String stateUrl;
        params.put("page", page);
        // source is compared case-insensitively with "from_url", so "FROM_URL" also picks the
        // category path; a null or any other source falls to the plain notes path.
        if(!TextUtils.isEmpty(source) && "from_url".equalsIgnoreCase(source)){
            stateUrl = MY_GROUP_CATE_NOTES;
            // On the category path tabInfo is sent as item_id, and tabId and action are not sent.
            params.put("item_id", tabInfo);
        }else {
            stateUrl = MY_GROUP_NOTES;
            // On the plain notes path action and tab_id are sent and tabInfo is ignored; page goes
            // out on both paths.
            params.put("action", action);
            params.put("tab_id", tabId);
        }

        getHost(stateUrl, MYGroupNotesListDTO.class, callback, params);
    }

    public static void searchGroupItems(HashMap<String,Object> params, ApiCallbacks.ResponseCallback<CategoryDto> callback) {
        // The caller's map is sent as it stands: this method adds no key and does not check the
        // map.
        getHost(SEARCH_GROUP_ITEMS, CategoryDto.class, callback, params);
    }

    public static void searchUsers(String key, int page, ApiCallbacks.ResponseCallback<MYGroupSearchUserDTO> callback) {
        // No page size is sent here, unlike searchGroups, which fixes it at 20.
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("key", key);
        params.put("page", page);
        getHost(SEARCH_USERS, MYGroupSearchUserDTO.class, callback, params);
    }

    public static void searchNotes(String key, String sort, String brand_id, int page, ApiCallbacks.ResponseCallback<MYGroupSearchNotesDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("key", key);
        params.put("page", page);
        // The sort argument is sent under the key "order"; brand_id is added only when non-empty.
        params.put("order", sort);
        if (!TextUtils.isEmpty(brand_id)) {
            params.put("brand_id", brand_id);
        }
        getHost(SEARCH_NOTES, MYGroupSearchNotesDTO.class, callback, params);
    }

    public static void searchMaterials(String key, String sort, int page, ApiCallbacks.ResponseCallback<MYGroupSearchMaterialDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("key", key);
        params.put("page", page);
        params.put("order", sort);
        // Same keys as searchNotes except brand_id, but sent through getGroup rather than getHost.
        getGroup(SEARCH_MATERIAL, MYGroupSearchMaterialDTO.class, callback, params);
    }

    public static void getRelateSubjects(String subject_id, int page, ApiCallbacks.ResponseCallback<RelateSubjectDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("subject_id", subject_id);
        params.put("page", page);
        getHost(RELATE_SUBJECTS, RelateSubjectDTO.class, callback, params);
    }

    public static void getExpertList(int page, String type, ApiCallbacks.ResponseCallback<MYGroupExpertListDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("type", type);
        params.put("page", page);
        getHost(GROUP_EXPERT_LIST, MYGroupExpertListDTO.class, callback, params);
    }

    public static void collectSubject(String subjectId, String type, ApiCallbacks.ResponseCallback<MYGroupCollectDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("subject_id", subjectId);
        params.put("type", type);
        getHost(GROUP_COLLECT, MYGroupCollectDTO.class, callback, params);
    }

    public static void cancelCollectSubject(String subjectId, ApiCallbacks.ResponseCallback<MYGroupCollectDTO> callback) {
        // Sends only subject_id, without the type that collectSubject sends.
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("subject_id", subjectId);
        getHost(GROUP_CANCEL_COLLECT, MYGroupCollectDTO.class, callback, params);
    }

    public static void getCollectedSubjects(String userId, String type, int page, ApiCallbacks.ResponseCallback<CollectGroupList> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("type", type);
        params.put("user_id", userId);
        params.put("page", page);
        getHost(GROUP_COLLECT_LIST, CollectGroupList.class, callback, params);
    }

    public static void getExpertSubjectList(ApiCallbacks.ResponseCallback<GroupOfficialAccountListDTO> callback) {
        getHostWithParams(GROUP_EXPERT_SUBJECT_LIST, GroupOfficialAccountListDTO.class, callback);
    }

    public static void getSearchAdList(ApiCallbacks.ResponseCallback<GroupSearchAdList> callback) {
        getGroupWithParams(GROUP_SEARCH_AD_LIST, GroupSearchAdList.class, callback);
    }

    /**
     * 获取话题列表
     *
     * @param category_id 	话题分类id
     * @param refer_id 	    为空时不发送
     * @param page 	        页码
     */
    public static void getTopicList(String category_id, String refer_id, int page, ApiCallbacks.ResponseCallback<DiscussListDto> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("category_id", category_id);
        params.put("page", page);
        if (!TextUtils.isEmpty(refer_id)) {
            params.put("refer_id", refer_id);
        }

        getGroup(GROUP_TOPIC_LIST, DiscussListDto.class, callback, params);
    }

    /**
     * 搜索话题
     *
     * @param key           搜索关键字
     * @param sort          作为order参数发送
     * @param order         作为sort参数发送
     * @param page          页码
     */
    public static void searchTopics(String key, String sort, String order, int page, ApiCallbacks.ResponseCallback<DiscussListDto> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("key", key);
        params.put("order", sort);
        params.put("sort", order);
        params.put("page", page);
        getGroup(SEARCH_TOPIC, DiscussListDto.class, callback, params);
    }

    public static void getMyComments(String userId, int page, ApiCallbacks.ResponseCallback<CommentMyDto> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("user_id", userId);
        params.put("page", page);
        getGroup(GET_MY_COMMENT, CommentMyDto.class, callback, params);
    }

    public static void praiseComment(String commentId, String userId, int status, ApiCallbacks.ResponseCallback<PraiseBaseDto> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("comment_id", commentId);
        params.put("user_id", userId);
        // status is sent unchanged, so its value is chosen by the caller; both ids are always put,
        // even when null.
        params.put("status", status);
        getGroup(PRAISE_COMMENT, PraiseBaseDto.class, callback, params);
    }

    public static void getCommentDetail(String commentId, String offset, ApiCallbacks.ResponseCallback<CommentDetailDto> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("comment_id", commentId);
        params.put("offset", offset);
        // offset is a string passed through, and the page size is fixed at 20, while
        // getCommentList lets the caller choose count.
        params.put("count", 20);
        getGroup(GET_COMMENT_DETAIL, CommentDetailDto.class, callback, params);
    }

    public static void getCommentList(String id, String sort, String offset, int count, ApiCallbacks.ResponseCallback<CommentListDto> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("id", id);
        // Both sort and offset are strings passed through as given, and count comes from the
        // caller.
        params.put("sort", sort);
        params.put("offset", offset);
        params.put("count", count);
        getGroup(GET_COMMENT_LIST, CommentListDto.class, callback, params);
    }

    public static void getGroupBanner(String type, String relation_id, ApiCallbacks.ResponseCallback<GroupBannerDto> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        // type and relation_id are always put, even when null or empty.
        params.put("type", type);
        params.put("relation_id", relation_id);
        getGroup(GET_GROUP_BANNER, GroupBannerDto.class, callback, params);
    }

    public static void getPublishInit(ApiCallbacks.ResponseCallback<PublishInitInfoDTO> callback) {
        // issue_type is always "topic" for this init request.
        getGroupWithParams(GET_PUBLISH_INIT, PublishInitInfoDTO.class, callback, new ApiParam("issue_type", "topic"));
    }

    public static void getMyTopics(String userId, int page, ApiCallbacks.ResponseCallback<PublishTopicListDTO> callback) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("user_id", userId);
        params.put("page", page);
        getGroup(GET_MY_TOPICS, PublishTopicListDTO.class, callback, params);
    }

    /**
     * 获取热门内容
     *
     * @param key     搜索关键字
     * @param page    页码
     */
    public static void getHotSubjects(String key, int page, ApiCallbacks.ResponseCallback<SearchHotSubjectDto> callback) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("key", key);
        params.put("page", page);
        getGroup(GET_HOT_SUBJECTS, SearchHotSubjectDto.class, callback, params);
    }

    public static void getVideoChannel(int page, ApiCallbacks.ResponseCallback<SubjectListDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("page", page);
        getGroup(GET_VIDEO_CHANNEL, SubjectListDTO.class, callback, params);
    }

    public static void getPlusChannel(ApiCallbacks.ResponseCallback<GroupPluschannelDto> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        // The page is pinned to 0, so this call fetches one fixed page and takes no paging
        // argument.
        params.put("page", 0);
        getGroup(GET_PLUS_CHANNEL, GroupPluschannelDto.class, callback, params);
    }

    public static void getMaterialChannel(int channelId, int page, ApiCallbacks.ResponseCallback<GroupMaterialChannelDto> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("page", page);
        // channelId goes out as an int under the key channel_id.
        params.put("channel_id", channelId);
        getGroup(GET_MATERIAL_CHANNEL, GroupMaterialChannelDto.class, callback, params);
    }

    public static void updateSkinUserInfo(Integer sex, String birthdate, ApiCallbacks.ResponseCallback<SkinDiaryUserInfoDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        // Both fields are optional, and with a null sex and an empty birthdate the request still
        // goes out with an empty map.
        if (!TextUtils.isEmpty(birthdate)) {
            params.put("birthdate", birthdate);
        }

        // sex is an Integer, so null, not 0, means unset; a 0 value is sent.
        if (sex != null) {
            params.put("sex", sex);
        }
        getGroup(UPDATE_SKIN_USER_INFO, SkinDiaryUserInfoDTO.class, callback, params);
    }

    public static void getSkinTestReport(String image, String id, ApiCallbacks.ResponseCallback<SkinTestReportInfoDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        // Same pattern as updateSkinUserInfo: image and id are each put only when non-empty, and
        // the request goes out even if both are missing.
        if (!TextUtils.isEmpty(image)) {
            params.put("image", image);
        }
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        getGroup(GET_SKIN_TEST_REPORT, SkinTestReportInfoDTO.class, callback, params);
    }

    public static void getSkinPhotoFlag(ApiCallbacks.ResponseCallback<SkinPhotoFlagDTO> callback) {
        getGroupWithParams(GET_SKIN_PHOTO_FLAG, SkinPhotoFlagDTO.class, callback);
    }

    public static void getSpaceSubjects(String userId, int page, ApiCallbacks.ResponseCallback<SubjectListDTO> callback) {
        Map<String,Object> params = new HashMap<String,Object>();
        params.put("user_id", userId);
        params.put("page", page);
        // Page size is fixed at 10, and the call goes through getHost while the other
        // SubjectListDTO calls here use getGroup.
        params.put("count", 10);
        getHost(GET_SPACE_SUBJECTS, SubjectListDTO.class, callback, params);
    }

    public static void getRecommendExperts(ApiCallbacks.ResponseCallback<MYGroupExpertUserListDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        // Type and page are fixed, so this always asks for the first page of daren_rank_recommend.
        params.put("type", "daren_rank_recommend");
        params.put("page", 1);
        getHost(GET_EXPERT_RECOMMEND, MYGroupExpertUserListDTO.class, callback, params);
    }

    /**
     * Brings a loaded list up to date with the shared cache: a subject takes its cached instance,
     * and one deleted meanwhile leaves the list.
     */
    public static void applyCache(ArrayList<MYData> list) {
        // The loop runs from the end so that removing index i shifts only entries already visited;
        // for example, [A, B, C] with B deleted in the cache visits C, removes B to give [A, C],
        // then visits A, where a forward loop would skip C.
        for (int i = list.size() - 1; i >= 0; i--) {
            // Entries of other MYData types, and subjects with no cached copy, are left as they
            // are.
            if (list.get(i) instanceof MYSubject) {
                MYSubject cached = DataCache.getSubject(((MYSubject) list.get(i)).id);
                if (cached != null && cached.isDelete()) {
                    list.remove(i);
                } else if (cached != null) {
                    // Replaces the loaded subject, in place, with the object DataCache returned,
                    // so the list order is kept.
                    list.set(i, cached);
                }
            }
        }
    }

    /**
     * A page of the subjects of a mia circle.
     */
    public static void getMiaCircleSubjects(String circleId, int page, ApiCallbacks.ResponseCallback<SubjectListDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        // The circle id goes out under the plain key "id".
        params.put("id", circleId);
        params.put("page", page);
        getGroup(GET_MIA_CIRCLE_SUBJECTS, SubjectListDTO.class, callback, params);
    }

    /**
     * An expert's profile: the user, description lines and fields.
     */
    public static void getExpertInfo(String expertId, ApiCallbacks.ResponseCallback<ExpertInfoDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        // The id goes out under the key experts_id.
        params.put("experts_id", expertId);
        getHost(GET_EXPERT_INFO, ExpertInfoDTO.class, callback, params);
    }

    /**
     * A page of a user's column articles, of one album or of all (albumId null), with the user's
     * albums.
     */
    public static void getUserAlbumArticles(String userId, String albumId, int page, ApiCallbacks.ResponseCallback<UserColumnListDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("user_id", userId);
        params.put("album_id", albumId);
        params.put("page", page);
        getHost(GET_USER_ALBUM_ARTICLES, UserColumnListDTO.class, callback, params);
    }

    /**
     * A page of an expert's songs.
     */
    public static void getExpertSongs(String userId, int page, ApiCallbacks.ResponseCallback<ExpertSubjectListDTO> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("user_id", userId);
        params.put("page", page);
        getHost(GET_EXPERT_SONGS, ExpertSubjectListDTO.class, callback, params);
    }

    /**
     * Publishes a picture subject (the uploaded picture, its photo tags, text, labels and activity)
     * on the group issue path the act-cute publishing uses.
     */
    public static void publishSubject(PublishRequest request, ApiCallbacks.ResponseCallback<PostSubject> callback) {
        HashMap<String,Object> params = new HashMap<String,Object>();
        // points, labels and active_id are put straight from the request, null or not, unlike
        // issueGroupPost, which drops empty values.
        params.put("image_id", request.imageId);
        params.put("points", request.points);
        params.put("text", request.content);
        // isEdit is sent as 1 or 0, not as a boolean.
        params.put("is_edit", request.isEdit ? 1 : 0);
        params.put("labels", request.labels);
        params.put("active_id", request.activeId);
        // Same path and PostSubject result as issueGroupPost, so both publish flows share one
        // response type.
        getGroup(ISSUE_GROUP_POST, PostSubject.class, callback, params);
    }
}
