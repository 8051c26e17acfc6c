/*
 * Holds the collaborators of one playback setup. The constructor creates the event bus, throttle
 * and scheduler and fixes bufferSize at 4; the other fields start null and are assigned by whoever
 * builds the player.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.util.List;

public final class PlaybackComponents
{
	public final EventBus eventBus;
	public final Throttle throttle;
	public PlayerListener playerListener;
	
	public final Scheduler scheduler;
	
	public final int bufferSize;
	public ExecutorServiceCompat audioSink;
	public ExecutorServiceCompat videoSink;
	public ExecutorServiceCompat subtitleSink;
	public CompatFactory drmManager;
	public TrackSelector trackSelector;
	public Clock clock;
	public BitmapPool renderer;
	public Loader loader;
	public List pendingTasks;
	
	public Callback mediaSource;
	
	public PlaybackComponents()
	{
		eventBus = new EventBus();
		
		throttle = new Throttle(1);
		
		bufferSize = 4;
		scheduler = new Scheduler(21);
	}
}
