/*
 * Contract for scaling an array of float values by a given factor.
 */
package unnamed;

public interface VolumeScaler {
    void scaleVolume(float values[], float factor);
}
