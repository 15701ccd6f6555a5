package com.growingio.android.sdk.interfaces;

import com.growingio.cp_annotation.Bindable;

/**
 * 合并 <code>ICfgCDP</code> 和 <code>ICfgCore</code>
 */
public interface IConfiguration extends ICfgCDP, ICfgCore, Bindable {
}
