package unnamed;

public final class SocketErrors {
    /** Android's getsockname failure on a closed socket, which is harmless. */
    public static boolean isSocketNameError(AssertionError e) {
        return e.getCause() != null && e.getMessage() != null && e.getMessage().contains("getsockname failed");
    }
}
