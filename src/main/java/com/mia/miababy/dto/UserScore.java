/*
 * Response type whose content is one MYScoreInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYScoreInfo;

public class UserScore extends BaseDTO {

	private static final long serialVersionUID = 4434782158512210905L;

	public MYScoreInfo content;
}
