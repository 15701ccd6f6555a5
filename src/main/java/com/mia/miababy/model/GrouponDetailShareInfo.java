/*
 * Holds the share options for a group-buy detail page: image, link, QQ link, face-to-face,
 * mini-program card, commission text and remaining seconds.
 */
package com.mia.miababy.model;

public class GrouponDetailShareInfo extends MYData {

	public GrouponShareInfo groupon_share_image;
	public String commAmount;
	public String comm_front_str;
	public String display_title;
	public GrouponShareLinkInfo groupon_share_link;
	/**
	 * The QQ link reuses the same link type as groupon_share_link.
	 */
	public GrouponShareLinkInfo qq_share_link;
	public GrouponFaceToFace face_to_face;
	public GrouponShareMiniProgramInfo groupon_share_image_to_applet;
	public int remaining_second;
}
