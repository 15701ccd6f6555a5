/*
 * Response whose content is a GroupListContent; updateData forwards to its updatePoolData and does
 * nothing when content is null.
 */
package com.mia.miababy.dto;

public class GroupList extends BaseDTO {

    private static final long serialVersionUID = -2277001142717469967L;

    public GroupListContent content;

    @Override
    public void updateData() {
        if(this.content != null) {
            this.content.updatePoolData();
        }
    }
}
