// Stand-in for the old PLDroid streaming SDK (com.pili.pldroid.streaming; not served by Maven Central): the SDK's native library is not there, so it answers that it is not loaded.
package com.pili.pldroid.streaming;

public class SharedLibraryNameHelper {
    private static final SharedLibraryNameHelper INSTANCE = new SharedLibraryNameHelper();

    public static SharedLibraryNameHelper getInstance() {
        return INSTANCE;
    }

    public boolean isLibraryLoaded() {
        return false;
    }
}
