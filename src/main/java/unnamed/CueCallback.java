package unnamed;

/** Decides which subtitle formats are parsed into cues while extracting. */
public interface CueCallback {
    boolean supports(AudioTrackConfig format);

    /** The cue replacement behaviour of the parser for format. */
    int cueFormatOf(AudioTrackConfig format);
}
