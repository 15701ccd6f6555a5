/*
 * Wraps a SecondKillListInfo as content and declares an explicit serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SecondKillListInfo;

public class SecondKillListDTO extends BaseDTO {
    private static final long serialVersionUID = 1L;

	public SecondKillListInfo content;
}
