/*
 * Response DTO whose content field holds the parsed skin test report.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SkinTestReportInfo;

public class SkinTestReportInfoDTO extends BaseDTO{
    public SkinTestReportInfo content;
}
