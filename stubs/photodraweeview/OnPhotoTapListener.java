// Stand-in for PhotoDraweeView's photo tap listener (package photodraweeview as the app's decompiled code names it; me.relex's library, not served by Maven Central; the decompiled d.a() named after the library's OnPhotoTapListener.onPhotoTap): told of a single tap on the photo.
package photodraweeview;

public interface OnPhotoTapListener {
    void onPhotoTap();
}
