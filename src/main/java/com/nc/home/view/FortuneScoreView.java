package com.nc.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A score gauge: a ring filled to value/100, a centre title (or, once a score is set, the score
 * with its unit) and a bottom title. Sizes are in sp, the gauge width in dp.
 */
public class FortuneScoreView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int gaugeWidthPx;
    private boolean needUnit;
    private float centerTitleSize = 13, bottomTitleSize = 13;
    private String centerTitle = "", bottomTitle = "";
    private float value;

    public FortuneScoreView(Context context) {
        this(context, null);
    }

    public FortuneScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWaveViewWidth(70);
    }

    public void setWaveViewWidth(int dp) {
        gaugeWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        requestLayout();
    }

    public void setNeedUnit(boolean needUnit) {
        this.needUnit = needUnit;
        invalidate();
    }

    public void setCenterTitleSize(float sp) {
        centerTitleSize = sp;
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public void setBottomTitleSize(float sp) {
        bottomTitleSize = sp;
        invalidate();
    }

    public void setBottomTitle(String title) {
        bottomTitle = title;
        invalidate();
    }

    /** Fills the ring to the value and keeps the centre title. */
    public void setDefaultValues(float value) {
        this.value = value;
        invalidate();
    }

    /** Fills the ring to the score and shows it as the centre title. */
    public void setCurrentValues(float score) {
        value = score;
        centerTitle = String.valueOf(Math.round(score));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(gaugeWidthPx, widthMeasureSpec), resolveSize(gaugeWidthPx, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = gaugeWidthPx / 14f;
        float size = Math.min(getWidth(), getHeight());
        oval.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#F3E3D6"));
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.parseColor("#E0602F"));
        canvas.drawArc(oval, 135, 270 * Math.max(0, Math.min(value, 100)) / 100, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(sp(centerTitleSize));
        // A title like "点击 登录" is drawn on two lines.
        String[] lines = (needUnit ? centerTitle + "分" : centerTitle).split(" ");
        float lineHeight = paint.getFontSpacing();
        float y = size / 2 - lineHeight * (lines.length - 1) / 2 + lineHeight / 3;
        for (String line : lines) {
            canvas.drawText(line, size / 2, y, paint);
            y += lineHeight;
        }
        paint.setTextSize(sp(bottomTitleSize));
        canvas.drawText(bottomTitle, size / 2, size - stroke, paint);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
