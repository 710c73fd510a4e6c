/*
 * Draws a filled circle with a line of text centred on it, sized from the view's bounds less
 * padding, and falls back to 100 px for any side laid out as wrap_content.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CircleTextView extends View {

    private Paint circlePaint;
    private TextPaint textPaint;

    private String text;
    private int radius;

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        text = "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int mPaddingLeft = getPaddingLeft();
        int mPaddingTop = getPaddingTop();
        int mPaddingRight = getPaddingRight();
        int mPaddingBottom = getPaddingBottom();

        // Size comes from the view bounds minus padding. Example: 100 px wide with 10 px
        // padding on each side gives width 80 and radius 40.
        int width = getWidth() - mPaddingLeft - mPaddingRight;
        int height = getHeight() - mPaddingTop - mPaddingBottom;
        radius = Math.min(width, height) / 2;

        //绘制圆形
        canvas.drawCircle(width / 2, height / 2, radius, circlePaint);

        // After the origin moves to the centre, x = -textWidth/2 centres the text horizontally,
        // and a baseline at half of |ascent + descent| centres its glyph box vertically: ascent
        // -30 and descent 8 put the baseline 11 px below centre.
        canvas.translate(width / 2f, height / 2f);
        float textWidth = textPaint.measureText(text);
        float textHeight = Math.abs(textPaint.ascent() + textPaint.descent()) / 2;
        canvas.drawText(text, -textWidth / 2, textHeight, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the default size first; the branches below only override a side given as
        // wrap_content, and when neither side is wrap_content the result of super stands.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);// 取出宽度的确切数值

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);// 取出高度的确切数值

        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT
                && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(100,100);
        }else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(100,heightSize);
        }else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(widthSize,100);
        }
    }
}
