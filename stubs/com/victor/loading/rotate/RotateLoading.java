// Stand-in for the obfuscated RotateLoading spinner: an arc that turns while started.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private float angle;

    public RotateLoading(Context context) {
        this(context, null);
    }

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Styling attributes in attrs are ignored; the library's view reads its colour and width
        // from them.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.GRAY);
    }

    public void a() {
        running = true;
        invalidate();
    }

    public void b() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            canvas.drawArc(8, 8, getWidth() - 8, getHeight() - 8, angle, 270, false, paint);
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
