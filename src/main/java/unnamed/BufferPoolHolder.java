/*
 * Start/stop contract whose constant pool is a single shared PlatformSupport built with 20.
 */
package unnamed;

public interface BufferPoolHolder {
    public static final PlatformSupport pool = new PlatformSupport(20);

    void start();

    void stop();
}
