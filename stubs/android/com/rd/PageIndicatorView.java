// Stand-in for PageIndicatorView (com.rd): a row of plain dots; the selected one follows the pager's progress.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private static final int UNSELECTED = Color.rgb(189, 189, 189);
    private static final int SELECTED = Color.rgb(0, 122, 255);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selected;
    private int selecting;
    private float progress;

    /**
     * Unlike the library, which reads piv_ attributes such as count, radius and colours from
     * attrs, this constructor reads none of them: dots are always a 4 dp radius, 8 dp apart, and
     * gray or blue.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4f * density;
        spacing = 8f * density;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        selected = Math.min(selected, Math.max(0, this.count - 1));
        selecting = selected;
        progress = 0f;
        requestLayout();
        invalidate();
    }

    /** Moves the selection toward selectingPosition by progress (0 to 1); at 1 it is selected. */
    public void setProgress(int selectingPosition, float progress) {
        if (selectingPosition < 0 || selectingPosition >= count) return;
        float p = Math.max(0f, Math.min(1f, progress));
        if (p == 1f) selected = selectingPosition;
        selecting = selectingPosition;
        this.progress = selectingPosition == selected ? 0f : p;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * 2 * radius + Math.max(0, count - 1) * spacing;
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float weight = i == selected ? 1f - progress : i == selecting ? progress : 0f;
            paint.setColor(blend(UNSELECTED, SELECTED, weight));
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }

    private static int blend(int from, int to, float f) {
        return Color.rgb((int) (Color.red(from) + (Color.red(to) - Color.red(from)) * f),
                (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * f),
                (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * f));
    }
}
