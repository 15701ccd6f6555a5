/*
 * Lazily creates one shared HttpProxyCacheServer for the application and hands the same instance
 * to every later caller; its cache is capped at 1 GiB (1024 * 1024 * 1024 bytes) and 20 files.
 */
package com.mia.miababy.utils;

import com.mia.miababy.application.AppInitializer;

public final class ClientProvider {

	private static com.danikula.videocache.HttpProxyCacheServer client;

    public static com.danikula.videocache.HttpProxyCacheServer getClient() {
        com.danikula.videocache.HttpProxyCacheServer c = ClientProvider.client;
        if (c == null) {
            c = new com.danikula.videocache.HttpProxyCacheServer.Builder(AppInitializer.getApplication()).maxCacheSize(1024 * 1024 * 1024).maxCacheFilesCount(20).build();
            ClientProvider.client = c;
        }
        return c;
    }

}
