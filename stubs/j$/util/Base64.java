// Stand-in for the Java 8 desugaring library's j$ names: each member forwards to java.*.
package j$.util;

public final class Base64 {
    private Base64() {}

    public static java.util.Base64.Decoder getUrlDecoder() {
        return java.util.Base64.getUrlDecoder();
    }
}
