/*
 * Draws a square icon bitmap chosen by name and by which of four colour variants the tint matches,
 * scaled into the drawable's bounds. The constructor fixes name, tint and size. draw maps the tint
 * to a variant index and resolveIcon maps the name to four resource ids ordered white, green,
 * gold, muted. The chosen id is then fetched from IconBitmaps and painted through a paint carrying
 * a SRC_IN tint filter.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.maxflash.tv.R;

public final class IconDrawable extends Drawable {
    public final String iconName;
    /**
     * Used twice: as the colour of the SRC_IN filter and, compared by exact int value in draw, to
     * pick the bitmap variant.
     */
    public final int tint;
    /**
     * Shared by draw, setAlpha and setColorFilter, so alpha and filter changes take effect on the
     * next draw.
     */
    public final Paint paint;

    public IconDrawable(int size, int tint, String iconName) {
        // Filter-bitmap and anti-alias flags smooth the bitmap when it is scaled to bounds that
        // differ from its pixel size.
        this.paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.iconName = iconName;
        this.tint = tint;
        // SRC_IN keeps the bitmap's alpha but replaces its colour with the tint, so drawn pixels
        // take the tint colour whichever variant was chosen.
        paint.setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
        // Bounds start as a size-by-size square at the origin; a later setBounds call changes
        // where and how large the bitmap is drawn.
        setBounds(0, 0, size, size);
    }

    @Override
    public void draw(Canvas canvas) {
        Resources resources = IconBitmaps.resources;
        int variant;
        // A tint matching none of the three compared values uses variant 0, the white column of
        // resolveIcon's arrays; the index must stay within 0 to 3, the length of every array
        // resolveIcon returns.
        if (tint == ThemeColors.green) variant = 1;
        else if (tint == ThemeColors.gold) variant = 2;
        else if (tint == -4404250) variant = 3;
        else variant = 0;

        // Unknown icon names fall back to the plain white info icon.
        int[] ids = resolveIcon(iconName);
        int resId = ids != null ? ids[variant] : R.drawable.ic_info_white;
        // A new rectangle is built from the current bounds on each draw, and the null source
        // rectangle draws the whole bitmap stretched into it.
        RectF destination = new RectF(getBounds());
        canvas.drawBitmap(IconBitmaps.get(resId), null, destination, paint);
    }

    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); invalidateSelf(); }
    /**
     * Replaces the SRC_IN tint filter set in the constructor, so a caller's filter takes over the
     * colouring; passing null leaves the bitmap's own colours.
     */
    @Override public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); invalidateSelf(); }
    /**
     * Reported as translucent whatever the tint or alpha.
     */
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }

    /**
     * Returns a fresh four-element array of drawable ids for a known name or null for any other; a
     * null name makes the string switch throw NullPointerException.
     */
    private static int[] resolveIcon(String icon) {
        switch (icon) {
            case "tv": return new int[]{R.drawable.ic_tv_white, R.drawable.ic_tv_green, R.drawable.ic_tv_gold, R.drawable.ic_tv_muted};
            case "live": return new int[]{R.drawable.ic_live_white, R.drawable.ic_live_green, R.drawable.ic_live_gold, R.drawable.ic_live_muted};
            case "epg": return new int[]{R.drawable.ic_epg_white, R.drawable.ic_epg_green, R.drawable.ic_epg_gold, R.drawable.ic_epg_muted};
            case "grid": return new int[]{R.drawable.ic_grid_white, R.drawable.ic_grid_green, R.drawable.ic_grid_gold, R.drawable.ic_grid_muted};
            case "calendar": return new int[]{R.drawable.ic_calendar_white, R.drawable.ic_calendar_green, R.drawable.ic_calendar_gold, R.drawable.ic_calendar_muted};
            case "profile": return new int[]{R.drawable.ic_profile_white, R.drawable.ic_profile_green, R.drawable.ic_profile_gold, R.drawable.ic_profile_muted};
            case "lock": return new int[]{R.drawable.ic_lock_white, R.drawable.ic_lock_green, R.drawable.ic_lock_gold, R.drawable.ic_lock_muted};
            case "servers": return new int[]{R.drawable.ic_servers_white, R.drawable.ic_servers_green, R.drawable.ic_servers_gold, R.drawable.ic_servers_muted};
            case "quality": return new int[]{R.drawable.ic_quality_white, R.drawable.ic_quality_green, R.drawable.ic_quality_gold, R.drawable.ic_quality_muted};
            case "telegram": return new int[]{R.drawable.ic_telegram_white, R.drawable.ic_telegram_green, R.drawable.ic_telegram_gold, R.drawable.ic_telegram_muted};
            case "whatsapp": return new int[]{R.drawable.ic_whatsapp_white, R.drawable.ic_whatsapp_green, R.drawable.ic_whatsapp_gold, R.drawable.ic_whatsapp_muted};
            case "palette": return new int[]{R.drawable.ic_palette_white, R.drawable.ic_palette_green, R.drawable.ic_palette_gold, R.drawable.ic_palette_muted};
            case "info": return new int[]{R.drawable.ic_info_white, R.drawable.ic_info_green, R.drawable.ic_info_gold, R.drawable.ic_info_muted};
            case "settings": return new int[]{R.drawable.ic_settings_white, R.drawable.ic_settings_green, R.drawable.ic_settings_gold, R.drawable.ic_settings_muted};
            case "layers": return new int[]{R.drawable.ic_layers_white, R.drawable.ic_layers_green, R.drawable.ic_layers_gold, R.drawable.ic_layers_muted};
            case "play": return new int[]{R.drawable.ic_play_white, R.drawable.ic_play_green, R.drawable.ic_play_gold, R.drawable.ic_play_muted};
            case "pause": return new int[]{R.drawable.ic_pause_white, R.drawable.ic_pause_green, R.drawable.ic_pause_gold, R.drawable.ic_pause_muted};
            case "fullscreen": return new int[]{R.drawable.ic_fullscreen_white, R.drawable.ic_fullscreen_green, R.drawable.ic_fullscreen_gold, R.drawable.ic_fullscreen_muted};
            case "forward": return new int[]{R.drawable.ic_forward_white, R.drawable.ic_forward_green, R.drawable.ic_forward_gold, R.drawable.ic_forward_muted};
            case "rewind": return new int[]{R.drawable.ic_rewind_white, R.drawable.ic_rewind_green, R.drawable.ic_rewind_gold, R.drawable.ic_rewind_muted};
            case "heart": return new int[]{R.drawable.ic_heart_white, R.drawable.ic_heart_green, R.drawable.ic_heart_gold, R.drawable.ic_heart_muted};
            case "back": return new int[]{R.drawable.ic_back_white, R.drawable.ic_back_green, R.drawable.ic_back_gold, R.drawable.ic_back_muted};
            case "audio": return new int[]{R.drawable.ic_audio_white, R.drawable.ic_audio_green, R.drawable.ic_audio_gold, R.drawable.ic_audio_muted};
            case "subtitles": return new int[]{R.drawable.ic_subtitles_white, R.drawable.ic_subtitles_green, R.drawable.ic_subtitles_gold, R.drawable.ic_subtitles_muted};
            case "signal": return new int[]{R.drawable.ic_signal_white, R.drawable.ic_signal_green, R.drawable.ic_signal_gold, R.drawable.ic_signal_muted};
            case "check": return new int[]{R.drawable.ic_check_white, R.drawable.ic_check_green, R.drawable.ic_check_gold, R.drawable.ic_check_muted};
            case "next": return new int[]{R.drawable.ic_next_white, R.drawable.ic_next_green, R.drawable.ic_next_gold, R.drawable.ic_next_muted};
            case "previous": return new int[]{R.drawable.ic_previous_white, R.drawable.ic_previous_green, R.drawable.ic_previous_gold, R.drawable.ic_previous_muted};
            default: return null;
        }
    }
}
