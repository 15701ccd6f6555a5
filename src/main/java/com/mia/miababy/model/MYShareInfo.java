/*
 * Holds the share payloads for several platforms plus a web URL, and offers one getter per
 * platform. Each getter passes a fixed SharePlatform to the private lookup, which scans shareInfo
 * for the matching entry.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYShareInfo extends MYData {
	private static final long serialVersionUID = 1L;

	@SerializedName("share_info")
	public ArrayList<MYShareContent> shareInfo;

	@SerializedName("wap_url")
	public String webUrl;

	/**
	 * Returns null when platform or shareInfo is null or when nothing matches; with duplicate
	 * platforms, the first entry in list order wins. Enum constants are singletons, so the ==
	 * comparison is exact, and entries with a null platform never match.
	 */
	private MYShareContent getShareContent(MYShareContent.SharePlatform platform) {
		if (platform == null || shareInfo == null) {
			return null;
		}
		MYShareContent content = null;
		for (MYShareContent each : shareInfo) {
			if (platform == each.platform) {
				content = each;
				break;
			}
		}
		return content;
	}

	public MYShareContent getWeiboContent() {
		return getShareContent(MYShareContent.SharePlatform.sinaweibo);
	}

	/**
	 * The Moments getter looks up the friends platform.
	 */
	public MYShareContent getMomentsContent() {
		return getShareContent(MYShareContent.SharePlatform.friends);
	}

	public MYShareContent getWechatContent() {
		return getShareContent(MYShareContent.SharePlatform.weixin);
	}

	public MYShareContent getQzoneContent(){
		return getShareContent(MYShareContent.SharePlatform.qzone);
	}
}
