package unnamed;

/** Tints that pick the green and gold icon bitmaps (the colours those bitmaps are drawn in). */
public final class ThemeColors {
    public static final int green = 0xff2ecc71;
    public static final int gold = 0xffffc83d;
}
