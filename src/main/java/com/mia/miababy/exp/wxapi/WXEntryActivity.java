/*
 * Subclasses com.mia.miababy.wxapi.WXEntryActivity under this package, adding no members.
 */
package com.mia.miababy.exp.wxapi;

public class WXEntryActivity extends com.mia.miababy.wxapi.WXEntryActivity {

}
