/*
 * Empty callback type that store rows keep; StoreCancelCallback null-checks it.
 */
package com.mia.miababy.module.personal.favorite;

public interface CancelCollectListener {
}
