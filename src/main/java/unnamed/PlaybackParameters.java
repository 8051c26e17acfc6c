package unnamed;

import java.util.Locale;

/** Playback speed and pitch. */
public final class PlaybackParameters
{
  /** Normal speed and natural pitch. */
  public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0F, 1.0F);

  static {
    DeviceUtil.toKey(0);
    DeviceUtil.toKey(1);
  }

  /** The factor by which playback is sped up. Greater than 0. */
  public final float speed;

  /** The factor applied to the audio pitch. Greater than 0. */
  public final float pitch;

  /** The speed multiplied by 1000, rounded. */
  public final int scaledUsPerMs;

  /**
   * Creates a new playback parameters instance with the given speed and pitch.
   *
   * @param speed The factor by which playback will be sped up. Must be greater than 0.
   * @param pitch A factor to change the pitch independent of the speed. Must be greater than 0.
   */
  public PlaybackParameters(float speed, float pitch) {
    Checks.checkArgument(speed > 0.0F);
    Checks.checkArgument(pitch > 0.0F);
    this.speed = speed;
    this.pitch = pitch;
    // Example: speed 1.25 gives 1250, and speed 0.5 gives 500.
    scaledUsPerMs = Math.round(speed * 1000.0F);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    PlaybackParameters other = (PlaybackParameters) obj;
    // Exact float comparison. hashCode uses the raw bits of the same two fields, so equal objects
    // hash alike.
    return speed == other.speed && pitch == other.pitch;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + Float.floatToRawIntBits(speed);
    result = 31 * result + Float.floatToRawIntBits(pitch);
    return result;
  }

  @Override
  public String toString() {
    // Locale.US keeps a dot as the decimal separator on any device. Speed 1.5 prints as "1.50".
    return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", speed, pitch);
  }
}
