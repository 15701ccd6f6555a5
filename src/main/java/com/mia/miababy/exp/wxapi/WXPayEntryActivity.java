/*
 * Subclasses com.mia.miababy.wxapi.WXPayEntryActivity under this package, adding no members.
 */
package com.mia.miababy.exp.wxapi;

public class WXPayEntryActivity extends com.mia.miababy.wxapi.WXPayEntryActivity {
}
