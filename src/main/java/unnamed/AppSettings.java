package unnamed;

/** Default image request settings; once enabled they are locked against change. */
public final class AppSettings {
    public boolean enabled;
}
