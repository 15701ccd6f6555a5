// Stand-in for android-transcoder's output format presets (net.ypresto.androidtranscoder; not served by Maven Central; names as the app's decompiled code names them): the preset the app passes.
package net.ypresto.androidtranscoder.a;

public final class f {
    /** The one preset the app uses. */
    public static final f d = new f();

    private f() {
    }
}
