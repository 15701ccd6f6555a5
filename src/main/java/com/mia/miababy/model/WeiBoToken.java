/*
 * Weibo token subclass of AuthToken; its overridden getters return the access_token and uid
 * fields.
 */
package com.mia.miababy.model;

public class WeiBoToken extends AuthToken {
	private static final long serialVersionUID = 1L;

	public String access_token;
	public String refresh_token;
	public String uid;
	public long expires_time;
	public boolean forcelogin;// 用于表示当前的edt是否需要再次获取的标志

	@Override
	public String getAccess_token() {
		return access_token;
	}

	@Override
	public String getUid() {
		return uid;
	}

}
