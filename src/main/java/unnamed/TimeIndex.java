/*
 * Wraps one ArrayList used in one of three ways. The cue methods keep SeekPoint2 entries in
 * ascending startTimeUs order, which addCues preserves and the time queries rely on during their
 * linear scans. The header methods treat the list as flattened name, value pairs, which build
 * copies into a String array for Headers. The synchronized lookups scan registered entries in
 * order and return the first match.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One list serves several roles by method set: SeekPoint2 entries for the CuesResolver methods, name/value
 * strings for the header methods, and FactoryEntry or TranscoderEntry items for the lookups.
 * Mixing them in one instance causes ClassCastException.
 */
public final class TimeIndex implements CuesResolver {
    public final ArrayList entries;

    /**
     * The argument only sets the starting capacity: 1 reserves 20 slots, and every other value
     * uses the default.
     */
    public TimeIndex(int i) {
        switch (i) {
            case 1:
                this.entries = new ArrayList(20);
                return;
            case 2:
                this.entries = new ArrayList();
                return;
            case 3:
                this.entries = new ArrayList();
                return;
            case 4:
                this.entries = new ArrayList();
                return;
            case 5:
                this.entries = new ArrayList();
                return;
            default:
                this.entries = new ArrayList();
                return;
        }
    }

    @Override
    public java.util.List getCuesAtTimeUs(long j) {
        // The last entry starting at or before j is the only candidate; its cues apply while j is
        // before its end, or with no limit when the end is the sentinel. With entries [0,5) and
        // [10,open), j=7 gives an empty list and j=12 gives the second entry's cues.
        int findInsertIndex = findInsertIndex(j);
        if (findInsertIndex == 0) {
            ListItemIterator listItemIterator = ImmutableList.EMPTY_ITERATOR;
            return ImmutableObjectArrayList.EMPTY;
        }
        SeekPoint2 seekPoint2 = (SeekPoint2) this.entries.get(findInsertIndex - 1);
        long j2 = seekPoint2.endTimeUs;
        if (j2 == -9223372036854775807L || j < j2) {
            return seekPoint2.cues;
        }
        ListItemIterator listItemIterator2 = ImmutableList.EMPTY_ITERATOR;
        return ImmutableObjectArrayList.EMPTY;
    }

    @Override
    public long getNextCueChangeTimeUs(long j) {
        ArrayList arrayList = this.entries;
        boolean isEmpty = arrayList.isEmpty();
        // Long.MIN_VALUE means no later change exists, including for an empty list.
        long j2 = Long.MIN_VALUE;
        if (isEmpty) {
            return Long.MIN_VALUE;
        }
        if (j < ((SeekPoint2) arrayList.get(0)).startTimeUs) {
            return ((SeekPoint2) arrayList.get(0)).startTimeUs;
        }
        for (int i = 1; i < arrayList.size(); i++) {
            SeekPoint2 seekPoint2 = (SeekPoint2) arrayList.get(i);
            long j3 = seekPoint2.startTimeUs;
            long j4 = seekPoint2.startTimeUs;
            if (j < j3) {
                long j5 = ((SeekPoint2) arrayList.get(i - 1)).endTimeUs;
                // Between two starts, the earlier entry's end is the next change only if it lies
                // after j and before the next start; with j=6, an end of 8 and a next start of 10,
                // the result is 8.
                return (j5 == -9223372036854775807L || j5 <= j || j5 >= j4) ? j4 : j5;
            }
        }
        long j6 = ((SeekPoint2) AppNavigator.lastElement(arrayList)).endTimeUs;
        if (j6 != -9223372036854775807L && j < j6) {
            j2 = j6;
        }
        return j2;
    }

    @Override
    public boolean addCues(SeekPoint2 seekPoint2, long j) {
        long j2 = seekPoint2.startTimeUs;
        // A start equal to the sentinel makes the checked condition false.
        Assertions.checkArgument(j2 != -9223372036854775807L);
        boolean z = false;
        if (j2 <= j) {
            long j3 = seekPoint2.endTimeUs;
            if (j3 == -9223372036854775807L || j < j3) {
                z = true;
            }
        }
        ArrayList arrayList = this.entries;
        int size = arrayList.size() - 1;
        // Insert after the last entry that starts no later than the new one
        while (true) {
            if (size < 0) {
                arrayList.add(0, seekPoint2);
                break;
            }
            if (j2 >= ((SeekPoint2) arrayList.get(size)).startTimeUs) {
                arrayList.add(size + 1, seekPoint2);
                break;
            }
            // The result is true only when the new cue covers j and no entry placed after it has
            // begun by j. With starts 0 and 5 and a new open cue at 3, j=4 returns true but j=6
            // returns false.
            if (((SeekPoint2) arrayList.get(size)).startTimeUs <= j) {
                z = false;
            }
            size--;
        }
        return z;
    }

    @Override
    public void clear() {
        this.entries.clear();
    }

    @Override
    public long getPreviousCueChangeTimeUs(long j) {
        ArrayList arrayList = this.entries;
        // The sentinel is returned for an empty list or for a time before the first start.
        if (!arrayList.isEmpty() && j >= ((SeekPoint2) arrayList.get(0)).startTimeUs) {
            for (int i = 1; i < arrayList.size(); i++) {
                long j2 = ((SeekPoint2) arrayList.get(i)).startTimeUs;
                if (j == j2) {
                    return j2;
                }
                if (j < j2) {
                    SeekPoint2 seekPoint2 = (SeekPoint2) arrayList.get(i - 1);
                    long j3 = seekPoint2.endTimeUs;
                    // The earlier entry's end counts as the previous change once j has reached it;
                    // before that, its start does. With start 2, end 6 and next start 10, j=8
                    // gives 6 and j=4 gives 2.
                    return (j3 == -9223372036854775807L || j3 > j) ? seekPoint2.startTimeUs : j3;
                }
            }
            SeekPoint2 seekPoint22 = (SeekPoint2) AppNavigator.lastElement(arrayList);
            long j4 = seekPoint22.endTimeUs;
            return (j4 == -9223372036854775807L || j < j4) ? seekPoint22.startTimeUs : j4;
        }
        return -9223372036854775807L;
    }

    @Override
    public void discardCuesBeforeTimeUs(long j) {
        int findInsertIndex = findInsertIndex(j);
        if (findInsertIndex == 0) {
            return;
        }
        ArrayList arrayList = this.entries;
        long j2 = ((SeekPoint2) arrayList.get(findInsertIndex - 1)).endTimeUs;
        // The last entry starting at or before j is kept unless it ended before j. With starts 0
        // (end 5) and 10 (end 20), j=12 removes only the first; an end of 11 instead would remove
        // both.
        arrayList.subList(0, j2 == -9223372036854775807L || j2 >= j ? findInsertIndex - 1 : findInsertIndex).clear();
    }

    /**
     * Counts the leading entries that start at or before j, giving size when all do; the count is
     * correct only while the list stays sorted by start.
     */
    public int findInsertIndex(long j) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.entries;
            if (i >= arrayList.size()) {
                return arrayList.size();
            }
            if (j < ((SeekPoint2) arrayList.get(i)).startTimeUs) {
                return i;
            }
            i++;
        }
    }

    public void addHeader(String str, String str2) {
        // getClass throws NullPointerException for a null name or value before anything is added,
        // so no half pair is stored.
        str.getClass();
        str2.getClass();
        ArrayList arrayList = this.entries;
        arrayList.add(str);
        // The value is stored trimmed, as the pair after its name.
        arrayList.add(str2.trim());
    }

    public Headers build() {
        String[] strArr = new String[0];
        return new Headers((String[]) this.entries.toArray(strArr));
    }

    public synchronized DataEncoder findFactory(Class cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            FactoryEntry factoryEntry = (FactoryEntry) this.entries.get(i);
            // The earliest registered entry whose type accepts cls wins; null is returned when
            // none matches.
            if (factoryEntry.type.isAssignableFrom(cls)) {
                return factoryEntry.factory;
            }
        }
        return null;
    }

    public synchronized Transcoder findTranscoder(Class cls, Class cls2) {
        // When cls already is a cls2, CompatFactory.TYPE_10 is returned without scanning;
        // otherwise the first entry that accepts cls and produces a cls2 wins, and no match
        // throws.
        if (cls2.isAssignableFrom(cls)) {
            return CompatFactory.TYPE_10;
        }
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
            if (transcoderEntry.sourceType.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.targetType)) {
                return transcoderEntry.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    public synchronized ArrayList findTranscodeTargets(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // Uses the same matching rule as findTranscoder, but collects every distinct target type
        // in registration order; the assignable case yields only cls2.
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            Iterator it = this.entries.iterator();
            while (it.hasNext()) {
                TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
                if (transcoderEntry.sourceType.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.targetType) && !arrayList.contains(transcoderEntry.targetType)) {
                    arrayList.add(transcoderEntry.targetType);
                }
            }
        }
        return arrayList;
    }

    public void removeHeader(String str) {
        str.getClass();
        int i = 0;
        // Entries are stored as name/value pairs
        while (true) {
            ArrayList arrayList = this.entries;
            if (i >= arrayList.size()) {
                return;
            }
            // Names match case-insensitively. Removing both members of a pair and stepping back 2
            // re-examines the pair that shifted into slot i, so removing "a" from [A,1,B,2,a,3]
            // leaves [B,2].
            if (str.equalsIgnoreCase((String) arrayList.get(i))) {
                arrayList.remove(i);
                arrayList.remove(i);
                i -= 2;
            }
            i += 2;
        }
    }

    public void setHeader(String str, String str2) {
        str.getClass();
        str2.getClass();
        // Both checks run before removeHeader, so if either throws, the existing headers are left
        // unchanged.
        HeaderValidator.checkName(str);
        HeaderValidator.checkValue(str2, str);
        removeHeader(str);
        addHeader(str, str2);
    }
}
