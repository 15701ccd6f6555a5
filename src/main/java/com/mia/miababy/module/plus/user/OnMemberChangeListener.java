package com.mia.miababy.module.plus.user;

import com.mia.miababy.model.PlusMemberItem;

/**
 * 成员选中状态改变时触发
 */
public interface OnMemberChangeListener {
    /**
     * @param item 发生变化的item
     * @param isCheck 选中/未选中状态
     */
    void onMemberChanged(PlusMemberItem item, boolean isCheck);
}
