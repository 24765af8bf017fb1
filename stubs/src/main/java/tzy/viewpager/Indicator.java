// Stands in for the tzy widget library (an outside library no registry serves): the indicator dots its pagers draw.
package tzy.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;

/** A row of dots near the bottom edge, the current one opaque. Hidden for fewer than two pages. */
class Indicator {

    int gravity = Gravity.CENTER_HORIZONTAL;
    int margin;
    int bottom;
    int space;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Indicator(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        bottom = (int) (8 * density);
        space = (int) (6 * density);
    }

    void draw(Canvas canvas, int width, int height, int count, int current) {
        if (count < 2) {
            return;
        }
        float total = count * 2 * radius + (count - 1) * space;
        float x;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = margin;
                break;
            case Gravity.RIGHT:
                x = width - margin - total;
                break;
            default:
                x = (width - total) / 2;
        }
        float y = height - bottom - radius;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + radius + i * (2 * radius + space), y, radius, paint);
        }
    }
}
