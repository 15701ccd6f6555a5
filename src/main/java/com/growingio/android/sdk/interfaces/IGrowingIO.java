package com.growingio.android.sdk.interfaces;

import com.growingio.cp_annotation.Bindable;

/**
 * 最外层接口，合并 {@link IGIOCDP}, {@link IGIOCore}
 */
public interface IGrowingIO extends IGIOCDP, IGIOCore, Bindable {
}
