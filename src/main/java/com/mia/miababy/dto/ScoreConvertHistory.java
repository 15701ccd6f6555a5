/*
 * Wraps a ScoreConvertHistoryContent as the content payload and declares an explicit
 * serialVersionUID for serialization.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ScoreConvertHistoryContent;

public class ScoreConvertHistory extends BaseDTO {
	private static final long serialVersionUID = -350832446241546449L;

    public ScoreConvertHistoryContent content;

}
