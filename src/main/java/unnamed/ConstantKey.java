/*
 * Equality is by class alone: every ConstantKey equals every other and all hash to 0, so any
 * number of them share one slot in a hash map. Loading the class calls DeviceUtil.valueOf for 0, 1
 * and 2.
 */
package unnamed;

public final class ConstantKey {
    public static final ConstantKey INSTANCE = new ConstantKey();

    static {
        DeviceUtil.valueOf(0);
        DeviceUtil.valueOf(1);
        DeviceUtil.valueOf(2);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstantKey)) {
            return false;
        }
        int flags = DeviceUtil.defaultFlags;
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }
}
