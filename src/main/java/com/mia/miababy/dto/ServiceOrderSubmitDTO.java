/*
 * Response whose content holds only a string return_id, with an explicit serialVersionUID.
 */
package com.mia.miababy.dto;

/**
 * 零账户提交退款信息；
 */
public class ServiceOrderSubmitDTO extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ServiceOrderSubmitWrapper content;

    public static class ServiceOrderSubmitWrapper {
        public String return_id ;
    }
}
