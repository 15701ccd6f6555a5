/*
 * Abstract base for group posts, built from JSON. It holds counters and flags, the author,
 * comments, praising users and image points. Subclasses supply the image URLs.
 */
package com.mia.miababy.model;

import com.mia.miababy.api.UserSession;

import java.util.ArrayList;

public abstract class MYGroupData extends MYData {

    private static final long serialVersionUID = 7097948022086389974L;

    /**
     * Boxed types let a missing JSON key stay null, which the is-helpers below read as false.
     * updateWith also skips nulls, so merging a partial post keeps the values already here.
     */
    public Boolean fancied_by_me; // 当前用户是否喜欢该文章

    public Integer fancied_count; // 喜欢的数量

    public Boolean collected_by_me; // 是否关注该发布者

    public Integer comment_count; // 该发布被评论数量

    public Integer collect_count; // 该发布被关注数量

    public String wap_url; // 资源页url

    public String created;

    public abstract String getImageUrl();

    public abstract String getSmallImageUrl();

    public MYUser user_info;

    public ArrayList<MYComment> comment_info; // 评论列表

    public ArrayList<MYUser> praise_user_info; // 点赞用户列表

    public ArrayList<MYPoint> points; // 图片上的标签 (the key the publish request sends them under)

    public String share_count;

    public String regulate;

    public String is_fine;

    public boolean isFanciedByMe() {
        return fancied_by_me != null && this.fancied_by_me;
    }

    public boolean isFollowByMe() {
        return collected_by_me != null && collected_by_me;
    }

    /**
     * False when there is no author; otherwise UserSession decides by the author's id.
     */
    public boolean isByMeCreate() {
        return user_info != null && UserSession.isCurrentUser(user_info.id);
    }


    public ArrayList<MYPoint> getPoints() {
        return points;
    }
}
