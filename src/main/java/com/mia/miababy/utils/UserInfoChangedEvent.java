package com.mia.miababy.utils;

/**
 * Event of a changed user profile (CompleteUserIndoActivity, on a saved profile); carries nothing.
 */
public final class UserInfoChangedEvent {
}
