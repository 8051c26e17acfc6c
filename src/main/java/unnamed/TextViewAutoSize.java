/*
 * Static pass-throughs to TextView's auto-size getters and setters; each call goes straight to the
 * platform method, which exists on API 26 and later.
 */
package unnamed;

import android.widget.TextView;

public abstract class TextViewAutoSize {
    public static int getMaxTextSize(TextView textView) {
        return textView.getAutoSizeMaxTextSize();
    }

    public static int getMinTextSize(TextView textView) {
        return textView.getAutoSizeMinTextSize();
    }

    public static int getStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    /**
     * Returns the preset sizes set for uniform auto-sizing, as the platform reports them.
     */
    public static int[] getTextAvailableSizes(TextView textView) {
        return textView.getAutoSizeTextAvailableSizes();
    }

    public static int getAutoSizeType(TextView textView) {
        return textView.getAutoSizeTextType();
    }

    /**
     * Min, max and step are in the given unit, for example TypedValue.COMPLEX_UNIT_SP.
     */
    public static void setUniformAutoSize(TextView textView, int minSize, int maxSize, int stepSize, int unit) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, stepSize, unit);
    }

    public static void setUniformAutoSizePresets(TextView textView, int[] presets, int unit) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(presets, unit);
    }

    /**
     * autoSizeType is TextView.AUTO_SIZE_TEXT_TYPE_NONE or AUTO_SIZE_TEXT_TYPE_UNIFORM; uniform
     * uses the platform's default limits.
     */
    public static void setDefaultAutoSize(TextView textView, int autoSizeType) {
        textView.setAutoSizeTextTypeWithDefaults(autoSizeType);
    }
}
