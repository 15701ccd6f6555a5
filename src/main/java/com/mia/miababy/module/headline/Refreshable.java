/*
 * Contract for objects that offer a single reload() call with no arguments and no result.
 */
package com.mia.miababy.module.headline;

public interface Refreshable {

	void reload();
}
