/*
 * Builds a fixed vector shape once by parsing an SVG-style path string in a static initializer,
 * then draws one of many named line icons on a canvas. The static block splits the string into
 * command tokens, reads each token's numbers into a PathCommand, and hands the array to
 * PathCommand.buildPath together with a fresh Path, which is then kept as iconPath. Each
 * IconDrawable2 instance holds a name, a color and a square bounds size. Its draw(Canvas) maps a
 * 32 by 32 design grid onto the bounds and picks the figure by name, with the coordinate helper
 * drawing its polylines and only the "footballer" icon using the parsed path.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Draws a single named icon at a fixed color; the parsed shape is shared by all instances through
 * a static field.
 */
public final class IconDrawable2 extends Drawable {
    /**
     * Set once when the class loads; the "footballer" case fills it in grid coordinates.
     */
    public static final Path iconPath;

    static {
        Path path = new Path();
        ArrayList<PathCommand> commands = new ArrayList<>();
        // Split the path data into tokens starting at command letters ('e'/'E' belong to exponents)
        int end = 1;
        int start = 0;
        // The outer loop makes one token per pass: after a token is cut, start sits on the command
        // letter that ended it and the end++ of this loop moves past that letter so the inner scan
        // looks for the next one. The scan stops at 401.
        for (; end < 401; end++) {
            for (; end < 401; end++) {
                char ch = "M19,2 C20,1 22,2 22,3.5 L21,5.4 20,6 19,5.8 19.8,7.3 22.5,9.5 26,10.4 25.8,11.5 22,11 18.6,9.2 17,13 19,14.8 20.3,18 23,18.8 25,17.8 25.8,18.6 24.3,21 19.2,20 16.5,17.5 14,16 12.3,18 9.8,20.3 8,23.8 6.4,25.5 5.3,27.2 3.2,26.8 2,25 3,24.4 4.4,24.7 6.4,22.5 8.2,18.5 10.3,16.5 10,15 10.8,12.7 12.5,10.5 13,8 10,7.8 7.4,9 5,10.2 2,10.5 1.6,9.6 3.3,8.8 5,8.6 7.2,7 10.4,5.5 14,5.2 16.4,4.4 18.3,5 18,3.8 Z"
                        .charAt(end);
                // A product of the two differences is zero or negative only when ch lies between
                // the bounds, so this tests for an ASCII letter; 'e' and 'E' are excluded because
                // they can appear inside a number as an exponent.
                if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                    break;
                }
            }
            // When the inner scan reaches the limit without a letter, end is the limit and this
            // substring is the final token up to the end of the scanned text.
            String token = "M19,2 C20,1 22,2 22,3.5 L21,5.4 20,6 19,5.8 19.8,7.3 22.5,9.5 26,10.4 25.8,11.5 22,11 18.6,9.2 17,13 19,14.8 20.3,18 23,18.8 25,17.8 25.8,18.6 24.3,21 19.2,20 16.5,17.5 14,16 12.3,18 9.8,20.3 8,23.8 6.4,25.5 5.3,27.2 3.2,26.8 2,25 3,24.4 4.4,24.7 6.4,22.5 8.2,18.5 10.3,16.5 10,15 10.8,12.7 12.5,10.5 13,8 10,7.8 7.4,9 5,10.2 2,10.5 1.6,9.6 3.3,8.8 5,8.6 7.2,7 10.4,5.5 14,5.2 16.4,4.4 18.3,5 18,3.8 Z"
                    .substring(start, end).trim();
            // Blank tokens, such as a leading run before the first letter, add no command.
            if (token.length() > 0) {
                float[] params;
                if (token.charAt(0) != 'z' && token.charAt(0) != 'Z') {
                    try {
                        int length = token.length();
                        // The token length is an upper bound on how many numbers it can hold, so
                        // values never overflows.
                        float[] values = new float[length];
                        int tokenLength = token.length();
                        // Position 0 holds the command letter, so number reading starts at 1.
                        int pos = 1;
                        int count = 0;
                        // Read the numbers after the command letter
                        while (pos < tokenLength) {
                            // Each pass of the while loop reads one number from pos up to the
                            // first separator: a space, a comma, a minus sign that is not first
                            // and not after an exponent letter, or a second decimal point.
                            int numEnd = pos;
                            boolean prevExponent = false;
                            boolean seenDot = false;
                            boolean foundSeparator = false;
                            boolean endsWithNegOrDot = false;
                            for (; numEnd < token.length(); numEnd++) {
                                char ch = token.charAt(numEnd);
                                if (ch != ' ') {
                                    if (ch != 'E' && ch != 'e') {
                                        switch (ch) {
                                            case ',':
                                                prevExponent = false;
                                                foundSeparator = true;
                                                break;
                                            case '-':
                                                // A minus sign in mid-number begins the next number,
                                                // so "3-4" reads as 3 and -4; after 'e' it stays
                                                // part of the exponent, as in "1e-3".
                                                if (numEnd != pos && !prevExponent) {
                                                    foundSeparator = true;
                                                    endsWithNegOrDot = true;
                                                }
                                                prevExponent = false;
                                                break;
                                            case '.':
                                                // A second point begins a new number, so "0.5.3"
                                                // reads as 0.5 and .3.
                                                if (!seenDot) {
                                                    seenDot = true;
                                                } else {
                                                    foundSeparator = true;
                                                    endsWithNegOrDot = true;
                                                }
                                                prevExponent = false;
                                                break;
                                            default:
                                                prevExponent = false;
                                                break;
                                        }
                                    } else {
                                        prevExponent = true;
                                    }
                                } else {
                                    prevExponent = false;
                                    foundSeparator = true;
                                }
                                if (foundSeparator) {
                                    break;
                                }
                            }
                            // Empty runs between adjacent separators, such as ", " after a number,
                            // are skipped instead of parsed.
                            if (pos < numEnd) {
                                values[count] = Float.parseFloat(token.substring(pos, numEnd));
                                count++;
                            }
                            // A minus sign or point that ended a number also starts the next, so
                            // pos stays on it; a space or comma is consumed. Example: "L21,5.4"
                            // reads 21 ending at the comma, pos moves past it, then 5.4 runs to
                            // the end of the token.
                            if (endsWithNegOrDot) {
                                pos = numEnd;
                            } else {
                                pos = numEnd + 1;
                            }
                        }
                        if (count < 0) {
                            throw new IllegalArgumentException();
                        }
                        if (length < 0) {
                            throw new ArrayIndexOutOfBoundsException();
                        }
                        // params is sized to the count of numbers read, so "C20,1 22,2 22,3.5"
                        // yields six values.
                        int min = Math.min(count, length);
                        params = new float[count];
                        System.arraycopy(values, 0, params, 0, min);
                    } catch (NumberFormatException e) {
                        // The failing token is put in the message so a malformed number can be
                        // located in the path string.
                        throw new RuntimeException("error in parsing \"" + token + "\"", e);
                    }
                } else {
                    // A close command carries no numbers.
                    params = new float[0];
                }
                char type = token.charAt(0);
                PathCommand command = new PathCommand();
                command.type = type;
                command.params = params;
                commands.add(command);
            }
            start = end;
        }
        // When the last letter sits at the final scanned index, the loop exits right after
        // stepping past it, before it can form a token; end is then one past start, and this block
        // adds that letter as a command with no numbers.
        if (end - start == 1 && start < 401) {
            char type = "M19,2 C20,1 22,2 22,3.5 L21,5.4 20,6 19,5.8 19.8,7.3 22.5,9.5 26,10.4 25.8,11.5 22,11 18.6,9.2 17,13 19,14.8 20.3,18 23,18.8 25,17.8 25.8,18.6 24.3,21 19.2,20 16.5,17.5 14,16 12.3,18 9.8,20.3 8,23.8 6.4,25.5 5.3,27.2 3.2,26.8 2,25 3,24.4 4.4,24.7 6.4,22.5 8.2,18.5 10.3,16.5 10,15 10.8,12.7 12.5,10.5 13,8 10,7.8 7.4,9 5,10.2 2,10.5 1.6,9.6 3.3,8.8 5,8.6 7.2,7 10.4,5.5 14,5.2 16.4,4.4 18.3,5 18,3.8 Z"
                    .charAt(start);
            float[] params = new float[0];
            PathCommand command = new PathCommand();
            command.type = type;
            command.params = params;
            commands.add(command);
        }
        // The parsed commands are given to PathCommand.buildPath with the empty path; any runtime
        // failure there is rethrown with the whole path string in the message.
        PathCommand[] nodes = commands.toArray(new PathCommand[commands.size()]);
        if (nodes != null) {
            try {
                PathCommand.buildPath(nodes, path);
            } catch (RuntimeException e) {
                throw new RuntimeException("Error in parsing M19,2 C20,1 22,2 22,3.5 L21,5.4 20,6 19,5.8 19.8,7.3 22.5,9.5 26,10.4 25.8,11.5 22,11 18.6,9.2 17,13 19,14.8 20.3,18 23,18.8 25,17.8 25.8,18.6 24.3,21 19.2,20 16.5,17.5 14,16 12.3,18 9.8,20.3 8,23.8 6.4,25.5 5.3,27.2 3.2,26.8 2,25 3,24.4 4.4,24.7 6.4,22.5 8.2,18.5 10.3,16.5 10,15 10.8,12.7 12.5,10.5 13,8 10,7.8 7.4,9 5,10.2 2,10.5 1.6,9.6 3.3,8.8 5,8.6 7.2,7 10.4,5.5 14,5.2 16.4,4.4 18.3,5 18,3.8 Z", e);
            }
        } else {
            path = null;
        }
        iconPath = path;
    }

    /**
     * Shared by every draw call of this instance; draw(Canvas) resets color, width, cap, join and
     * style each time because several icons change style or color partway.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final String iconName;
    public final int    color;

    /**
     * Bounds are set to a square from the origin of iconSize pixels, which draw(Canvas) scales the
     * 32-unit grid onto.
     */
    public IconDrawable2(int iconSize, int iconColor, String iconName) {
        this.iconName = iconName;
        this.color = iconColor;
        setBounds(0, 0, iconSize, iconSize);
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
    }

    /**
     * Reported as translucent since icons are strokes over a mostly empty area.
     */
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Draws an open polyline through the given x,y pairs; at least one pair is needed and the
     * count must be even, since an odd count reads past the array at i + 1.
     */
    public final void draw(Canvas canvas, float... docoords) {
        Path path = new Path();
        path.moveTo(docoords[0], docoords[1]);
        // Each further pair adds one straight segment from the previous point.
        for (int i = 2; i < docoords.length; i += 2) {
            path.lineTo(docoords[i], docoords[i + 1]);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public final void draw(Canvas canvas) {
        // The save here is matched by the restore at the end, so the translate and scale do not
        // leak to the caller's canvas.
        canvas.save();
        canvas.translate(getBounds().left, getBounds().top);
        // Maps the 32 by 32 design grid onto the bounds: for bounds 64 pixels wide the scale is 2,
        // so grid point (16,16) lands at pixel (32,32) from the bounds origin, and the stroke
        // width of 2 becomes 4 pixels.
        canvas.scale(getBounds().width() / 32f, getBounds().height() / 32f);
        paint.setColor(color);
        paint.setStrokeWidth(2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        // A string switch on a null iconName throws NullPointerException; names not listed fall to
        // the default circle.
        switch (iconName) {
          case "anime" :
            // Arc angles are in degrees clockwise from the positive x axis, so 40 with a sweep of
            // 310 leaves a gap on the right side.
            canvas.drawArc(new RectF(3, 3, 29, 29), 40, 310, false, paint);
            canvas.drawArc(new RectF(9, 7, 25, 25), 20, 300, false, paint);
            draw(canvas, 22, 25, 29, 29);
            break;
          case "arrow" :
            draw(canvas, 12, 6, 22, 16, 12, 26);
            break;
          case "audio" :
            // The speaker body is filled, then the style is set back to stroke before the sound
            // wave arc.
            paint.setStyle(Paint.Style.FILL);
            Path path = new Path();
            path.moveTo(4, 13);
            path.lineTo(10, 13);
            path.lineTo(18, 6);
            path.lineTo(18, 26);
            path.lineTo(10, 19);
            path.lineTo(4, 19);
            path.close();
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(new RectF(15, 8, 29, 24), -55, 110, false, paint);
            break;
          case "back" :
            draw(canvas, 21, 5, 10, 16, 21, 27);
            draw(canvas, 10, 16, 29, 16);
            break;
          case "bell" :
            path = new Path();
            path.moveTo(5, 24);
            path.quadTo(9, 20, 9, 12);
            path.cubicTo(9, 2, 23, 2, 23, 12);
            path.quadTo(23, 20, 27, 24);
            path.close();
            canvas.drawPath(path, paint);
            canvas.drawArc(new RectF(12, 23, 20, 30), 0, 180, false, paint);
            draw(canvas, 16, 2, 16, 4);
            break;
          case "bookmark" :
            draw(canvas, 7, 3, 25, 3, 25, 29, 16, 22, 7, 29, 7, 3);
            break;
          case "calendar" :
            canvas.drawRoundRect(new RectF(4, 6, 28, 29), 2, 2, paint);
            draw(canvas, 4, 13, 28, 13);
            draw(canvas, 10, 2, 10, 9);
            draw(canvas, 23, 2, 23, 9);
            break;
          case "check" :
            draw(canvas, 6, 16, 13, 23, 27, 8);
            break;
          case "chevron-down" :
            draw(canvas, 6, 11, 16, 21, 26, 11);
            break;
          case "chevron-up" :
            draw(canvas, 6, 21, 16, 11, 26, 21);
            break;
          case "clock" :
            canvas.drawCircle(16, 16, 13, paint);
            draw(canvas, 16, 7, 16, 17, 23, 21);
            break;
          case "cup" :
            draw(canvas, 8, 3, 24, 3, 24, 14, 20, 21, 12, 21, 8, 14, 8, 3);
            draw(canvas, 8, 6, 2, 6, 2, 15, 10, 17);
            draw(canvas, 24, 6, 30, 6, 30, 15, 22, 17);
            draw(canvas, 16, 21, 16, 28);
            draw(canvas, 8, 29, 24, 29);
            break;
          case "document" :
            canvas.drawRoundRect(new RectF(7, 3, 25, 29), 2, 2, paint);
            draw(canvas, 11, 10, 21, 10);
            draw(canvas, 11, 16, 21, 16);
            draw(canvas, 11, 22, 18, 22);
            break;
          case "epg" :
            // Three rows at y 8, 16 and 24, each a dot followed by a line.
            for (int i = 8; i <= 24; i += 8) {
                canvas.drawCircle(6, i, 1.5f, paint);
                draw(canvas, 11, i, 28, i);
            }
            break;
          case "explore" :
            canvas.drawCircle(16, 16, 13, paint);
            draw(canvas, 22, 9, 18, 19, 9, 23, 13, 13, 22, 9);
            break;
          case "film" :
            canvas.drawRoundRect(new RectF(3, 12, 29, 29), 2, 2, paint);
            draw(canvas, 3, 12, 2, 5, 27, 1, 29, 9, 3, 12);
            draw(canvas, 8, 4, 12, 10);
            draw(canvas, 18, 3, 22, 9);
            draw(canvas, 12, 17, 21, 21, 12, 25, 12, 17);
            break;
          case "fit" :
            draw(canvas, 12, 5, 5, 5, 5, 12);
            draw(canvas, 20, 5, 27, 5, 27, 12);
            draw(canvas, 5, 20, 5, 27, 12, 27);
            draw(canvas, 20, 27, 27, 27, 27, 20);
            break;
          case "football" :
            canvas.drawCircle(16, 16, 13, paint);
            draw(canvas, 16, 9, 23, 14, 20, 22, 12, 22, 9, 14, 16, 9);
            draw(canvas, 16, 9, 16, 3);
            draw(canvas, 23, 14, 28, 11);
            draw(canvas, 20, 22, 24, 27);
            draw(canvas, 12, 22, 8, 27);
            draw(canvas, 9, 14, 4, 11);
            break;
          case "footballer" :
            // The parsed static path and the circle are filled; the later polyline is drawn with
            // the same fill style but a fixed color instead of the instance color.
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(iconPath, paint);
            canvas.drawCircle(28, 21, 3.1f, paint);
            paint.setColor(0xFF132235);
            draw(canvas, 26.5f, 20.8f, 27.6f, 19.6f, 29, 20, 29.3f, 21.6f, 27.6f, 22.2f, 26.5f, 20.8f);
            break;
          case "game" :
            canvas.drawRoundRect(new RectF(2, 7, 30, 27), 8, 8, paint);
            draw(canvas, 8, 13, 8, 21);
            draw(canvas, 4, 17, 12, 17);
            canvas.drawCircle(22, 13, 1, paint);
            canvas.drawCircle(26, 19, 1, paint);
            break;
          case "gift" :
            canvas.drawRoundRect(new RectF(5, 11, 27, 28), 2, 2, paint);
            draw(canvas, 5, 16, 27, 16);
            draw(canvas, 16, 11, 16, 28);
            canvas.drawRoundRect(new RectF(4, 7, 28, 13), 2, 2, paint);
            draw(canvas, 16, 7, 12, 3, 8, 4, 9, 8, 16, 8, 23, 4, 24, 8, 20, 9, 16, 7);
            break;
          case "grid" :
            for (int y = 0; y < 2; y++) {
                for (int x = 0; x < 2; x++) {
                    // Four 10-unit squares on a 12-unit step: for x 1 and y 0 the square spans 17
                    // to 27 across and 5 to 15 down.
                    canvas.drawRoundRect(new RectF(5 + x * 12, 5 + y * 12, 5 + 10 + x * 12, 5 + 10 + y * 12), 2, 2, paint);
                }
            }
            break;
          case "headphones" :
            // Start 180 with sweep 180 draws only the upper half of the oval, from left through
            // top to right.
            canvas.drawArc(new RectF(5, 4, 27, 27), 180, 180, false, paint);
            draw(canvas, 5, 16, 5, 24, 10, 24, 10, 17);
            draw(canvas, 27, 16, 27, 24, 22, 24, 22, 17);
            break;
          case "heart" :
            path = new Path();
            path.moveTo(16, 28);
            path.cubicTo(-8, 12,  4, -3, 16,  9);
            path.cubicTo(28, -3, 40, 12, 16, 28);
            canvas.drawPath(path, paint);
            break;
          case "home" :
            draw(canvas, 3, 14, 16, 3, 29, 14);
            draw(canvas, 7, 12, 7, 28, 13, 28, 13, 19, 19, 19, 19, 28, 25, 28, 25, 12);
            break;
          case "info" :
            canvas.drawCircle(16, 16, 13, paint);
            draw(canvas, 16, 14, 16, 23);
            canvas.drawCircle(16, 8, 1, paint);
            break;
          case "kids" :
            canvas.drawCircle(6, 6, 4, paint);
            canvas.drawCircle(26, 6, 4, paint);
            canvas.drawCircle(16, 17, 13, paint);
            canvas.drawCircle(11, 14, 1, paint);
            canvas.drawCircle(21, 14, 1, paint);
            canvas.drawArc(new RectF(10, 17, 22, 25), 0, 180, false, paint);
            break;
          case "layers" :
            draw(canvas, 2, 10, 16, 3, 30, 10, 16, 17, 2, 10);
            draw(canvas, 2, 17, 16, 24, 30, 17);
            draw(canvas, 2, 23, 16, 30, 30, 23);
            break;
          case "lock" :
            canvas.drawRoundRect(new RectF(7, 14, 25, 28), 2, 2, paint);
            canvas.drawArc(new RectF(10, 5, 22, 19), 180, 180, false, paint);
            break;
          case "movie-reel" :
            canvas.drawCircle(16, 16, 13, paint);
            for (int i = 0; i < 4; i++) {
                double angle = Math.PI * i / 2;
                // Four holes at quarter turns on a radius of 7; for i = 1 the angle is pi/2,
                // giving the circle center (16,23).
                canvas.drawCircle(16 + 7 * (float)Math.cos(angle), 16 + 7 * (float)Math.sin(angle), 2.5f, paint);
            }
            canvas.drawCircle(16, 16, 1, paint);
            draw(canvas, 23, 26, 30, 29);
            break;
          case "palette" :
            canvas.drawCircle(15, 16, 12, paint);
            canvas.drawCircle(21, 9, 1.5f, paint);
            canvas.drawCircle(12, 10, 1.5f, paint);
            canvas.drawCircle(8, 16, 1.5f, paint);
            canvas.drawCircle(14, 25, 1.5f, paint);
            break;
          case "play" :
            paint.setStyle(Paint.Style.FILL);
            path = new Path();
            path.moveTo(7, 3);
            path.lineTo(28, 16);
            path.lineTo(7, 29);
            path.close();
            canvas.drawPath(path, paint);
            break;
          case "plus" :
            draw(canvas, 16, 5, 16, 27);
            draw(canvas, 5, 16, 27, 16);
            break;
          case "popcorn" :
            draw(canvas, 4, 12, 28, 12, 25, 29, 7, 29, 4, 12);
            draw(canvas, 12, 15, 13, 26);
            draw(canvas, 20, 15, 19, 26);
            canvas.drawArc(new RectF(4, 5, 13, 15), 145, 210, false, paint);
            canvas.drawArc(new RectF(10, 2, 21, 13), 180, 180, false, paint);
            canvas.drawArc(new RectF(19, 5, 28, 15), 205, 192, false, paint);
            break;
          case "profile" :
            canvas.drawCircle(16, 9, 6, paint);
            // The oval reaches y 39, past the grid, but only its upper half from 180 to 360
            // degrees is drawn, which spans y 19 to 29.
            canvas.drawArc(new RectF(4, 19, 28, 39), 180, 180, false, paint);
            break;
          case "qr" :
            // Three finder squares at the top left, top right and bottom left corners, each 9
            // units wide with a 3-unit inner square.
            for (int[] xy : new int[][]{{3, 3}, {20, 3}, {3, 20}}) {
                canvas.drawRect(xy[0], xy[1], xy[0] + 9, xy[1] + 9, paint);
                canvas.drawRect(xy[0] + 3, xy[1] + 3, xy[0] + 6, xy[1] + 6, paint);
            }
            draw(canvas, 20, 20, 25, 20, 25, 25, 30, 25);
            draw(canvas, 20, 25, 20, 30, 25, 30);
            draw(canvas, 29, 17, 29, 20);
            break;
          case "refresh" :
            canvas.drawArc(new RectF(5, 5, 27, 27), 35, 285, false, paint);
            draw(canvas, 26, 5, 27, 13, 19, 11);
            break;
          case "screen" :
            canvas.drawRoundRect(new RectF(3, 5, 29, 23), 2, 2, paint);
            draw(canvas, 16, 23, 16, 28);
            draw(canvas, 10, 29, 22, 29);
            break;
          case "search" :
            canvas.drawCircle(13, 13, 9, paint);
            draw(canvas, 20, 20, 29, 29);
            break;
          case "settings" :
            path = new Path();
            // Thirty-two points a sixteenth of pi apart; indices whose remainder by 4 is 0 or 3
            // lie on radius 14, the others on 11, giving outer pairs such as 3 and 4 or 31 and 0
            // and so eight teeth.
            for (int i = 0; i < 32; i++) {
                double angle = Math.PI * i / 16;
                float radius = i % 4 == 0 || i % 4 == 3 ? 14 : 11;
                float x = 16 + radius * (float)Math.cos(angle);
                float y = 16 + radius * (float)Math.sin(angle);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
            canvas.drawCircle(16, 16, 5, paint);
            break;
          case "sort" :
            draw(canvas, 4, 6, 28, 6);
            draw(canvas, 4, 16, 22, 16);
            draw(canvas, 4, 26, 16, 26);
            break;
          case "star" :
            path = new Path();
            for (int i = 0; i < 10; i++) {
                // Ten points a fifth of pi apart, starting at minus pi/2 so the first outer point
                // is at the top, (16,2); even indices use radius 14 and odd ones radius 6.
                double angle = Math.PI * i / 5 - Math.PI / 2;
                float radius = i % 2 == 0 ? 14 : 6;
                float x = 16 + radius * (float)Math.cos(angle);
                float y = 16 + radius * (float)Math.sin(angle);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            canvas.drawPath(path, paint);
            break;
          case "swap" :
            draw(canvas, 5, 10, 27, 10, 21, 4);
            draw(canvas, 27, 10, 21, 16);
            draw(canvas, 27, 22, 5, 22, 11, 16);
            draw(canvas, 5, 22, 11, 28);
            break;
          case "trash" :
            canvas.drawRoundRect(new RectF(8, 8, 24, 28), 2, 2, paint);
            draw(canvas, 5, 8, 27, 8);
            draw(canvas, 12, 4, 20, 4);
            draw(canvas, 13, 12, 13, 24);
            draw(canvas, 19, 12, 19, 24);
            break;
          case "trending" :
            draw(canvas, 3, 27, 12, 17, 19, 20, 29, 5);
            draw(canvas, 21, 5, 29, 5, 29, 13);
            break;
          case "tv" :
            canvas.drawRoundRect(new RectF(3, 10, 29, 29), 3, 3, paint);
            draw(canvas, 9, 3, 16, 9, 23, 3);
            break;
          case "tvplay" :
            canvas.drawRoundRect(new RectF(3, 10, 29, 29), 3, 3, paint);
            draw(canvas, 9, 3, 16, 9, 23, 3);
            draw(canvas, 13, 15, 22, 20, 13, 25, 13, 15);
            break;
          case "window" :
            canvas.drawRect(3, 6, 29, 26, paint);
            canvas.drawRect(17, 9, 26, 17, paint);
            break;
          case "wifi" :
            // Start 224 with sweep 92 centers each arc on 270 degrees, which points straight up.
            canvas.drawArc(new RectF(0, 6, 32, 32), 224, 92, false, paint);
            canvas.drawArc(new RectF(6, 13, 26, 33), 224, 92, false, paint);
            canvas.drawCircle(16, 26, 1.8f, paint);
            break;
          case "youtube" :
            paint.setStyle(Paint.Style.FILL);
            // Fixed fill colors are used here, so the instance color has no effect on this icon.
            paint.setColor(0xFFFF0033);
            canvas.drawRoundRect(new RectF(0, 4, 32, 28), 6, 6, paint);
            paint.setColor(0xFFFFFFFF);
            path = new Path();
            path.moveTo(13, 10);
            path.lineTo(23, 16);
            path.lineTo(13, 22);
            path.close();
            canvas.drawPath(path, paint);
            break;
          // Any unmatched name draws a plain circle of radius 11 at the grid center.
          default:
            canvas.drawCircle(16, 16, 11, paint);
            break;
        }
        // Undoes the translate and scale set at the start; every case breaks to here, so the
        // pairing holds for each icon.
        canvas.restore();
    }
}
