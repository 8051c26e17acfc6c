/*
 * Sets spatialization behavior value 0 on the caller's AudioAttributes builder, changing it in
 * place.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    public static void disableSpatialization(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(0);
    }
}
