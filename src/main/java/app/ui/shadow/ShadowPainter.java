/*
 * Keeps paints, one reusable path and three alpha levels of a single base color for drawing a
 * fading shadow. The constructor derives the colors first, then creates a dithered fill paint, a
 * plain paint in the start color, and a copy of the fill paint.
 */
package app.ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class ShadowPainter {

    public final Paint fillPaint;
    public final Paint colorPaint;
    public final Paint shadowPaint;

    public final Path shadowPath = new Path();

    public int shadowStartColor;
    public int shadowMiddleColor;
    public int shadowEndColor;

    /**
     * Static arrays shared by every instance. The three spot stops sit at 0, 0.5 and 1, while the
     * four ambient stops put their first two at 0.
     */
    public final static int[] spotColors = new int[3];
    public final static float[] spotPositions = {0f, 0.5f, 1f};
    public final static int[] ambientColors = new int[4];
    public final static float[] ambientPositions = {0f, 0f, 0.5f, 1f};

    public ShadowPainter() {
        int defaultBaseColor = 0xFF_000000;

        // This must run before colorPaint is set up, because colorPaint reads shadowStartColor.
        setBaseColor(defaultBaseColor);

        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        colorPaint = new Paint();
        colorPaint.setColor(shadowStartColor);

        shadowPaint = new Paint(fillPaint);
    }

    public final void setBaseColor(int color) {
        // Keeps the RGB of color and replaces only its alpha with 0x44, 0x14 or 0; for example,
        // black gives 0x44000000, 0x14000000 and 0x00000000.
        shadowStartColor = ColorUtils.setAlphaComponent(color, 0x44);
        shadowMiddleColor = ColorUtils.setAlphaComponent(color, 0x14);
        shadowEndColor = ColorUtils.setAlphaComponent(color, 0);
    }
}
