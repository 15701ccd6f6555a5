/*
 * Upload data: the picture type, the resource id and the timestemp string.
 */
package com.mia.miababy.model;

public class MYUploadInfo extends MYData {
	private static final long serialVersionUID = -660441474214842755L;
	public UploadPicType type;
	public String resource_id;
	public String timestemp;

}
