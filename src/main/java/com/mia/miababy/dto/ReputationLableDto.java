/*
 * Wraps a ReputationLableInfo object as the content payload of a response.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ReputationLableInfo;

public class ReputationLableDto extends BaseDTO {

    public ReputationLableInfo content;
}
