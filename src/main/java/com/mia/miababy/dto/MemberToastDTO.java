/*
 * Response wrapper whose Content carries a toast info record and an int type.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberToastInfo;

public class MemberToastDTO extends BaseDTO {

    public Content content;

    public class Content {
        public MemberToastInfo toast_info;
        public int type;
    }
}
