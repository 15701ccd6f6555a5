package com.mia.miababy.module.personal.member;

/**
 * A screen that can load the member's info again.
 */
public interface MemberInfoRefresher {
    void refresh();
}
