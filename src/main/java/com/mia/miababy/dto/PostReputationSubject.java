/*
 * BaseDTO subclass whose private content wraps one MYSubject as koubei_info; its updateData
 * override does no work.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

public class PostReputationSubject extends BaseDTO {
    private static final long serialVersionUID = -8194787576630764617L;
    private ReputationSubject content;

    private class ReputationSubject {
        public MYSubject koubei_info;
    }

    @Override
    public void updateData() {

    }

}
