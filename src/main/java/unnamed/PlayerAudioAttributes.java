/*
 * Holds one Media3 AudioAttributes and hands it out in the platform wrapper form. Equality and
 * hashing follow the wrapped value.
 */
package unnamed;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;

/** How the player's sound is used: a real Media3 AudioAttributes, for media playback. */
public final class PlayerAudioAttributes {
    public static final PlayerAudioAttributes DEFAULT = new PlayerAudioAttributes(AudioAttributes.DEFAULT);
    public final AudioAttributes attributes;

    public PlayerAudioAttributes(AudioAttributes attributes) {
        this.attributes = attributes;
    }

    public PlayerAudioAttributes(int contentType) {
        // The usage is always media; only the content type comes from the caller.
        this(new AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(contentType).build());
    }

    public final AudioAttributes.AudioAttributesV21 toPlatform() {
        // Media3 builds and caches the platform form on its own object, so repeated calls go
        // through that value.
        return attributes.getAudioAttributesV21();
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal when their attributes are, so equal settings built separately
        // compare equal, and hashCode below agrees with this.
        return obj instanceof PlayerAudioAttributes && attributes.equals(((PlayerAudioAttributes) obj).attributes);
    }

    @Override
    public final int hashCode() {
        return attributes.hashCode();
    }
}
