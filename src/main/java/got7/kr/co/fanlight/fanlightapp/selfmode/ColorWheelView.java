/*
 * Draws a ring of hues and reports the colour under each touch. onSizeChanged builds a sweep
 * gradient centred on the view, and onDraw strokes a circle with it, inset so that the whole ring
 * fits. onTouchEvent turns the touch's angle around the centre into a hue through colorAt and
 * passes the colour to the listener, if one is set.
 */
package got7.kr.co.fanlight.fanlightapp.selfmode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A hue ring drawn in code: a touch picks the fully bright colour at the touch's angle, red at
 * 3 o'clock, turning clockwise through yellow, green, cyan, blue and magenta.
 */
public class ColorWheelView extends View {

    public interface OnColorPickedListener {
        void onColorPicked(int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorPickedListener listener;

    public ColorWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setOnColorPickedListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    /**
     * Wraps any angle into the range 0 to 360 before it becomes an HSV hue at full saturation and
     * value. For example, -90 gives (-90 + 360) % 360 = 270, and 450 gives 90.
     */
    public static int colorAt(float degrees) {
        return Color.HSVToColor(new float[]{(degrees % 360 + 360) % 360, 1f, 1f});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // There are seven stops, at 0, 60 and so on up to 360. colorAt(360) wraps to hue 0, so the
        // last stop is red like the first, and the sweep closes without a seam.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = colorAt(i * 60);
        }
        paint.setShader(new SweepGradient(w / 2f, h / 2f, hues, null));
        // The ring is a sixth of the shorter side. A 600 by 600 view gives a stroke of 100 and, in
        // onDraw, a radius of (600 - 100) / 2 = 250, so the ring runs from 200 to 300 pixels from
        // the centre.
        paint.setStrokeWidth(Math.min(w, h) / 6f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, (Math.min(getWidth(), getHeight()) - paint.getStrokeWidth()) / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && event.getActionMasked() != MotionEvent.ACTION_CANCEL) {
            // Screen y grows downward, so the angle grows clockwise from 3 o'clock, the same way
            // as the gradient. A touch straight below the centre gives 90, and a touch at the
            // exact centre gives atan2(0, 0) = 0, which is red.
            double angle = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
            listener.onColorPicked(colorAt((float) angle));
        }
        // Returns true even with no listener, so the view keeps getting the moves and the lift of
        // the gesture. Each of those events picks a colour again.
        return true;
    }
}
