/*
 * A named queue task whose runOnce work is chosen by kind. Kind 0 hands the session's listener the
 * settings held in a ValueHolder. Kind 1 hands it a new stream, and on IOException it logs the
 * failure and closes that stream. Any other kind applies received peer settings: it merges them,
 * stores them on the connection, schedules a kind 0 task, writes them through the writer and then
 * moves each open stream's write limit by the change in window size. Every branch returns -1.
 */
package unnamed;

import java.io.IOException;

public final class Http2Task extends NamedTask {
    public final Object argument;
    public final int kind;
    public final Object target;

    public Http2Task(String name, Object target, Object argument, int kind) {
        super(name, true);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // unnamed.NamedTask
    public final long runOnce() {
        switch (kind) {
            case 0:
                ((StreamSession) target).listener.handle((StreamSession) target, (BoundedPool) ((ValueHolder) argument).value);
                return -1L;
            case 1:
                try {
                    ((StreamSession) target).listener.process((StreamChannel) argument);
                    return -1L;
                } catch (IOException e) {
                    PlatformSecurity platformSecurity = PlatformSecurity.platform;
                    PlatformSecurity.platform.getClass();
                    PlatformSecurity.log("Http2Connection.Listener failure for " + ((StreamSession) target).name, 4, e);
                    // If closing the stream fails too, that second error is dropped and the task
                    // still ends normally.
                    try {
                        ((StreamChannel) argument).close(2, e);
                        return -1L;
                    } catch (IOException e2) {
                        return -1L;
                    }
                }
            default:
                // Merges the received settings into the peer settings, sends them on and
                // grows the write limit of every open stream by the change in window size.
                FormatHolder reader = (FormatHolder) target;
                BoundedPool peerSettings = (BoundedPool) argument;
                // The holder is filled in under the locks and is shared with the kind 0 task
                // scheduled below, which reads its value when it runs.
                ValueHolder settings = new ValueHolder(0);
                StreamSession connection = (StreamSession) reader.owner;
                long windowUpdateIncrement;
                StreamChannel[] streamsToUpdate;
                // The writer lock is taken before the connection lock and held through both the
                // settings swap and the applySettings write, so no other code that locks the
                // writer can write between them.
                synchronized (connection.writer) {
                    synchronized (connection) {
                        BoundedPool oldPeerSettings = connection.peerSettings;
                        BoundedPool mergedSettings = new BoundedPool(10, (char) 0);
                        oldPeerSettings.getClass();
                        // Bit i of setBits marks slot i as set. Old values are copied first, so
                        // any slot the new settings also set is overwritten: old slot 7 = 100 and
                        // new slot 7 = 200 gives 200, and a slot set only in the old settings is
                        // kept.
                        for (int i2 = 0; i2 < 10; i2++) {
                            if (((1 << i2) & oldPeerSettings.setBits) != 0) {
                                mergedSettings.set(i2, ((int[]) oldPeerSettings.values)[i2]);
                            }
                        }
                        for (int i3 = 0; i3 < 10; i3++) {
                            if (((1 << i3) & peerSettings.setBits) != 0) {
                                mergedSettings.set(i3, ((int[]) peerSettings.values)[i3]);
                            }
                        }
                        settings.value = mergedSettings;
                        // The delta is taken in long arithmetic; an old window of 65535 and a new
                        // one of 1048576 give an increment of 983041.
                        windowUpdateIncrement = (long) mergedSettings.windowSize() - oldPeerSettings.windowSize();
                        // Streams are copied into an array only when the window changed and
                        // streams exist, so the per-stream updates below can run after both locks
                        // are released.
                        streamsToUpdate = windowUpdateIncrement != 0 && !connection.streams.isEmpty() ? (StreamChannel[]) connection.streams.values().toArray(new StreamChannel[0]) : null;
                        BoundedPool boundedPool = (BoundedPool) settings.value;
                        boundedPool.getClass();
                        connection.peerSettings = boundedPool;
                        connection.taskQueue.schedule(new Http2Task(String.valueOf(connection.name).concat(" onSettings"), connection, settings, 0), 0L);
                    }
                    try {
                        connection.writer.applySettings((BoundedPool) settings.value);
                    } catch (IOException e3) {
                        // A failure to write the settings closes the whole connection with the
                        // caught exception.
                        connection.close(2, 2, e3);
                    }
                }
                if (streamsToUpdate != null) {
                    int length = streamsToUpdate.length;
                    for (int i4 = 0; i4 < length; i4++) {
                        StreamChannel stream = streamsToUpdate[i4];
                        // Each stream is locked on its own. notifyAll runs only when the limit
                        // grows, since only then can a thread waiting on that stream's monitor
                        // make progress.
                        synchronized (stream) {
                            stream.writeLimit += windowUpdateIncrement;
                            if (windowUpdateIncrement > 0) {
                                stream.notifyAll();
                            }
                        }
                    }
                }
                return -1L;
        }
    }
}
