/*
 * Holds one module cell: a picture and a jump address.
 */
package com.mia.miababy.model;

public class GrouponModuleCell extends MYData {

    public MYImage pic;
    public String jump_url;

	@Override
	public String toString() {
		return "GrouponModuleCell{" +
				"pic=" + pic.getUrl() +
				", jump_url='" + jump_url + '\'' +
				'}';
	}
}
