/*
 * Builds ids from an optional namespace plus a dot, then the prefix, then the next value of a
 * static atomic counter shared by all callers.
 */
package anetwork.channel.idgen;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 唯一Id的生成器
 * 
 */
public final class IdGenerator{
	private static AtomicInteger counter = new AtomicInteger(0);

	public static String generateId(final String namespace, final String prefix) {
		final StringBuilder id = new StringBuilder(16);
		if (namespace != null) {
			id.append(namespace);
			id.append('.');
		}
		id.append(prefix);
		// Masking the sign bit keeps the number non-negative after the counter wraps past
		// Integer.MAX_VALUE.
		id.append((counter.incrementAndGet() & 0x7FFFFFFF));

		return id.toString();
	}
}
