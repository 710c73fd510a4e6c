/*
 * Draws a circular progress ring: a filled inner disc, then an arc whose sweep is progress out of
 * maxProgress times 360 degrees, starting at the angle picked by the direction attribute. Sizes,
 * colours, starting progress, maximum and direction come from styled attributes with defaults,
 * read once in the constructor. setProgressNormal stores a new value and asks for a redraw, and
 * onDraw recomputes the arc bounds on each pass around a centre taken from the view width.
 */
package com.garrilix.show.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garrilix.show.R;

import unnamed.DeviceInfoUtil;

/**
 * 自定义圆形进度条，带圆形背景色以及进度条颜色的样式，参数可以自设
 */
public class CustomCircleProgressBar extends View {

    //进度条宽度
    private float progressWidth;
    //外圆半径
    private float outsideRadius;
    //外圆颜色
    private int outsideColor;
    //内圆颜色
    private int insideColor;
    //进度
    private float progress;
    //最大进度
    private int maxProgress;

    //圆环的起始方向，实际开始角度引用getDegree(direction)
    private int direction;
    /**
     * Shared by both drawing steps; onDraw resets its style and colour before each one, so the
     * order of the steps matters.
     */
    private Paint paint;
    //圆环样式的范围
    private RectF arcBounds;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //从attrs文件中读取属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CustomCircleProgressBar, defStyleAttr, 0);
        // Defaults when an attribute is absent: primary colour, 60 dp radius, transparent inside,
        // 10 dp stroke, progress 0, maximum 100, direction code 3, which is BOTTOM at 90 degrees.
        outsideColor = typedArray.getColor(R.styleable.CustomCircleProgressBar_outside_color, ContextCompat.getColor(getContext(), R.color.colorPrimary));
        outsideRadius = typedArray.getDimension(R.styleable.CustomCircleProgressBar_outside_radius, DeviceInfoUtil.dpToPx(getContext(), 60));
        insideColor = typedArray.getColor(R.styleable.CustomCircleProgressBar_inside_color, Color.TRANSPARENT);
        progressWidth = typedArray.getDimension(R.styleable.CustomCircleProgressBar_progress_width, DeviceInfoUtil.dpToPx(getContext(),10));
        progress = typedArray.getFloat(R.styleable.CustomCircleProgressBar_circle_progress, 0);
        maxProgress = typedArray.getInt(R.styleable.CustomCircleProgressBar_max_progress, 100);
        direction = typedArray.getInt(R.styleable.CustomCircleProgressBar_direction, DirectionEnum.BOTTOM.getDirection());
        typedArray.recycle();

        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division happens before the float: a width of 141 gives 70. The same value
        // serves as x and y, so both axes are centred on the width.
        float xy = getWidth() / 2;
        //1. 绘制内部圆
        paint.setColor(insideColor);//设置颜色
        paint.setStyle(Paint.Style.FILL);//设置的图形是填充的
        paint.setStrokeWidth(progressWidth);//设置画笔的宽度
        paint.setAntiAlias(true);//平滑
        canvas.drawCircle(xy, xy, outsideRadius, paint);

        //2. 绘制圆弧进度条背景
        paint.setStyle(Paint.Style.STROKE);//设置空心
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(outsideColor);//设置颜色
        //创建圆环样式的矩形形状
        if (arcBounds == null) {
            // The arc rectangle uses the outer radius, so the stroke is centred on the edge of the
            // inner disc; one RectF is kept and reset on later draws.
            arcBounds = new RectF(xy - outsideRadius, xy - outsideRadius, xy + outsideRadius, xy + outsideRadius);
        } else {
            //修改
            arcBounds.set(xy - outsideRadius, xy - outsideRadius, xy + outsideRadius, xy + outsideRadius);
        }
        //3. 绘制圆弧进度条
        canvas.drawArc(arcBounds, DirectionEnum.getDegree(direction), progress / maxProgress * 360, false, paint);
    }

    /**
     * 设定控件大小
     * MeasureSpec.EXACTLY时使用测量阶段给出的大小，否则使用外圆直径加进度条宽度。
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //设置宽度
        int width;
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            width = specSize;
        } else {
            // The stroke straddles the circle's edge, half inside and half outside, so a full
            // stroke width is added to the diameter: radius 120 px and width 20 px give 260 px.
            width = (int) (progressWidth + outsideRadius * 2);
        }
        //设置高度
        int height;
        specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = specSize;
        } else {
            height = (int) (progressWidth + outsideRadius * 2);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 提供更新进度的方法
     */
    public synchronized void setProgressNormal(int progress) {
        // Stored without clamping to maxProgress.
        this.progress = progress;
        invalidate();
    }


    enum DirectionEnum {
        /**
         * Angles follow Canvas: 0 at three o'clock, increasing clockwise, so TOP is 270.
         */
        LEFT(0, 180), TOP(1, 270), RIGHT(2, 0), BOTTOM(3, 90);
        private final float degree;
        private final int direction;

        DirectionEnum(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        public boolean equalsDescription(int description) {
            return this.direction == description;
        }

        public float getDegree() {
            return degree;
        }

        public int getDirection() {
            return direction;
        }

        public static float getDegree(int description) {
            DirectionEnum directionEnum = getDirection(description);
            if (directionEnum == null) return 0;
            return directionEnum.getDegree();
        }

        /**
         * Unmatched codes fall back to RIGHT, 0 degrees.
         */
        public static DirectionEnum getDirection(int description) {
            for (DirectionEnum values : DirectionEnum.values()) {
                if (values.equalsDescription(description)) {
                    return values;
                }
            }
            return RIGHT;
        }
    }
}
