/*
 * Draws one marker of a vertical history line: a gray line over the full height at the horizontal
 * centre, and a blue circle centred on it. The colours, the line width and the circle size come
 * from resources.
 */
package lv.pasts.app.ui.redirect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import lv.pasts.app.R;

public class RedirectHistoryView extends View {

    private final Paint circleBluePaint = new Paint();
    private final Paint lineGrayPaint;

    public RedirectHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        circleBluePaint.setColor(getResources().getColor(R.color.text_blue_dark));
        lineGrayPaint = new Paint();
        lineGrayPaint.setColor(getResources().getColor(R.color.gray));
        lineGrayPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.resend_history_line_width));
    }

    @Override protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division places odd widths just left of the true middle. For example, a width of
        // 41 gives x 20.
        canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), lineGrayPaint);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, getResources().getDimensionPixelSize(R.dimen.resend_history_circle_diam), circleBluePaint);
    }
}
