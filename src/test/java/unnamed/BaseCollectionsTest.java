package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseCollectionsTest {

    /** The builder DispatchAdapter.buildTracks fills: past its first capacity, and appended to after build. */
    @Test
    public void builtListIsIndexedBoundedAndUnmodifiable() {
        ArrayBuilder builder = ImmutableLists.builder();
        for (String s : new String[]{"a", "b", "c", "d", "e"}) {
            builder.append(s);
        }
        List list = builder.build();
        builder.append("f");
        assertEquals(Arrays.asList("a", "b", "c", "d", "e"), list);
        assertEquals(5, list.size());
        assertEquals("e", list.get(4));
        assertEquals(2, list.indexOf("c"));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(5));
        assertThrows(IndexOutOfBoundsException.class, () -> list.get(-1));
        assertThrows(UnsupportedOperationException.class, () -> list.add("x"));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, "x"));
        assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
        Iterator it = list.iterator();
        it.next();
        assertThrows(UnsupportedOperationException.class, it::remove);
        assertEquals(6, builder.build().size());
        assertSame(ImmutableObjectArrayList.EMPTY, ImmutableLists.builder().build());
    }

    /** One pair (no table), a few (byte table) and hundreds (short table). */
    @Test
    public void copiedMapAnswersLookupsAndRefusesChange() {
        LinkedHashMap source = new LinkedHashMap();
        source.put("a", 1);
        source.put("b", 2);
        source.put("c", 3);
        ImmutableMap map = ImmutableMap.copyOf(source);
        assertEquals(3, map.size());
        assertEquals(2, map.get("b"));
        assertNull(map.get("z"));
        assertTrue(map.containsKey("c"));
        assertFalse(map.containsKey("z"));
        assertTrue(map.containsValue(3));
        assertEquals("{a=1, b=2, c=3}", map.toString());
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(map.keySet().toArray()));
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(map.values().toArray()));
        assertEquals(new HashMap(source), map);
        assertEquals(source.hashCode(), map.hashCode());
        assertSame(map, ImmutableMap.copyOf(map));
        assertThrows(UnsupportedOperationException.class, () -> map.put("d", 4));
        assertThrows(UnsupportedOperationException.class, () -> map.remove("a"));
        assertThrows(UnsupportedOperationException.class, map::clear);
        assertThrows(UnsupportedOperationException.class, () -> map.entrySet().clear());

        assertEquals("v", ImmutableMap.copyOf(Map.of("k", "v")).get("k"));
        HashMap big = new HashMap();
        for (int i = 0; i < 300; i++) {
            big.put("key" + i, i);
        }
        ImmutableMap bigMap = ImmutableMap.copyOf(big);
        for (int i = 0; i < 300; i++) {
            assertEquals(i, bigMap.get("key" + i));
        }
        assertNull(bigMap.get("key300"));
    }

    /** LiveTvScreen's schedule cache: access order, 48 entries at most. */
    @Test
    public void scheduleCacheEvictsTheLeastRecentlyUsed() {
        LruMap cache = new LruMap(48, 0.75f, true, 1);
        for (int i = 0; i < 48; i++) {
            cache.put(i, "epg" + i);
        }
        cache.get(0);
        cache.put(48, "epg48");
        assertEquals(48, cache.size());
        assertTrue(cache.containsKey(0));
        assertFalse(cache.containsKey(1));
        LruMap small = new LruMap(4, 0.75f, false, 0);
        for (int i = 0; i < 6; i++) {
            small.put(i, i);
        }
        assertEquals(Arrays.asList(2, 3, 4, 5), Arrays.asList(small.keySet().toArray()));
    }

    /** A layout's saved state over an empty super state, through Parcel twice. */
    @Test
    public void savedStateSurvivesTheParcel() {
        Bundle layout = new Bundle();
        layout.putInt("anchor", 7);
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(null, 0);
        parcel.writeParcelable(layout, 0);
        parcel.setDataPosition(0);
        ClassLoaderParcelable state = (ClassLoaderParcelable) ((ParcelableCreator) ClassLoaderParcelable.CREATOR)
                .createFromParcel(parcel, getClass().getClassLoader());
        assertSame(SavedState.EMPTY_STATE, state.superState);
        parcel.recycle();

        Parcel again = Parcel.obtain();
        again.writeParcelable(state, 0);
        again.setDataPosition(0);
        ClassLoaderParcelable copy = again.readParcelable(getClass().getClassLoader());
        again.recycle();
        assertSame(SavedState.EMPTY_STATE, copy.superState);
        assertEquals(7, ((Bundle) copy.layoutState).getInt("anchor"));
    }
}
