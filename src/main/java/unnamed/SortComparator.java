/*
 * One comparator class holds many unrelated orderings, chosen by the mode passed in. Each mode
 * casts both arguments to its own element type, so an instance must only be used on collections of
 * that type. Mode 6 builds further instances with modes 8 and 9 to pick the best spec in each
 * list.
 */
package unnamed;

import com.jalrivik.tv.MainActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Higher priority sorts first, because the arguments are subtracted in reverse.
                return ((AudioTrackConfig) obj2).priority - ((AudioTrackConfig) obj).priority;
            case 1:
                RankedItem item1 = (RankedItem) obj;
                RankedItem item2 = (RankedItem) obj2;
                // Ascending rank, with ties broken by name.
                int compare = Integer.compare(item1.rank, item2.rank);
                return compare == 0 ? item1.name.compareTo(item2.name) : compare;
            case 2:
                // Descending weight, because the arguments are swapped.
                return Integer.compare(((WeightedItem) obj2).weight, ((WeightedItem) obj).weight);
            case 3:
                // -1 sorts before every other value
                Integer num = (Integer) obj;
                Integer num2 = (Integer) obj2;
                if (num.intValue() == -1) {
                    return num2.intValue() == -1 ? 0 : -1;
                }
                if (num2.intValue() == -1) {
                    return 1;
                }
                // For example, -1 against 5 gives -1, 5 against -1 gives 1, and 3 against 7 gives
                // -4.
                return num.intValue() - num2.intValue();
            case 4:
                List list = (List) obj;
                List list2 = (List) obj2;
                // Lists are ordered by the number of their first Title, so an empty list throws.
                return Integer.compare(((Title) list.get(0)).number, ((Title) list2.get(0)).number);
            case 5:
                List list3 = (List) obj;
                List list4 = (List) obj2;
                // Each list is represented by its largest element under ScoredItem's natural
                // order.
                return ((ScoredItem) Collections.max(list3)).compareWith((ScoredItem) Collections.max(list4));
            case 6:
                List list5 = (List) obj;
                List list6 = (List) obj2;
                // Lists are compared in this chain: first their best specs under mode 8 through
                // ItemSpec.compareSpecs, then their sizes, then their best specs under mode 9,
                // with mode 9 also given as the comparator for that step.
                return ComparisonResults.fromSign(ItemSpec.compareSpecs((ItemSpec) Collections.max(list5, new SortComparator(8)), (ItemSpec) Collections.max(list6, new SortComparator(8)))).compareInts(list5.size(), list6.size()).compareWith((ItemSpec) Collections.max(list5, new SortComparator(9)), (ItemSpec) Collections.max(list6, new SortComparator(9)), new SortComparator(9)).priority();
            case 7:
                List list7 = (List) obj;
                List list8 = (List) obj2;
                return ((RankedRow) list7.get(0)).compareWith((RankedRow) list8.get(0));
            case 8:
                return ItemSpec.compareSpecs((ItemSpec) obj, (ItemSpec) obj2);
            case 9:
                ItemSpec spec1 = (ItemSpec) obj;
                ItemSpec spec2 = (ItemSpec) obj2;
                // A single order is used for both keys, and it depends only on spec1: the default
                // order when spec1 is within limits and supported, otherwise its wrapped form.
                SortOrder order = (spec1.withinLimits && spec1.supported) ? DefaultSettings.ORDER : DefaultSettings.ORDER.toWrappedComparator();
                // getClass() acts only as a null check, throwing NullPointerException when details
                // is null.
                spec1.details.getClass();
                return CompareUtil.START.compareWith(spec1.sizeRank, spec2.sizeRank, order).compareWith(spec1.score, spec2.score, order).priority();
            case 10:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Shorter arrays sort first. Arrays of equal length are compared byte by byte as
                // signed values, so a byte of -128 sorts before 127.
                if (bArr.length != bArr2.length) {
                    return bArr.length - bArr2.length;
                }
                for (int i = 0; i < bArr.length; i++) {
                    byte b = bArr[i];
                    byte b2 = bArr2[i];
                    if (b != b2) {
                        return b - b2;
                    }
                }
                return 0;
            case 11:
                // Numeric order when both parse as integers, otherwise text order
                String str = (String) obj;
                String str2 = (String) obj2;
                ActivityConstants defaults = MainActivity.defaults;
                try {
                    // With both parseable, "9" sorts before "10"; if either fails to parse, the
                    // text order puts "10" before "9".
                    return Integer.compare(Integer.parseInt(str), Integer.parseInt(str2));
                } catch (NumberFormatException e) {
                    return str.compareTo(str2);
                }
            case 12:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                try {
                    // The same numeric-then-text order as mode 11.
                    return Integer.compare(Integer.parseInt(str3), Integer.parseInt(str4));
                } catch (NumberFormatException e) {
                    return str3.compareTo(str4);
                }
            case 13:
                // Ascending seq.
                return ((RangeItem) obj).seq - ((RangeItem) obj2).seq;
            case 14:
                // Ascending value; Float.compare places NaN after every number.
                return Float.compare(((RangeItem) obj).value, ((RangeItem) obj2).value);
            case 15:
                SortKey key1 = (SortKey) obj;
                SortKey key2 = (SortKey) obj2;
                // Higher secondaryScore first, then title and then subtitle in ascending order.
                int compare2 = Integer.compare(key2.secondaryScore, key1.secondaryScore);
                if (compare2 == 0) {
                    compare2 = key1.title.compareTo(key2.title);
                    if (compare2 == 0) {
                        return key1.subtitle.compareTo(key2.subtitle);
                    }
                }
                return compare2;
            case 16:
                SortKey key3 = (SortKey) obj;
                SortKey key4 = (SortKey) obj2;
                // Every key is reversed here: higher primaryScore first, then title and subtitle
                // in descending order.
                int compare3 = Integer.compare(key4.primaryScore, key3.primaryScore);
                if (compare3 == 0) {
                    compare3 = key4.title.compareTo(key3.title);
                    if (compare3 == 0) {
                        return key4.subtitle.compareTo(key3.subtitle);
                    }
                }
                return compare3;
            case 17:
                // Ascending by the index of the wrapped item.
                return Integer.compare(((Wrapper) obj).item.index, ((Wrapper) obj2).item.index);
            default:
                // Any other mode, including negative values, orders TimedItem by ascending time.
                return Long.compare(((TimedItem) obj).time, ((TimedItem) obj2).time);
        }
    }
}
