/*
 * Comment on a subject with its author, the comment and user it replies to, child comments and
 * praise state. updatePoolData swaps the author and the reply user for DataCache instances, and
 * the ownership checks compare those users' ids with UserSession's current id.
 */
package com.mia.miababy.model;

import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class MYComment extends MYData {

	private static final long serialVersionUID = 2658809277708589664L;
	
	public String subject_id;
	public String user_id;
	public String comment; // 评论内容
	public MYUser comment_user; // 评论作者信息
	public MYComment parent_comment; // 被评论的评论内容
	public MYUser parent_user; // 被评论的评论的作者信息,
    public ArrayList<MYUser> praise_users; // 点赞用户信息数组
    public String created; // 创建时间
    public String floor; // 条目楼层
    public ArrayList<MYComment> child_comment_list; // 子评论
    public int reply_count; // 子评论数
    public int landlord_status; // 是否为楼主, 1是楼主，0不是楼主
    public int root_comment_status; // 是否为根评论，1是, 0否
    public int current_user_praise; // 当前用户是否已对该评论点赞
    public int praise_count; // 点赞数
    public int status; // 评论状态, 有效 1, 无效 2
    public String offset; // 时间偏移
    public MYUser reply_user; // 被子评论回复的用户
    public MYSubject subject;
    public int appeal_status;
    public int appeal_id;

    @Override
    public void updatePoolData() {
        // Only comment_user and reply_user are pooled; parent_user, praise_users, parent_comment
        // and child comments keep their parsed instances.
        if (comment_user != null) comment_user = DataCache.getOrCache(comment_user);
        if (reply_user != null) reply_user = DataCache.getOrCache(reply_user);
    }

    public boolean isReplayMeSelf() {// 判断评论者是否为当前用户
        // False when the author or the author's id is missing; otherwise the id must equal
        // UserSession.getUserId() exactly.
        return this.comment_user != null && this.comment_user.id != null && this.comment_user.id.equals(UserSession.getUserId());
    }
    
    public boolean isDelete() {
    	// True when the current user wrote the comment or is its reply_user; either check alone is
    	// enough.
    	if(this.comment_user != null && this.comment_user.id != null && this.comment_user.id.equals(UserSession.getUserId())) {
    		return true;
    	} else if(this.reply_user != null && this.reply_user.id != null && this.reply_user.id.equals(UserSession.getUserId())) {
    		return true;
    	}
    	return false;
    }

    /**
     * Marked transient, and setByDelete only ever sets it to true, so the mark is lost when the
     * object is parsed again.
     */
    public transient boolean islocalByDelete = false;
	public void setByDelete() { // 设置本地删除的Item
		islocalByDelete = true;
	}
	
	public boolean isPraise() { // 赞
		// Only a value of exactly 1 counts as praised.
		return this.current_user_praise == 1;
	}
}
