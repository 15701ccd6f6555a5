// Stand-in for PhotoDraweeView's photo tap listener (package photodraweeview as the app's decompiled code names it; me.relex's library, not served by Maven Central; member name as the code names it): told of a single tap on the photo.
package photodraweeview;

public interface d {
    void a();
}
