/*
 * Fills a path with one anti-aliased paint whose colour is fixed in the constructor, rebuilding
 * the path from the current size on every draw.
 */
package it.telvoro.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/** The header's background: the header colour with a downward curved lower edge. */
public class CurvedHeaderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CurvedHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.header_background));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The curve is a quarter of the height. For a height of 200, the sides stop at y 150 and
        // the control point sits at y 250, so the middle of the curve reaches y 200.
        float curve = getHeight() / 4f;
        // The path is a reused field, so it is cleared before it is rebuilt.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth(), getHeight() - curve);
        path.quadTo(getWidth() / 2f, getHeight() + curve, 0, getHeight() - curve);
        path.close();
        canvas.drawPath(path, paint);
    }
}
