/*
 * Holds one group-buy page module: its type and its cells. toString gives a readable dump.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class GrouponModule extends MYData {

    public int module_type;
    public ArrayList<GrouponModuleCell> module_cell_list;

	@Override
	public String toString() {
		// Prints the cells through the list's own toString, which calls each cell's toString.
		return "GrouponModule{" +
				"module_type=" + module_type +
				", module_cell_list=" + module_cell_list +
				'}';
	}
}
