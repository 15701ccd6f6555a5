/*
 * Response wrapper whose content is a single MiaGroupNew object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MiaGroupNew;

public class MiaGroupNewDto extends BaseDTO {
    public MiaGroupNew content;
}
