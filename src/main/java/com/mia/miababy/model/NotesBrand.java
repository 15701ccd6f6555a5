package com.mia.miababy.model;

import com.mia.miababy.module.sns.search.TextCheckButton;

/**
 * A brand entry that convert turns into a TextCheckButton.CheckItem. The new item takes the
 * inherited id as its value, the name as its text and the position as its index.
 */
public class NotesBrand extends MYData {
	private static final long serialVersionUID = 1L;
	
	public String name;
	public int position;

	public TextCheckButton.CheckItem convert() {
		TextCheckButton.CheckItem checkItem = new TextCheckButton.CheckItem();
		checkItem.value = this.id;
		checkItem.text = this.name;
		checkItem.index = this.position;
		
		return checkItem;
	}

}
