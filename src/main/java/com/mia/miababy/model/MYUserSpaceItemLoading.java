/*
 * Loading or empty-state list item for user space pages. It is built from a MYItemLoading status
 * plus either an empty-text resource ID or a literal empty text. Setters add an optional button
 * text ID, a link text ID and the URL the button opens.
 */
package com.mia.miababy.model;

public class MYUserSpaceItemLoading extends MYItemLoading{
	
	private static final long serialVersionUID = 1L;
	
	public int btnTextId;//按钮文字的资源ID
	public String linkUrl;//按钮的跳转地址
	public int linkTextId;//按钮连接文字的Id
	
	public MYUserSpaceItemLoading(MYItemLoading.Status status, int emptyResId) {
		super(status);
		this.emptyResId = emptyResId;
	}
	
	public MYUserSpaceItemLoading(MYItemLoading.Status status, String emptyText) {
		super(status);
		this.emptyText = emptyText;
	}

	public MYUserSpaceItemLoading(MYItemLoading.Status status) {
		super(status);
	}
	
	/**
	 * Sets only the button text, leaving any earlier link text ID unchanged.
	 */
	public void setItemLoadingBtn(int btnTextId) {
		this.btnTextId = btnTextId;
	}
	
	public void setItemLoadingBtn(int btnTextId, int linkTextId) {
		this.btnTextId = btnTextId;
		this.linkTextId = linkTextId;
	}
	
	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

}
