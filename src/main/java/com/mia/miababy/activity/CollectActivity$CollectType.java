/*
 * Names the three kinds of favorites that CollectActivity shows as tabs.
 */
package com.mia.miababy.activity;

public enum CollectActivity$CollectType {
	Product, Brand, Store
}
