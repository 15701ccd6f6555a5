/*
 * Wraps one CollectStoreListContent as content, with a fixed serialVersionUID for Java
 * serialization.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CollectStoreListContent;

public class CollectStoreList extends BaseDTO {

	private static final long serialVersionUID = -8691745711072385182L;

	public CollectStoreListContent content;
}
