/*
 * Draws count dots in a centred row, each with a radius of half the view's height. count and
 * selected change only in the callback that attachTo registers, so nothing is drawn before the
 * first page is selected.
 */
package it.telvoro.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

/** A row of dots, one per page of a ViewPager2, the current page's dot in the selected colour. */
public class PageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selected;

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the pager's pages from now on. */
    public void attachTo(ViewPager2 pager) {
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The count is read again on every selection, so changes to the adapter show up; a
                // pager without an adapter gives no dots.
                count = pager.getAdapter() == null ? 0 : pager.getAdapter().getItemCount();
                selected = position;
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getHeight() / 2f;
        // Dot centres are four radii apart. For height 10, width 100 and 3 pages, the radius is 5
        // and the step 20, which puts the first centre at (100 - 40) / 2 = 30, then 50 and 70.
        float step = radius * 4;
        float x = (getWidth() - (count - 1) * step) / 2f;
        for (int i = 0; i < count; i++, x += step) {
            paint.setColor(ContextCompat.getColor(getContext(),
                    i == selected ? R.color.page_indicator_selected : R.color.page_indicator_dot));
            // The centre's y is the radius, so each dot touches the top and bottom edges.
            canvas.drawCircle(x, radius, radius, paint);
        }
    }
}
