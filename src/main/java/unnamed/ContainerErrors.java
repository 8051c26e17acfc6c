package unnamed;

/** Failures of the container format. */
public final class ContainerErrors {
    private ContainerErrors() {}

    public static void malformed(String message) throws ParserException {
        throw new ParserException(message, null);
    }
}
