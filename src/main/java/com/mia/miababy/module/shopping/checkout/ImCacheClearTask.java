/*
 * Runnable that calls RongImManager.disconnect; the logout listener posts it with a three-second
 * delay.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.module.live.im.RongImManager;

final class ImCacheClearTask implements Runnable {
	@Override
	public final void run() {
		RongImManager.disconnect();
	}
}
