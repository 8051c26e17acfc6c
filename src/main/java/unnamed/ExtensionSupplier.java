package unnamed;

import java.lang.reflect.Constructor;

/**
 * Finds an optional extractor extension by reflection: kind 25 the FLAC extension, 26 MIDI. An
 * extension not in the app gives no constructor.
 */
public final class ExtensionSupplier {
    public final int kind;

    public ExtensionSupplier(int kind) {
        this.kind = kind;
    }

    public Constructor<?> getConstructor() {
        String name = this.kind == 25 ? "androidx.media3.decoder.flac.FlacExtractor" : "androidx.media3.decoder.midi.MidiExtractor";
        try {
            Class<?> cls = Class.forName(name);
            // The FLAC extension is only usable when its native library loaded.
            if (this.kind == 25 && !Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                return null;
            }
            return this.kind == 25 ? cls.getConstructor(int.class) : cls.getConstructor();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
