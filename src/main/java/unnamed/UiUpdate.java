/*
 * Updates a RecordingState's status text for a call. Kind 0 shows the label as progress, but only
 * while recording is active and the call is still current. Any other kind clears currentCall if it
 * is this call, and, while recording is active, shows the label and refreshes the state.
 */
package unnamed;

public final class UiUpdate implements Runnable {
    public final int kind;
    public final RecordingState owner;
    public final String label;
    public final RealCall expected;

    public UiUpdate(RecordingState recordingState, RealCall call, String label, int kind) {
        this.kind = kind;
        this.owner = recordingState;
        this.expected = call;
        this.label = label;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String label = this.label;
        RealCall call = this.expected;
        RecordingState recordingState = this.owner;
        switch (kind) {
            case 0:
                // only report progress for the call that is still current
                if (recordingState.active && recordingState.currentCall == call) {
                    recordingState.statusView.setText("Gravando " + label + "…");
                    return;
                }
                return;
            default:
                // A newer call stays in place; the text below is still shown whenever recording is
                // active.
                if (recordingState.currentCall == call) {
                    recordingState.currentCall = null;
                }
                if (recordingState.active) {
                    recordingState.statusView.setText(label);
                    recordingState.update();
                    return;
                }
                return;
        }
    }
}
