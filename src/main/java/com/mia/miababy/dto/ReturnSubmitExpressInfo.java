/*
 * Response whose content holds only a string return_id, with no post-processing.
 */
package com.mia.miababy.dto;

public class ReturnSubmitExpressInfo extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ReturnExpressCoder content;

    public static class ReturnExpressCoder {
        public String return_id;
    }

}
