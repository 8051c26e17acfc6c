package unnamed;

public final class TextureFrameSource {
}
