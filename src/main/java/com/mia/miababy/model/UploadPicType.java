package com.mia.miababy.model;

/**
 * The constant names are likely sent as the upload type, so renaming one changes that value.
 */
public enum UploadPicType {
	user_icon, //用户头像
	app_group, //详情评论
	user_verify, //证件图片
	app_media,  //素材
	app_actcute, //晒萌照片
	user_returns //退货凭证
}
