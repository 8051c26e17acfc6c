/*
 * Holds the settings used to build a player: suppliers bound to the activity, seek steps, speed
 * control, timeouts, audio attributes and the looper. Every value is set in the constructor; only
 * the three ValueSupplier fields and built can change later.
 */
package unnamed;

import android.os.Looper;

import com.jalrivik.tv.MainActivity;

public final class PlayerSettings {
    public final Clock clock;
    public final SeekSettings seekSettings;
    public final long seekBackMs;
    public final long seekForwardMs;
    public final long previousThresholdMs;
    public final SpeedControl speedControl;
    public final long releaseTimeoutMs;
    public final long detachTimeoutMs;
    public final boolean diagnostics;
    public final Looper looper;
    public final int scalingMode;
    public final boolean lazyPreparation;
    public final PlayerAudioAttributes attributes;
    public boolean built;
    public final String name;
    public final int priority;
    public final MainActivity activity;
    public ValueSupplier renderersFactorySupplier;
    public ValueSupplier mediaSourceFactorySupplier;
    public ValueSupplier loadControlSupplier;
    public final ContextSupplier videoFactory;
    public final ContextSupplier meterFactory;

    public PlayerSettings(MainActivity context) {
        // Each ContextSupplier wraps the same activity and gets its own kind number, which chooses
        // what it supplies.
        ContextSupplier rendererFactory = new ContextSupplier(context, 1);
        ContextSupplier sourceFactory = new ContextSupplier(context, 2);
        ContextSupplier videoSupplier = new ContextSupplier(context, 3);
        SimpleSupplier controlFactory = new SimpleSupplier(1);
        ContextSupplier meterSupplier = new ContextSupplier(context, 4);
        this.activity = context;
        this.renderersFactorySupplier = rendererFactory;
        this.mediaSourceFactorySupplier = sourceFactory;
        this.videoFactory = videoSupplier;
        this.loadControlSupplier = controlFactory;
        this.meterFactory = meterSupplier;
        this.clock = Clock.DEFAULT;
        this.seekSettings = SeekSettings.DEFAULT;
        // Seeking back moves 5 s and seeking forward 15 s; 3 s is kept as the previous threshold.
        this.seekBackMs = 5000L;
        this.seekForwardMs = 15000L;
        this.previousThresholdMs = 3000L;
        // The speed control limits are 20 ms and 500 ms, converted to microseconds before use.
        this.speedControl = new SpeedControl(DeviceUtil.msToUs(20L), DeviceUtil.msToUs(500L));
        this.releaseTimeoutMs = 500L;
        this.detachTimeoutMs = 2000L;
        this.diagnostics = true;
        this.name = "";
        this.priority = -1000;
        Looper myLooper = Looper.myLooper();
        // Uses the looper of the constructing thread when it has one and falls back to the main
        // looper, so building on a thread without a looper still gives a usable looper.
        this.looper = myLooper == null ? Looper.getMainLooper() : myLooper;
        this.attributes = PlayerAudioAttributes.DEFAULT;
        this.scalingMode = 1;
        this.lazyPreparation = true;
    }
}
