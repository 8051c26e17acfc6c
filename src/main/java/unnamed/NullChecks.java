package unnamed;

import android.content.Context;

/** Argument checks and big-endian 16-bit reads and writes in packet buffers. */
public abstract class NullChecks {

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Bytes offset and offset+1 as an unsigned big-endian value, 0..65535. */
    public static int readUInt16(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
    }

    public static int readUnsignedShort(byte[] data, int offset) {
        return readUInt16(data, offset);
    }

    public static int readShort(byte[] data, int offset) {
        return readUInt16(data, offset);
    }

    /** Stores the low 16 bits of value big-endian; higher bits are dropped. */
    public static void writeUInt16(byte[] data, int offset, int value) {
        data[offset] = (byte) (value >>> 8);
        data[offset + 1] = (byte) value;
    }

    public static void writeShort(byte[] data, int offset, int value) {
        writeUInt16(data, offset, value);
    }

    /**
     * The elements of source, each passed through function (a java.util.function.Function), in
     * order, as a new list.
     */
    public static java.util.List H(Iterable source, Object function) {
        java.util.function.Function f = (java.util.function.Function) function;
        java.util.List out = new java.util.ArrayList();
        for (Object element : source) {
            out.add(f.apply(element));
        }
        return out;
    }

    /** The UI scale of the screen the context shows on (see LayoutHelper.getUiScale). */
    public static float scaleFactor(Context context) {
        return LayoutHelper.getUiScale((com.jalrivik.tv.MainActivity) context);
    }
}
