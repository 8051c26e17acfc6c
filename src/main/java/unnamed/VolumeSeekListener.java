/*
 * Sets the music stream's volume straight from the slider's progress on every change, whether the
 * user or code moved it, and shows that level against the slider's maximum.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.TextView;

/** Volume slider: moving it sets the music stream (3) and updates the "Volume: n / max" label. */
public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioManager audioManager;
    public final TextView label;

    public VolumeSeekListener(AudioManager audioManager, TextView label) {
        this.audioManager = audioManager;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used unscaled as the volume index, so the slider's maximum must match the
        // stream's. Flags 0 sets the volume without the system's volume UI.
        audioManager.setStreamVolume(3, progress, 0);
        label.setText("Volume: " + progress + " / " + seekBar.getMax());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
