// Stand-in for android-transcoder's output format presets (net.ypresto.androidtranscoder; not served by Maven Central; the decompiled code's a.f.d, named after the library's format strategies): the preset the app passes.
package net.ypresto.androidtranscoder.format;

public final class MediaFormatStrategy {
    /** The one preset the app uses. */
    public static final MediaFormatStrategy EXPORT_PRESET = new MediaFormatStrategy();

    private MediaFormatStrategy() {
    }
}
