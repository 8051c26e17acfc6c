package unnamed;

/** An audio processor was configured with a format it cannot process. */
public final class UnhandledFormatException extends Exception {
    public final AudioFormat2 inputFormat;

    public UnhandledFormatException(AudioFormat2 inputFormat) {
        super("Unhandled input format: " + inputFormat);
        this.inputFormat = inputFormat;
    }
}
