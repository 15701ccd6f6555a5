/*
 * Wraps a GroupSubject, and updateData runs its updatePoolData when content is non-null.
 */
package com.mia.miababy.dto;

public class GroupSubjectDto extends BaseDTO {
	
	private static final long serialVersionUID = -2713961724067895694L;
	
	public GroupSubject content;

	@Override
	public void updateData() {
		if(this.content != null ){
			this.content.updatePoolData();
		}
	}

}
