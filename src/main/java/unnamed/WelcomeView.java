/*
 * Builds a full-screen welcome panel with a logo, a title, a brand image, a start button and a
 * footer, and places each child at fixed fractions of its own size. onMeasure and onLayout each
 * pick a portrait or a landscape ratio set, so their size ratios must stay equal or children are
 * laid out at sizes they were not measured for. Pressing the button hands control to the host
 * screen's start().
 */
package unnamed;

import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.maxflash.tv.R;
import com.jalrivik.tv.MainActivity;

public final class WelcomeView extends FrameLayout {
    public final AccountScreen host;
    public final LogoView logoView;
    public final TextView titleView;
    public final ImageView brandsView;
    public final Button startButton;
    public final TextView footerView;

    public WelcomeView(AccountScreen host) {
        super(host.activity);
        this.host = host;
        final MainActivity activity = host.activity;
        this.logoView = new LogoView(activity);
        this.logoView.setTag("welcome-logo");
        this.addView(this.logoView);
        this.titleView = LayoutHelper.createLabel(activity, "As melhores hist\u00f3rias da Disney em um s\u00f3 lugar.", 25.0f);
        this.titleView.setTypeface(LayoutHelper.getTypeface(activity, true));
        // Gravity 17 is Gravity.CENTER, which centres the text both ways.
        this.titleView.setGravity(17);
        this.titleView.setMaxLines(3);
        this.titleView.setTag("welcome-title");
        this.addView(this.titleView);
        this.brandsView = new ImageView(activity);
        this.brandsView.setImageResource(R.drawable.disney_welcome_brands);
        this.brandsView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.brandsView.setContentDescription("Disney, Pixar, Marvel, Star Wars, National Geographic, ESPN e Hulu");
        this.brandsView.setTag("welcome-brands");
        this.addView(this.brandsView);
        (this.startButton = LayoutHelper.createButton(activity, "COME\u00c7AR", null, false, () -> this.host.start())).setTag("welcome-start");
        this.startButton.setTextColor(-15460571);
        this.startButton.setLetterSpacing(0.16f);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dp size is converted to pixels first.
        this.startButton.setTextSize(0, LayoutHelper.dpToPx(activity, 18.0f));
        // StateListDrawable uses the first entry that matches, so focus takes precedence over
        // pressed, and the empty state array must come last as the fallback.
        final StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[] { android.R.attr.state_focused }, LayoutHelper.createRoundedDrawable(activity, -1, -13380114, 50.0f));
        selector.addState(new int[] { android.R.attr.state_pressed }, LayoutHelper.createRoundedDrawable(activity, -5051922, 0, 50.0f));
        selector.addState(new int[0], LayoutHelper.createRoundedDrawable(activity, -1447445, 0, 50.0f));
        this.startButton.setBackground(selector);
        // Each D-pad direction points back at the button itself, so focus stays on it.
        this.startButton.setNextFocusLeftId(this.startButton.getId());
        this.startButton.setNextFocusRightId(this.startButton.getId());
        this.startButton.setNextFocusUpId(this.startButton.getId());
        this.startButton.setNextFocusDownId(this.startButton.getId());
        this.addView(this.startButton);
        (this.footerView = LayoutHelper.createLabel(activity, "Encontre o plano ideal para voc\u00ea.", 16.0f)).setTextColor(-3617576);
        this.footerView.setGravity(17);
        this.footerView.setTag("welcome-footer");
        this.addView(this.footerView);
        // Posting delays requestFocus until the message queue runs, after the constructor returns
        // and the view can be attached.
        this.startButton.post(() -> this.startButton.requestFocus());
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The spec modes are ignored and the view takes the full offered size.
        final int width = View.MeasureSpec.getSize(widthMeasureSpec);
        final int height = View.MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(width, height);
        // A square area counts as landscape. For example, at 1920x1080 the logo is measured at
        // round(652.8)=653 by round(334.8)=335.
        final boolean portrait = height > width;
        WelcomeView.measureView(this.logoView, width * (portrait ? 0.64f : 0.34f), height * (portrait ? 0.23f : 0.31f));
        WelcomeView.measureView(this.titleView, width * 0.94f, height * (portrait ? 0.12f : 0.09f));
        WelcomeView.measureView(this.brandsView, width * 0.94f, height * (portrait ? 0.065f : 0.08f));
        WelcomeView.measureView(this.startButton, width * (portrait ? 0.88f : 0.74f), height * (portrait ? 0.075f : 0.105f));
        WelcomeView.measureView(this.footerView, width * 0.9f, height * 0.06f);
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        final int width = right - left;
        final int height = bottom - top;
        final boolean portrait = height > width;
        // Each width and height ratio repeats its onMeasure value. For example, the landscape logo
        // at width 1920 spans round(633.6)=634 to round(1286.4)=1286, which is 652 wide.
        WelcomeView.layoutView(this.logoView, portrait ? 0.18f : 0.33f, portrait ? 0.28f : 0.23f, portrait ? 0.64f : 0.34f, portrait ? 0.23f : 0.31f, width, height);
        WelcomeView.layoutView(this.titleView, 0.03f, portrait ? 0.52f : 0.575f, 0.94f, portrait ? 0.12f : 0.09f, width, height);
        WelcomeView.layoutView(this.brandsView, 0.03f, portrait ? 0.66f : 0.675f, 0.94f, portrait ? 0.065f : 0.08f, width, height);
        // Left plus width leaves an equal margin on the right, 0.13 in landscape and 0.06 in
        // portrait, which centres the button.
        WelcomeView.layoutView(this.startButton, portrait ? 0.06f : 0.13f, 0.79f, portrait ? 0.88f : 0.74f, portrait ? 0.075f : 0.105f, width, height);
        WelcomeView.layoutView(this.footerView, 0.05f, portrait ? 0.89f : 0.91f, 0.9f, 0.06f, width, height);
    }

    public static void measureView(final View view, final float width, final float height) {
        // 1073741824 is MeasureSpec.EXACTLY, so each child is forced to the rounded size.
        view.measure(View.MeasureSpec.makeMeasureSpec(Math.round(width), 1073741824), View.MeasureSpec.makeMeasureSpec(Math.round(height), 1073741824));
    }

    // Ratios are fractions of the parent's width and height.
    public static void layoutView(final View view, final float leftRatio, final float topRatio, final float widthRatio, final float heightRatio, final int width, final int height) {
        // Right and bottom are rounded from the summed ratios, not from left plus width, so a
        // child can end up one pixel off its measured size.
        view.layout(Math.round(width * leftRatio), Math.round(height * topRatio), Math.round(width * (leftRatio + widthRatio)), Math.round(height * (topRatio + heightRatio)));
    }
}
