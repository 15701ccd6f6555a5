/*
 * Response wrapper whose Content carries two strings, tn and mode.
 */
package com.mia.miababy.dto;

public class MiaUnionPayDto extends BaseDTO {
    public Content content;

    public class Content {
        public String tn;
        public String mode;
    }


}
