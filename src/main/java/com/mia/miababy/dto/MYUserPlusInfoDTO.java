/*
 * Response wrapper whose content, an MYData subclass, holds the user plus info and a
 * PlusWechatInfo record.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYUserPlusInfo;

public class MYUserPlusInfoDTO extends BaseDTO{

    public MYUserPlus content;

    public class MYUserPlus extends MYData {
        public MYUserPlusInfo user_plus_info;
        public PlusWechatInfo plus_wechat_info;
    }
}
