package com.mia.miababy.utils;

import com.mia.miababy.application.AppInitializer;

public final class ClientProvider {

	private static com.b.a.f client;

    public static com.b.a.f getClient() {
        com.b.a.f c = ClientProvider.client;
        if (c == null) {
            c = new com.b.a.f.a_2(AppInitializer.getApplication()).a().b().c();
            ClientProvider.client = c;
        }
        return c;
    }

}
