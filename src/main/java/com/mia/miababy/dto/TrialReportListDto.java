/*
 * Response holder for trial reports, delivered as a list of MYSubject entries inside content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

/**
 * 试用报告列表
 */
public class TrialReportListDto extends BaseDTO {
    public Content content;
    public class Content{
        public ArrayList<MYSubject> trial_report_lists;
    }
}
