/*
 * Keeps weighted float samples whose total weight is cut down to at most maxWeight after each add,
 * and reports their weighted median. addSample sorts with BY_INDEX and trims weight from the front
 * of that order. getPercentile re-sorts with BY_VALUE, and sortOrder skips re-sorting when the
 * same kind of call repeats. Up to five evicted RangeItem objects are kept in freeList for reuse.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class PercentileTracker {
    public static final SortComparator BY_INDEX = new SortComparator(13);
    public static final SortComparator BY_VALUE = new SortComparator(14);
    public int freeCount;
    public final RangeItem[] freeList;
    public final int maxWeight;
    public int nextSeq;
    public final ArrayList samples;
    /**
     * -1 until the first sort, then 1 after a BY_INDEX sort and 0 after a BY_VALUE sort.
     */
    public int sortOrder = -1;
    public int totalWeight;

    public PercentileTracker(int i) {
        this.maxWeight = i;
        this.freeList = new RangeItem[5];
        this.samples = new ArrayList();
    }

    public final void addSample(float f, int i) {
        int i2 = this.sortOrder;
        ArrayList arrayList = this.samples;
        if (i2 != 1) {
            Collections.sort(arrayList, BY_INDEX);
            this.sortOrder = 1;
        }
        int i3 = this.freeCount;
        RangeItem[] rangeItemArr = this.freeList;
        // Reuse a recycled sample when one is available
        RangeItem rangeItem = i3 > 0 ? rangeItemArr[--this.freeCount] : new RangeItem();
        int i4 = this.nextSeq;
        this.nextSeq = i4 + 1;
        rangeItem.seq = i4;
        rangeItem.weight = i;
        rangeItem.value = f;
        arrayList.add(rangeItem);
        this.totalWeight += i;
        // Drop weight from the oldest samples until the total fits the maximum
        while (true) {
            int i5 = this.totalWeight;
            int i6 = this.maxWeight;
            if (i5 <= i6) {
                return;
            }
            // With maxWeight 10, a total of 8 and a new weight of 5, the excess is 3. A front
            // sample of weight 2 is removed, leaving 11; the next front sample, of weight 4, is
            // cut to 3, leaving 10.
            int i7 = i5 - i6;
            RangeItem rangeItem2 = (RangeItem) arrayList.get(0);
            int i8 = rangeItem2.weight;
            if (i8 <= i7) {
                this.totalWeight -= i8;
                arrayList.remove(0);
                int i9 = this.freeCount;
                // Evicted items beyond the five slots are not kept.
                if (i9 < 5) {
                    this.freeCount = i9 + 1;
                    rangeItemArr[i9] = rangeItem2;
                }
            } else {
                rangeItem2.weight = i8 - i7;
                this.totalWeight -= i7;
            }
        }
    }

    public final float getPercentile() {
        int i = this.sortOrder;
        ArrayList arrayList = this.samples;
        if (i != 0) {
            Collections.sort(arrayList, BY_VALUE);
            this.sortOrder = 0;
        }
        // Returns the first value, in BY_VALUE order, at which cumulative weight reaches half the
        // total: with weights 1 then 3 on values 2.0 and 5.0, half is 2, reached at 5.0. An empty
        // list gives NaN.
        float f = 0.5f * this.totalWeight;
        int i2 = 0;
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            RangeItem rangeItem = (RangeItem) arrayList.get(i3);
            i2 += rangeItem.weight;
            if (i2 >= f) {
                return rangeItem.value;
            }
        }
        return arrayList.isEmpty() ? Float.NaN : ((RangeItem) arrayList.get(arrayList.size() - 1)).value;
    }
}
