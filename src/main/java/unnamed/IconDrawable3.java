/*
 * Draws small square icons for a TV interface, choosing one of four rendering styles by variant
 * and the shape within that style by a name string. The vector styles translate and scale the
 * canvas so every shape is written in a 32-by-32 grid that stretches to whatever bounds were set.
 * The bitmap style instead maps the name to a drawable resource and stretches that bitmap over the
 * bounds. A single Paint is reused across draw calls. Each vector branch first resets its colour,
 * stroke width and style, while individual shapes may switch it to fill or change its colour
 * midway.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.maxflash.tv.R;

/** Vector icon drawable for TV UI controls using short symbolic names. */
public final class IconDrawable3 extends Drawable {
  /**
   * Selects the rendering style: 0 is the stroked line-icon set, 1 the eye-or-box pair, 2 the
   * tinted bitmaps, and any other value the dots, lines and corner-arrows set.
   */
  public final int variant;
  /**
   * Shared by every draw call and mutated inside branches, so settings one shape leaves behind
   * stay on the paint until a later branch overwrites them.
   */
  public final Paint paint;
  /**
   * Every style reads it through a string switch or equals, so it must not be null or drawing
   * throws NullPointerException.
   */
  public final String iconName;

  /**
   * Bounds start at the origin with width and height both equal to size. For variant 2, a SRC_IN
   * colour filter installed here replaces each bitmap pixel's colour with the fixed tint while
   * keeping that pixel's alpha.
   */
  public IconDrawable3(int size, int variant, String iconName) {
    this.variant = variant;
    // Flags 3 combine Paint.ANTI_ALIAS_FLAG and Paint.FILTER_BITMAP_FLAG, smoothing both stroked
    // edges and scaled bitmaps.
    this.paint = new Paint(3);
    this.iconName = iconName;
    if (variant == 2) {
      int themeMode = TvTheme.mode;
      // Bitmap icons are tinted with a fixed light colour.
      paint.setColorFilter(new PorterDuffColorFilter(-328449, PorterDuff.Mode.SRC_IN));
    }
    setBounds(0, 0, size, size);
  }

  /**
   * Shortcut for style 1 with the name "eye", giving the crossed-through almond icon.
   */
  public IconDrawable3(int size) {
    this.variant = 1;
    this.paint = new Paint(3);
    this.iconName = "eye";
    setBounds(0, 0, size, size);
  }

  private void noOpSetAlpha(int alpha) {}

  private void noOpSetColorFilter(ColorFilter filter) {}

  @Override
  public void draw(Canvas canvas) {
    // These start values are the matches for names that have no case of their own: "network" keeps
    // shape 21, and "search" in the bitmap style keeps index 1.
    int shape = 21;
    int iconIndex = 1;
    switch (variant) {
      case 0:
        {
          // Icons are drawn on a 32x32 grid scaled to the bounds.
          canvas.save();
          canvas.translate(getBounds().left, getBounds().top);
          // With 64x64 bounds the scale is 2, so the 2.5 stroke renders 5 pixels wide and grid
          // point (16,16) lands at the centre; unequal width and height stretch the icon.
          canvas.scale(getBounds().width() / 32.0f, getBounds().height() / 32.0f);
          paint.setColor(-1118482);
          paint.setStyle(Paint.Style.STROKE);
          paint.setStrokeWidth(2.5f);
          paint.setStrokeCap(Paint.Cap.ROUND);
          switch (iconName) {
            case "layers":
              shape = 0;
              break;
            case "search":
              shape = 1;
              break;
            case "profile":
              shape = 2;
              break;
            case "tv":
              shape = 3;
              break;
            case "back":
              shape = 4;
              break;
            case "exit":
              shape = 5;
              break;
            case "film":
              shape = 6;
              break;
            case "home":
              shape = 7;
              break;
            case "list":
              shape = 8;
              break;
            case "lock":
              shape = 9;
              break;
            case "play":
              shape = 10;
              break;
            case "plus":
              shape = 11;
              break;
            case "audio":
              shape = 12;
              break;
            case "subtitles":
              shape = 13;
              break;
            case "quality":
              shape = 14;
              break;
            case "categories":
              shape = 15;
              break;
            case "microphone":
              shape = 16;
              break;
            case "trending":
              shape = 17;
              break;
            case "settings":
              shape = 18;
              break;
            case "triangle":
              shape = 19;
              break;
            case "netflix-n":
              shape = 20;
              break;
            case "network":
              break;
            default:
              // Names without a case reach the default shape, a circle with a question mark.
              shape = -1;
              break;
          }
          switch (shape) {
            case 0:
              {
                // Each top gives a band from (3, top+6) down to (16, top+12) and back up to (29,
                // top+6). For top 5 that is y 11, 17 and 11, and only this band is closed back
                // through (16,5) into a diamond. The bands at 12 and 19 stay open chevrons.
                int[] layerTops = {5, 12, 19};
                for (int top : layerTops) {
                  Path path = new Path();
                  float side = top + 6;
                  path.moveTo(3.0f, side);
                  path.lineTo(16.0f, top + 12);
                  path.lineTo(29.0f, side);
                  if (top == 5) {
                    path.lineTo(16.0f, top);
                    path.close();
                  }
                  canvas.drawPath(path, paint);
                }
                break;
              }
            case 1:
              canvas.drawCircle(13.0f, 13.0f, 9.0f, paint);
              canvas.drawLine(20.0f, 20.0f, 29.0f, 29.0f, paint);
              break;
            case 2:
              // The switch to fill holds only for this draw, because the next call resets the
              // style at the top of the branch.
              paint.setStyle(Paint.Style.FILL);
              canvas.drawCircle(16.0f, 8.0f, 6.0f, paint);
              canvas.drawRoundRect(new RectF(5.0f, 18.0f, 27.0f, 30.0f), 7.0f, 7.0f, paint);
              break;
            case 3:
              canvas.drawRoundRect(new RectF(3.0f, 5.0f, 29.0f, 24.0f), 2.0f, 2.0f, paint);
              canvas.drawLine(11.0f, 29.0f, 21.0f, 29.0f, paint);
              canvas.drawLine(16.0f, 24.0f, 16.0f, 29.0f, paint);
              break;
            case 4:
              canvas.drawLine(4.0f, 16.0f, 28.0f, 16.0f, paint);
              canvas.drawLine(4.0f, 16.0f, 14.0f, 6.0f, paint);
              canvas.drawLine(4.0f, 16.0f, 14.0f, 26.0f, paint);
              break;
            case 5:
              canvas.drawRect(11.0f, 3.0f, 29.0f, 29.0f, paint);
              canvas.drawLine(2.0f, 16.0f, 21.0f, 16.0f, paint);
              canvas.drawLine(15.0f, 10.0f, 21.0f, 16.0f, paint);
              canvas.drawLine(15.0f, 22.0f, 21.0f, 16.0f, paint);
              break;
            case 6:
              {
                canvas.drawRoundRect(new RectF(3.0f, 10.0f, 29.0f, 28.0f), 2.0f, 2.0f, paint);
                canvas.drawLine(3.0f, 10.0f, 28.0f, 3.0f, paint);
                // x takes the values 5, 12, 19 and 26, drawing four slanted ticks between the
                // slanted top line and the box.
                for (int x = 5; x < 28; x += 7) {
                  canvas.drawLine(x, 9.0f, x + 2, 4.0f, paint);
                }
                canvas.drawLine(3.0f, 16.0f, 29.0f, 16.0f, paint);
                break;
              }
            case 7:
              {
                Path path = new Path();
                path.moveTo(3.0f, 14.0f);
                path.lineTo(16.0f, 3.0f);
                path.lineTo(29.0f, 14.0f);
                canvas.drawPath(path, paint);
                canvas.drawLine(7.0f, 12.0f, 7.0f, 28.0f, paint);
                canvas.drawLine(7.0f, 28.0f, 25.0f, 28.0f, paint);
                canvas.drawLine(25.0f, 28.0f, 25.0f, 12.0f, paint);
                canvas.drawRect(13.0f, 19.0f, 19.0f, 28.0f, paint);
                break;
              }
            case 8:
              {
                int[] rows = {7, 16, 25};
                for (int row : rows) {
                  float y = row;
                  canvas.drawCircle(4.0f, y, 1.0f, paint);
                  canvas.drawLine(10.0f, y, 29.0f, y, paint);
                }
                break;
              }
            case 9:
              // A start of 180 degrees with a sweep of 180 draws the upper half of the oval as an
              // arch. It is stroked before the style changes to fill for the body.
              canvas.drawArc(new RectF(9.0f, 2.0f, 23.0f, 20.0f), 180.0f, 180.0f, false, paint);
              paint.setStyle(Paint.Style.FILL);
              canvas.drawRoundRect(new RectF(5.0f, 13.0f, 27.0f, 30.0f), 3.0f, 3.0f, paint);
              // The second colour paints the small circle and bar drawn over the filled body.
              paint.setColor(-16250872);
              canvas.drawCircle(16.0f, 20.0f, 2.0f, paint);
              canvas.drawRect(15.0f, 20.0f, 17.0f, 26.0f, paint);
              break;
            // "play" and "quality" share this filled frame, with a triangle drawn over it in the
            // second colour.
            case 10:
            case 14:
              {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(new RectF(2.0f, 4.0f, 30.0f, 28.0f), 2.0f, 2.0f, paint);
                paint.setColor(-16250872);
                Path path = new Path();
                path.moveTo(12.0f, 9.0f);
                path.lineTo(23.0f, 16.0f);
                path.lineTo(12.0f, 23.0f);
                path.close();
                canvas.drawPath(path, paint);
                break;
              }
            case 11:
              canvas.drawLine(16.0f, 5.0f, 16.0f, 27.0f, paint);
              canvas.drawLine(5.0f, 16.0f, 27.0f, 16.0f, paint);
              break;
            // "audio" and "subtitles" share this stroked outline.
            case 12:
            case 13:
              canvas.drawRoundRect(new RectF(3.0f, 4.0f, 29.0f, 24.0f), 2.0f, 2.0f, paint);
              canvas.drawLine(8.0f, 11.0f, 24.0f, 11.0f, paint);
              canvas.drawLine(8.0f, 17.0f, 23.0f, 17.0f, paint);
              canvas.drawLine(10.0f, 24.0f, 10.0f, 30.0f, paint);
              canvas.drawLine(10.0f, 30.0f, 17.0f, 24.0f, paint);
              break;
            case 15:
              canvas.drawCircle(9.0f, 8.0f, 4.0f, paint);
              canvas.drawCircle(23.0f, 8.0f, 4.0f, paint);
              canvas.drawCircle(9.0f, 23.0f, 4.0f, paint);
              canvas.drawCircle(23.0f, 23.0f, 4.0f, paint);
              break;
            case 16:
              canvas.drawRoundRect(new RectF(12.0f, 2.0f, 20.0f, 20.0f), 4.0f, 4.0f, paint);
              canvas.drawArc(new RectF(7.0f, 8.0f, 25.0f, 26.0f), 0.0f, 180.0f, false, paint);
              canvas.drawLine(16.0f, 26.0f, 16.0f, 31.0f, paint);
              break;
            case 17:
              {
                Path path = new Path();
                path.moveTo(3.0f, 25.0f);
                path.lineTo(12.0f, 16.0f);
                path.lineTo(18.0f, 19.0f);
                path.lineTo(28.0f, 7.0f);
                canvas.drawPath(path, paint);
                canvas.drawLine(20.0f, 7.0f, 28.0f, 7.0f, paint);
                canvas.drawLine(28.0f, 7.0f, 28.0f, 15.0f, paint);
                break;
              }
            case 18:
              // The wide stroke turns each short radial line into a solid tooth. Eight rotations
              // of 45 degrees about the centre place the teeth all round, and save and restore
              // undo each rotation before the next one.
              paint.setStrokeWidth(5.0f);
              for (int tooth = 0; tooth < 8; tooth++) {
                canvas.save();
                canvas.rotate(tooth * 45, 16.0f, 16.0f);
                canvas.drawLine(16.0f, 3.0f, 16.0f, 7.0f, paint);
                canvas.restore();
              }
              paint.setStyle(Paint.Style.FILL);
              // The teeth span radius 9 to 13 from the centre, so this disc of radius 11 merges
              // with their inner halves; the smaller disc in the second colour then opens the
              // middle.
              canvas.drawCircle(16.0f, 16.0f, 11.0f, paint);
              paint.setColor(-16250872);
              canvas.drawCircle(16.0f, 16.0f, 5.0f, paint);
              break;
            case 19:
              {
                paint.setStyle(Paint.Style.FILL);
                Path path = new Path();
                path.moveTo(7.0f, 3.0f);
                path.lineTo(28.0f, 16.0f);
                path.lineTo(7.0f, 29.0f);
                path.close();
                canvas.drawPath(path, paint);
                break;
              }
            case 20:
              {
                paint.setStyle(Paint.Style.FILL);
                // Two vertical bars in one colour are drawn first, then a diagonal band in another
                // colour joins the top of the left bar to the bottom of the right bar.
                paint.setColor(-10279561);
                canvas.drawRect(6.0f, 1.0f, 12.0f, 31.0f, paint);
                canvas.drawRect(22.0f, 1.0f, 28.0f, 31.0f, paint);
                paint.setColor(-37923);
                Path path = new Path();
                path.moveTo(6.0f, 1.0f);
                path.lineTo(13.0f, 1.0f);
                path.lineTo(28.0f, 31.0f);
                path.lineTo(21.0f, 31.0f);
                path.close();
                canvas.drawPath(path, paint);
                break;
              }
            case 21:
              {
                // Radius 13 gives the rect (3,3,29,29) and radius 8 gives (8,8,24,24). Each arc
                // starts at 225 degrees and sweeps 90, covering the top quarter of its circle
                // above the dot at (16,23).
                int[] radii = {13, 8};
                for (int radius : radii) {
                  float near = 16 - radius;
                  float far = radius + 16;
                  canvas.drawArc(new RectF(near, near, far, far), 225.0f, 90.0f, false, paint);
                }
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(16.0f, 23.0f, 2.0f, paint);
                break;
              }
            default:
              {
                canvas.drawCircle(16.0f, 16.0f, 13.0f, paint);
                paint.setStyle(Paint.Style.FILL);
                // Typeface and text size stay set on the paint afterwards; only this branch draws
                // text.
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(24.0f);
                canvas.drawText("?", 9.0f, 24.0f, paint);
                break;
              }
          }
          // Undoes the translate and scale so the caller's canvas matrix is left as it was.
          canvas.restore();
          return;
        }
      case 1:
        {
          canvas.save();
          canvas.translate(getBounds().left, getBounds().top);
          canvas.scale(getBounds().width() / 32.0f, getBounds().height() / 32.0f);
          paint.setColor(-1);
          paint.setStyle(Paint.Style.STROKE);
          paint.setStrokeWidth(1.8f);
          // Any name other than "eye" draws the box with two ovals on top instead.
          if (iconName.equals("eye")) {
            Path path = new Path();
            path.moveTo(3.0f, 16.0f);
            // Two quadratic curves meeting at x 3 and x 29 form an almond outline, and the
            // diagonal from (4,28) to (28,4) strikes it through.
            path.quadTo(16.0f, 1.0f, 29.0f, 16.0f);
            path.quadTo(16.0f, 31.0f, 3.0f, 16.0f);
            canvas.drawPath(path, paint);
            canvas.drawCircle(16.0f, 16.0f, 4.0f, paint);
            canvas.drawLine(4.0f, 28.0f, 28.0f, 4.0f, paint);
          } else {
            canvas.drawRect(6.0f, 13.0f, 26.0f, 29.0f, paint);
            canvas.drawRect(4.0f, 9.0f, 28.0f, 15.0f, paint);
            canvas.drawLine(16.0f, 9.0f, 16.0f, 29.0f, paint);
            canvas.drawOval(new RectF(7.0f, 1.0f, 16.0f, 9.0f), paint);
            canvas.drawOval(new RectF(16.0f, 1.0f, 25.0f, 9.0f), paint);
          }
          canvas.restore();
          return;
        }
      case 2:
        {
          Resources resources = IconBitmaps.resources;
          switch (iconName) {
            case "resume":
              iconIndex = 0;
              break;
            case "search":
              break;
            case "all":
              iconIndex = 2;
              break;
            case "cup":
              iconIndex = 3;
              break;
            case "fav":
              iconIndex = 4;
              break;
            case "back":
              iconIndex = 5;
              break;
            case "home":
              iconIndex = 6;
              break;
            case "live":
              iconIndex = 7;
              break;
            case "clock":
              iconIndex = 8;
              break;
            case "refresh":
              iconIndex = 9;
              break;
            default:
              // Unmatched names get index -1, which the next switch sends to the category
              // drawable.
              iconIndex = -1;
              break;
          }
          int drawableId;
          switch (iconIndex) {
            case 0:
              drawableId = R.drawable.ic_tv_resume;
              break;
            case 1:
              drawableId = R.drawable.ic_tv_search;
              break;
            case 2:
              drawableId = R.drawable.ic_tv_all;
              break;
            case 3:
              drawableId = R.drawable.ic_tv_cup;
              break;
            case 4:
              drawableId = R.drawable.ic_tv_fav;
              break;
            case 5:
              drawableId = R.drawable.ic_tv_back;
              break;
            case 6:
              drawableId = R.drawable.ic_tv_home;
              break;
            case 7:
              drawableId = R.drawable.ic_tv_live;
              break;
            case 8:
              drawableId = R.drawable.ic_tv_clock;
              break;
            case 9:
              drawableId = R.drawable.ic_tv_refresh;
              break;
            default:
              drawableId = R.drawable.ic_tv_category;
              break;
          }
          // No grid scaling is used here. The whole bitmap, with a null source rect, is stretched
          // onto the bounds and tinted by the paint's constructor filter.
          RectF destination = new RectF(getBounds());
          canvas.drawBitmap(IconBitmaps.get(drawableId), null, destination, paint);
          return;
        }
      // Every variant other than 0, 1 and 2 is drawn here.
      default:
        {
          canvas.save();
          canvas.translate(getBounds().left, getBounds().top);
          canvas.scale(getBounds().width() / 32.0f, getBounds().height() / 32.0f);
          paint.setColor(-526345);
          paint.setStrokeWidth(2.0f);
          paint.setStyle(Paint.Style.STROKE);
          if (iconName.equals("more")) {
            paint.setStyle(Paint.Style.FILL);
            // Three filled dots of radius 2.5 sit at x 6, 16 and 26 on the centre line.
            int[] dotXs = {6, 16, 26};
            for (int dotX : dotXs) {
              canvas.drawCircle(dotX, 16.0f, 2.5f, paint);
            }
          } else if (iconName.equals("layers")) {
            int[] rows = {7, 14, 21};
            for (int row : rows) {
              float y = row;
              // Rows 7 and 14 run to x 25, while row 21 stops at 13 to leave room for the plus
              // sign centred at (23,24).
              canvas.drawLine(3.0f, y, row == 21 ? 13.0f : 25.0f, y, paint);
            }
            canvas.drawLine(23.0f, 18.0f, 23.0f, 30.0f, paint);
            canvas.drawLine(17.0f, 24.0f, 29.0f, 24.0f, paint);
          } else {
            // Four mirrored corner arrows around the centre.
            int[] xSigns = {-1, 1};
            for (int xSign : xSigns) {
              int[] ySigns = {-1, 1};
              for (int ySign : ySigns) {
                // For each quadrant the code saves, moves the origin to the centre and mirrors the
                // axes by the signs. One arrow drawn in the positive quadrant is thus copied to
                // all four corners, and restoreToCount undoes both steps before the next pass.
                int saveCount = canvas.save();
                canvas.translate(16.0f, 16.0f);
                canvas.scale(xSign, ySign);
                Path path = new Path();
                // The elbow at (13,13), with a diagonal back to (5,5), puts the arrowhead at the
                // corner pointing outward. With signs (-1,-1) the elbow maps to grid point (3,3),
                // the top-left corner.
                path.moveTo(5.0f, 13.0f);
                path.lineTo(13.0f, 13.0f);
                path.lineTo(13.0f, 5.0f);
                canvas.drawPath(path, paint);
                canvas.drawLine(13.0f, 13.0f, 5.0f, 5.0f, paint);
                canvas.restoreToCount(saveCount);
              }
            }
          }
          // Restores the outer translate and scale saved at the start of the branch.
          canvas.restore();
          return;
        }
    }
  }

  @Override
  public void setAlpha(int alpha) {
    // The bitmap style ignores this, and only the other styles pass the alpha to the shared paint.
    if (variant != 2) {
      paint.setAlpha(alpha);
    }
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    // Skipping the bitmap style keeps the SRC_IN tint installed by the constructor from being
    // replaced.
    if (variant != 2) {
      paint.setColorFilter(colorFilter);
    }
  }

  @Override
  public int getOpacity() {
    // Reported as translucent because the icons leave parts of their bounds transparent.
    return PixelFormat.TRANSLUCENT;
  }
}
