package unnamed;

import android.view.View;

/** Full-screen layer under the VOD controls: a tap on empty space shows or hides them. */
public final class TapOverlay extends View implements View.OnClickListener {
    public final VodControls controls;

    public TapOverlay(VodControls controls) {
        super(controls.activity);
        this.controls = controls;
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (controls.visible) controls.hide();
        else controls.show();
    }
}
