/*
 * Carries one format change to listeners: when it happened, the new format, the codec reuse
 * evaluation for it and the renderer kind.
 */
package unnamed;

/** A renderer's input format changed; kind 1 is video, 4 audio. */
public final class FormatChangedEvent {
    public final EventTime eventTime;
    public final TrackFormat format;
    public final ReuseEvaluation evaluation;
    public final int kind;

    public FormatChangedEvent(EventTime eventTime, TrackFormat format, ReuseEvaluation evaluation, int kind) {
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
        this.kind = kind;
    }
}
