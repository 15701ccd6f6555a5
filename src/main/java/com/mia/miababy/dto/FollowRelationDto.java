/*
 * Wraps one FollowRelation as content, with a fixed serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.FollowRelation;

public class FollowRelationDto extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public FollowRelation content;

}
