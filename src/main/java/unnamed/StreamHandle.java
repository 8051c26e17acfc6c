package unnamed;

/** An open stream a factory handed out. */
public interface StreamHandle {
}
