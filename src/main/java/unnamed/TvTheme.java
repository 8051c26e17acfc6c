package unnamed;

/** Theme mode of the TV icon set; 0 is the default theme. */
public final class TvTheme {
    public static int mode;
}
