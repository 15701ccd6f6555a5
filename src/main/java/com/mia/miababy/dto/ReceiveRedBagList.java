/*
 * MYData data used as the content of ReceiverRedBagDto: received red bag entries, a boxed total
 * that may be null, and share info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYRedBagReceive;
import com.mia.miababy.model.MyRedBagShareInfo;

import java.util.List;

public class ReceiveRedBagList extends MYData {
	private static final long serialVersionUID = -1820676681640541893L;
	public List<MYRedBagReceive> redbag_receive_list;
	public Integer total;

	public MyRedBagShareInfo redbag_share_info;
}
