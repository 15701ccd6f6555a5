/*
 * Declares an empty final BaseApi subclass that adds no members.
 */
package com.mia.miababy.api;

public final class PlaceholderApi extends BaseApi {
}
