/*
 * Spec tree node: each entry can hold child specs in info, and starts out both selectable and
 * selected.
 */
package com.mia.miababy.model;

import java.util.List;

public class ServiceProductSpecInfo extends MYData{
	private static final long serialVersionUID = -8006754758579996026L;
	public String name,key_id;
	public List<ServiceProductSpecInfo> info;
	public boolean isSelectAble = true;
	public boolean isSelect = true;
}
