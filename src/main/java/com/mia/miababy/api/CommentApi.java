/*
 * Sends comment requests for three kinds of content: subjects (type 0), wish lists (1) and
 * act-cute items (2). The type-taking methods pick their endpoint through pathOf. The older
 * submitComment, loadCommentList and deleteComment methods always target the subject endpoints.
 */
package com.mia.miababy.api;

import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.dto.CommentSubmitDto;

import java.util.HashMap;

public final class CommentApi extends BaseApi {

    /**
     * The key and count fields come from PagingParams.
     */
    public static final class CommentListParams extends PagingParams {
        public int userType;
        public String commentId;
    }

    public static final class CommentSubmitParams {
        public String id;
        public String parentId;
        public String comment;
    }

    public static void submitComment(final CommentSubmitParams param, ApiCallbacks.ResponseCallback<CommentSubmitDto> callback) {
        HashMap<String, Object> post = new HashMap<>();
        // String.valueOf turns a null id or parentId into the text "null" rather than leaving the
        // value out.
        post.put("id", String.valueOf(param.id));
        post.put("parent_id", String.valueOf(param.parentId));
        post.put("comment", param.comment);
        // Subject comments are posted through getGroup, not getHost.
        getGroup("/group/comment/", CommentSubmitDto.class, callback, post);
    }

    public static void loadCommentList(final CommentListParams param, ApiCallbacks.ResponseCallback<CommentListDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // key and count come from PagingParams. A null commentId is sent as the text "null".
        params.put("id", String.valueOf(param.key));
        params.put("user_type", String.valueOf(param.userType));
        params.put("count", String.valueOf(param.count));
        params.put("comment_id", String.valueOf(param.commentId));
        getHost("/group/commentlist/", CommentListDto.class, callback, params);
    }

    public static void deleteComment(String id, ApiCallbacks.ResponseCallback<BooleanBaseDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        getHost("/group/delcomment/", BooleanBaseDto.class, callback, params);
    }

    /**
     * The path of a comment request for a subject (type 0), a wish list (1) or an act-cute item (2);
     * null for another type.
     */
    private static String pathOf(int type, String subjectPath, String wishPath, String actCutePath) {
        // Any type outside 0 to 2 returns null, and that null path is then passed on to getHost.
        switch (type) {
            case 0:
                return subjectPath;
            case 1:
                return wishPath;
            case 2:
                return actCutePath;
            default:
                return null;
        }
    }

    public static void loadComments(int type, CommentListRequest request, ApiCallbacks.ResponseCallback<CommentListDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", String.valueOf(request.id));
        params.put("page", String.valueOf(request.page));
        params.put("count", String.valueOf(request.count));
        // lastId is put into the map as it stands, not converted with String.valueOf, so a null
        // stays null.
        params.put("last_id", request.lastId);
        // All three list endpoints take the same id, page, count and last_id parameters.
        getHost(pathOf(type, "/group/commentlist/", "/wish/commentList/", "/actcute/commentlist/"), CommentListDto.class, callback, params);
    }

    public static void sendComment(int type, final CommentSubmitParams param, ApiCallbacks.ResponseCallback<CommentSubmitDto> callback) {
        // Type 0 is handed to submitComment, which posts through getGroup. That is why the subject
        // slot given to pathOf below is null.
        if (type == 0) {
            submitComment(param, callback);
            return;
        }
        HashMap<String, Object> post = new HashMap<>();
        post.put("id", String.valueOf(param.id));
        post.put("parent_id", String.valueOf(param.parentId));
        post.put("comment", param.comment);
        getHost(pathOf(type, null, "/wish/comment/", "/actcute/comment/"), CommentSubmitDto.class, callback, post);
    }

    public static void deleteComment(int type, String id, ApiCallbacks.ResponseCallback<BooleanBaseDto> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", id);
        // The delete request uses the same type-to-endpoint mapping as the list request, with only
        // an id parameter.
        getHost(pathOf(type, "/group/delcomment/", "/wish/delComment/", "/actcute/delcomment/"), BooleanBaseDto.class, callback, params);
    }
}
