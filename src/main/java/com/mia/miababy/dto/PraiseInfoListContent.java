/*
 * Praise list data holding a boxed total, the MYPraiseInfo entries and a separate third-party
 * praise count object; serves as the content of PraiseInfoListDto.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYPraiseInfo;
import com.mia.miababy.model.MYSubjectThirdPraise;

import java.util.ArrayList;

public class PraiseInfoListContent extends MYData {
	private static final long serialVersionUID = -2713961724067895694L;
	public Integer total;
    public ArrayList<MYPraiseInfo> praise_info;

	/** 社区晒单第三方点赞数总数 */
	public MYSubjectThirdPraise third_praise_num;
}
