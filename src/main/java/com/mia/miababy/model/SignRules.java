package com.mia.miababy.model;

import com.mia.miababy.dto.BaseDTO;

public class SignRules extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public MYSignRules content;
}
