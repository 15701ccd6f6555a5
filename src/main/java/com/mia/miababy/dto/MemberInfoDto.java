/*
 * Response wrapper whose static Content holds one MemberInfo record.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MemberInfo;

public class MemberInfoDto extends BaseDTO {
    public Content content;

    public static class Content {
        public MemberInfo member_info;
    }
}
