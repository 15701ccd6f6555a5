/*
 * Response wrapper whose Content carries one int mibean value.
 */
package com.mia.miababy.dto;

public class MemberExchangeDTO extends BaseDTO {
    public Content content;

    public class Content {
        public int mibean;
    }
}
