/*
 * Draws the current progress number as white text centred over a standard progress bar.
 * setProgress stores the number as text, and onDraw paints it after the bar itself. Every
 * constructor builds the paint through initPaint, with a default size of 16 sp.
 */
package com.cydarex.cashcatapp.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

public class CustomProgressBar extends ProgressBar
{
	private Paint  paint; 
    private String text;

    public CustomProgressBar(Context context) 
    { 
           super(context);
           initPaint();
    }

    public CustomProgressBar(Context context, AttributeSet attrs) 
    { 
           super(context, attrs);
           initPaint();
    }

    public CustomProgressBar(Context context, AttributeSet attrs, int defStyle) 
    {
           
           super(context, attrs, defStyle);
           initPaint();
    }

    @Override
    public synchronized void setProgress(int progress) 
    {
           // Only the value passed here is drawn, and the bar's maximum is not taken into account,
           // so 50 of 200 shows as 50.
           this.text = String.valueOf(progress);
           super.setProgress(progress);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
           super.onDraw(canvas);
           Rect bounds = new Rect(); 
           this.paint.getTextBounds(this.text, 0, this.text.length(), bounds);
           // Subtracting the centre of the text bounds puts the middle of the text at this point;
           // with width 200, left padding 0 and a bounds centre of 10, x is 90.
           int x = (getWidth() + getPaddingLeft()) / 2 - bounds.centerX();
           int y = getHeight() / 2 - bounds.centerY();
           canvas.drawText(this.text, x, y, this.paint);
    }

    private void initPaint()
    {
           this.paint = new Paint();
           this.paint.setColor(Color.WHITE);
           setTextSize(16.0F);
    }

    // The size is given in sp
    public void setTextSize(float size)
    {
           // 16 sp at a scaled density of 2 gives 32 pixels.
           float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getContext().getResources().getDisplayMetrics());
           this.paint.setTextSize(pixels);
    }
}
