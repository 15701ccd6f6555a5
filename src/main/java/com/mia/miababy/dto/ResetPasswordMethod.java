/*
 * Wraps a ResetMethods object as this response's content payload.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ResetMethods;

public class ResetPasswordMethod extends BaseDTO{

    private static final long serialVersionUID = 1L;
    public ResetMethods content;

}
