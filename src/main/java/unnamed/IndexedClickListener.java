/*
 * One click listener class serving three kinds of target. The kind chooses how the payload is
 * cast, and the stored position indexes into that payload.
 */
package unnamed;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final int position;

    public IndexedClickListener(int pos, int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.position;
        Object obj = this.payload;
        // Kind 0 moves a HomePage to the position, re-renders it and focuses the matching dot.
        // Kind 1 runs the action at that index. Any other kind treats the payload as a track list.
        switch (i) {
            case 0:
                HomePage homePage = (HomePage) obj;
                homePage.currentIndex = i2;
                homePage.renderFeatured();
                homePage.dotsLayout.getChildAt(i2).requestFocus();
                break;
            case 1:
                ((Runnable[]) obj)[i2].run();
                break;
            default:
                VideoTrackItem trackCell = (VideoTrackItem) obj;
                AnimatedView animatedView = trackCell.owner;
                // Reselecting the current track is skipped, but the dialog is dismissed in both
                // cases.
                if (i2 != trackCell.selected) {
                    AnimatedView.selectTrack(animatedView, trackCell.tracks[i2]);
                }
                animatedView.dialog.dismiss();
                break;
        }
    }
}
