/*
 * Declares no members of its own; it only extends BaseApi.
 */
package com.mia.miababy.api;

public final class MiscApi extends BaseApi {
}
