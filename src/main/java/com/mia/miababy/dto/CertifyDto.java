/*
 * Response carrying a record id and the truename and id_number strings.
 */
package com.mia.miababy.dto;

public class CertifyDto extends BaseDTO {

    public Content content;

    public class Content {
        public String id;
        public String truename;
        public String id_number;
    }
}
