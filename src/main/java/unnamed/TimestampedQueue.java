/*
 * A ring buffer of values with long timestamps that doubles its arrays when full. add clears the
 * whole queue when a timestamp is not later than the newest one, so timestamps always increase
 * from head onwards. poll removes the oldest entry; pollUntil drains every entry at or before a
 * time and returns the newest of them. The ring methods cast the fields to long[] and Object[], so
 * they need the no-argument constructor. The other constructors put float arrays in those fields
 * and use head and size as plain ints.
 */
package unnamed;

import java.util.Arrays;

public final class TimestampedQueue {
    // Also hold float arrays when built by the float-array constructors.
    public Object timestamps;
    public Object values;
    public int size;
    public int head;

    public TimestampedQueue() {
        this.timestamps = new long[10];
        this.values = new Object[10];
    }

    public TimestampedQueue(TimestampedQueue other) {
        // head becomes a third of the source's timestamps length, for example 6 gives 2. size is
        // remapped: a source size of 1 gives 5, 2 gives 6, and any other gives 4.
        this.head = ((float[]) other.timestamps).length / 3;
        this.timestamps = CheckUtil.copyFloats((float[]) other.timestamps);
        this.values = CheckUtil.copyFloats((float[]) other.values);
        int otherSize = other.size;
        if (otherSize == 1) {
            this.size = 5;
        } else if (otherSize != 2) {
            this.size = 4;
        } else {
            this.size = 6;
        }
    }

    public TimestampedQueue(int head, float[] timestamps, float[] values, int size) {
        this.head = head;
        // timestamps must be 1.5 times as long as values, e.g. 6 and 4.
        Assertions.checkArgument(timestamps.length * 2L == values.length * 3L);
        this.timestamps = timestamps;
        this.values = values;
        this.size = size;
    }

    public TimestampedQueue(int kind) {
    }

    public final synchronized void add(long timestampUs, Object value) {
        int i;
        if (this.size > 0) {
            // Index of the newest entry; for example, head 8, size 3 and capacity 10 give (8+3-1)
            // % 10 = 0.
            i = (this.head + this.size - 1) % ((Object[]) this.values).length;
            if (timestampUs <= ((long[]) this.timestamps)[i]) {
                // A timestamp equal to or older than the newest one discards the whole queue
                // before adding.
                clear();
            }
        }
        // Must run before the slot index is computed, so that (head + size) lands on a free slot
        // of the current arrays.
        grow();
        int i2 = this.head;
        int i3 = this.size;
        Object[] objArr = (Object[]) this.values;
        i = (i2 + i3) % objArr.length;
        ((long[]) this.timestamps)[i] = timestampUs;
        objArr[i] = value;
        this.size = i3 + 1;
    }

    public final synchronized void clear() {
        this.head = 0;
        this.size = 0;
        // Values are nulled so they can be collected; stale timestamps stay but lie outside size.
        Arrays.fill((Object[]) this.values, null);
    }

    public final void grow() {
        int capacity = ((Object[]) this.values).length;
        if (this.size >= capacity) {
            int newCapacity = capacity * 2;
            long[] newTimestamps = new long[newCapacity];
            Object[] newValues = new Object[newCapacity];
            // Unwraps the ring: head..end is copied first, then 0..head-1, so the oldest entry
            // lands at index 0. With capacity 10 and head 7, indices 7 to 9 become 0 to 2 and
            // indices 0 to 6 become 3 to 9.
            int remainder = capacity - this.head;
            System.arraycopy((long[]) this.timestamps, this.head, newTimestamps, 0, remainder);
            System.arraycopy((Object[]) this.values, this.head, newValues, 0, remainder);
            int head = this.head;
            if (head > 0) {
                System.arraycopy((long[]) this.timestamps, 0, newTimestamps, remainder, head);
                System.arraycopy((Object[]) this.values, 0, newValues, remainder, this.head);
            }
            this.timestamps = newTimestamps;
            this.values = newValues;
            this.head = 0;
        }
    }

    /**
     * With poll true, removes every entry at or before timeUs and returns the last one removed.
     * With poll false, it may also remove the first later entry if that one is closer. For
     * timestamps 10, 20 and 30 at time 26, the deltas are 16, 6 and -4; since 4 < 6, the entry at
     * 30 is removed and returned. At time 22, the delta -8 is not closer than 2, so 20 is
     * returned.
     */
    public final Object pollBefore(long timeUs, boolean poll) {
        Object result = null;
        long bestDelta = Long.MAX_VALUE;
        while (this.size > 0) {
            long delta = timeUs - ((long[]) this.timestamps)[this.head];
            if (delta < 0 && (poll || -delta >= bestDelta)) {
                break;
            }
            result = removeHead();
            bestDelta = delta;
        }
        return result;
    }

    public final synchronized Object poll() {
        return this.size == 0 ? null : removeHead();
    }

    public final synchronized Object pollUntil(long timeUs) {
        return pollBefore(timeUs, true);
    }

    public Object removeHead() {
        // Callers check size first; poll returns null instead of calling this on an empty queue.
        Assertions.checkState(this.size > 0);
        Object result = ((Object[]) this.values)[this.head];
        ((Object[]) this.values)[this.head] = null;
        // Wraps head back to 0 after the last slot.
        this.head = (this.head + 1) % ((Object[]) this.values).length;
        this.size--;
        return result;
    }

    public final synchronized int size() {
        return this.size;
    }
}
