/*
 * Draws a row of filled circles, one per page of the attached ViewPager's adapter, with the
 * current page in colorSelected and every other page in colorNormal. Each circle's diameter equals
 * the view height, neighbours are separated by margin pixels, and the whole row is centered
 * horizontally. The view registers no pager listener and its setters do not invalidate, so the
 * owner must call invalidate() after a page or setting change for it to show.
 */
package lv.pasts.app.ui.onboarding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import lv.pasts.app.R;

public class CirclePageIndicator extends View {

    // ViewPager
    private ViewPager viewPager;

    // Color
    private int colorNormal;
    private int colorSelected;

    // Paint
    private Paint paint;

    private float margin;

    /**
     * Every constructor ends in init, so colors, margin and paint are ready however the view is
     * created.
     */
    public CirclePageIndicator(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public int getColorNormal() {
        return colorNormal;
    }

    public void setColorNormal(int colorNormal) {
        this.colorNormal = colorNormal;
    }

    public int getColorSelected() {
        return colorSelected;
    }

    public void setColorSelected(int colorSelected) {
        this.colorSelected = colorSelected;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public float getMargin() {
        return margin;
    }

    public void setMargin(float margin) {
        this.margin = margin;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(!canDraw())
            return;

        int pageCount = viewPager.getAdapter().getCount();
        float radius = getHeight() / 2f;
        // Example: width 200, height 20, four pages, margin 10 give a row of 4*20 + 3*10 = 110, so
        // the first center is 100 - 55 + 10 = 55 and the others follow at 85, 115 and 145.
        // getWidth() / 2 is integer division, so an odd width loses half a pixel.
        float leftPadding = getWidth() / 2 - (pageCount * getHeight() + (pageCount - 1) * margin) / 2f + radius;

        for(int i = 0; i < pageCount; i++) {
            paint.setColor((viewPager.getCurrentItem() != i) ? colorNormal : colorSelected);
            canvas.drawCircle(leftPadding +
                    i * (margin + getHeight()),
                    radius,
                    radius,
                    paint);
        }
    }


    /**
     * Drawing is skipped when the view has no size yet, no pager or adapter is attached, the
     * adapter has no pages, or the view is shown in a layout editor; onDraw relies on this to call
     * getAdapter() without a null check.
     */
    private boolean canDraw() {
        return !(getHeight() == 0 || getWidth() == 0 || viewPager == null || viewPager.getAdapter() == null
                || viewPager.getAdapter().getCount() <= 0) && !isInEditMode();
    }

    private void init(Context context,
                      AttributeSet attrs,
                      int defStyleAttr,
                      int defStyleRes) {
        colorNormal = getResources().getColor(R.color.circle_indicator_gray);
        colorSelected = getResources().getColor(R.color.circle_indicator_blue);
        // getDimension returns the margin already converted to pixels.
        margin = getResources().getDimension(R.dimen.circle_page_indicator_margin);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        // Apply LAYER_TYPE_SOFTWARE on old API levels
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
