package unnamed;

/** Whether a codec supports a size for a capability (codec type, capability, width, height, max width). */
public interface CodecSizeSupport {
    boolean a(int codecType, int capability, int width, int height, int maxWidth);
}
