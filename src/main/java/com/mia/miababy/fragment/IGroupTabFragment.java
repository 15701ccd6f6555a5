/*
 * Declares a single callback that hands a posted MYSubject to an implementing fragment.
 */
package com.mia.miababy.fragment;

import com.mia.miababy.model.MYSubject;

public interface IGroupTabFragment {
	public void onPostSubject(MYSubject subject);
}
