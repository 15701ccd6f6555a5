package com.mia.miababy.module.sns.home;

/**
 * What a community page hands the subject widgets of its rows (user info, action bar, praise
 * button) to act for it; the widgets ask nothing of it yet.
 */
public interface SnsActionHandler {
}
