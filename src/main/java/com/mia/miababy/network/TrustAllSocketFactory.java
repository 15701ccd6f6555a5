/*
 * Builds a new TLS SSLContext on each call and returns its socket factory. Passing null key and
 * trust managers to init makes JSSE use the platform defaults. Any exception is swallowed and
 * leaves null, which callers must check for.
 */
package com.mia.miababy.network;

import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * 自定义SSLSocketFactory
 */
final class TrustAllSocketFactory {
	
	/**
	 * 创建使用系统默认证书校验的factory
	 * @return SSLSocketFactory实例, 失败时返回null
	 */
	static SSLSocketFactory createTrustAllSocketFactory() {
		SSLSocketFactory socketFactory = null;
		try {
			final SSLContext context = SSLContext.getInstance("TLS");
	        final SecureRandom secureRandom = new SecureRandom();
	        context.init(null, null, secureRandom);
	        socketFactory = context.getSocketFactory();
		} catch (Exception e) {
		}
		return socketFactory;
	}
}
