package com.mia.miababy.api;

/**
 * Constant names are the use-type values for subject lists.
 */
public enum GroupApi$SubjectUseType {
    recommend, // 推荐
    focus, //关注的
    focus_label //关注的标签
}
