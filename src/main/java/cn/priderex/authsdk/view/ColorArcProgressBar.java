/*
 * Draws a circular progress indicator: a thin grey track spanning totalAngle from startAngle, a
 * thicker coloured arc of sweepAngle on top, and optionally the current value, a unit and a title
 * inside. Its size is not taken from the layout: the diameter is an eighth of the screen width,
 * and onMeasure adds paddings and stroke width around it. The XML constructors read attributes
 * first, then init() builds the geometry and paints from them. setCurrentValues clamps a value,
 * converts it to an angle with degreePerValue and animates sweepAngle toward it; each animation
 * frame derives currentValue back from the angle and redraws.
 */
package cn.priderex.authsdk.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import cn.priderex.authsdk.R;

import com.priderex.face.Config;

public class ColorArcProgressBar extends View {
    // 圆的直径
    private int diameter = 50;
    private RectF arcRect;
    // 进度条背景弧形画笔
    private Paint backPaint;
    // 进度条前景弧形画笔
    private Paint frontPaint;
    // 进度条中间的文字
    private Paint contentPaint;
    // 文字的单位
    private Paint unitPaint;
    // 进度条标题
    private Paint titlePaint;
    // 内框画笔
    private Paint innerPaint;

    private boolean needTitle;
    private boolean needDial;
    private boolean needUnit;
    private boolean needContent;

    private String titleText;
    private String unitText;

    // 起始角度
    private float startAngle = -90;

    // 总共的角度
    private float totalAngle = 360;
    // 当前进度的角度
    private float sweepAngle = 360;

    // 渐变颜色
    private int[] gradientColors = new int[]{Color.GREEN, Color.YELLOW, Color.RED, Color.RED};

    // 进度条的中心
    private float centerX;
    private float centerY;

    // 圆弧的最大值
    private float maxValue = 10;
    private float currentValue = 10;
    // 表盘的宽度
    private float backWidth = dpToPx(2);
    // 前景色的宽度
    private float frontWidth = dpToPx(4);
    // 刻度尺字体内容大小
    private float contentTextSize = dpToPx(20);
    // 刻度尺单位文字大小
    private float unitTextSize = dpToPx(10);
    // 刻度尺的标题名称大小
    private float titleTextSize = dpToPx(13);
    // 上次动画的起始角度
    private float lastSweep;
    // 每角度代表的值
    private float degreePerValue = totalAngle / maxValue;
    // 扫描渐变
    private SweepGradient sweepGradient;
    // 动画时长
    private int animDuration = 200;
    private ValueAnimator sweepAnimator;
    // 绘制过滤器
    private PaintFlagsDrawFilter drawFilter;
    // 画笔矩阵
    private Matrix matrix;
    // 圆形格局距离左右上下边的边距
    private float arcPadding = dpToPx(13);
    private boolean animateEnabled = true;
    // 设置标题和内容的间距吧
    private float textMargin = dpToPx(5);

    private final int padding = dpToPx(8);

    private String secondaryColor = "#676767"; //辅色
    private String primaryColor = "#111111";  //主色
    private String borderColor = "#111111";
    private String backColor = "#C0C1C0";

    public ColorArcProgressBar(Context context) {
        super(context, null);
        init();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes are read before init() because init() uses frontWidth and gradientColors when
        // building the rectangle and paints.
        initAttributes(context, attrs);
        init();
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
        init();
    }


    // 读取自定义属性
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ColorArcProgressBar);
        int color1 = typedArray.getColor(R.styleable.ColorArcProgressBar_front_color1, Color.GREEN);
        int color2 = typedArray.getColor(R.styleable.ColorArcProgressBar_front_color2, color1);
        int color3 = typedArray.getColor(R.styleable.ColorArcProgressBar_front_color3, color1);
        gradientColors = new int[]{color1, color2, color3, color3};
        // totalAngle has to be read before setMaxValues below, which divides it by the maximum.
        totalAngle = typedArray.getInteger(R.styleable.ColorArcProgressBar_total_engle, 360);
        backWidth = typedArray.getDimension(R.styleable.ColorArcProgressBar_back_width, dpToPx(2));
        frontWidth = typedArray.getDimension(R.styleable.ColorArcProgressBar_front_width, dpToPx(4));
        needTitle = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_title, false);
        needContent = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_content, false);
        needUnit = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_unit, false);
        needDial = typedArray.getBoolean(R.styleable.ColorArcProgressBar_is_need_dial, false);
        unitText = typedArray.getString(R.styleable.ColorArcProgressBar_string_unit);
        titleText = typedArray.getString(R.styleable.ColorArcProgressBar_string_title);
        currentValue = typedArray.getFloat(R.styleable.ColorArcProgressBar_current_value, 0);
        maxValue = typedArray.getFloat(R.styleable.ColorArcProgressBar_max_value, 10);
        // The XML maximum is set first, so the clamp and the degrees per unit use it.
        setMaxValues(maxValue);
        // Starts an animation from the initial 360-degree sweep to the XML value; with the
        // defaults (value 0, max 10) the arc shrinks from full to empty over 200 ms.
        setCurrentValues(currentValue);
        typedArray.recycle();
    }

    // 测量当前这个控件的尺寸信息
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored, so wrap_content, match_parent and fixed sizes all give
        // the same square. At density 2 on a 1080 px wide screen: 2 × 26 + 8 + 135 + 2 × 16 = 227
        // px per side.
        setMeasuredDimension(
                (int) ((2 * arcPadding) + frontWidth + diameter + (2 * padding)),
                (int) ((2 * arcPadding) + frontWidth + diameter + (2 * padding)));
    }

    private void init() {
        // 直径取屏幕宽度的1/8
        diameter = (getScreenWidth() * 1) / 8;
        // 绘制圆弧的边界
        arcRect = new RectF();
        // 圆弧的绘制范围相关设置在这里
        arcRect.top = arcPadding + (frontWidth / 2) + padding;
        // Insetting by half the stroke width keeps the thick foreground stroke, which is centred
        // on the arc path, inside the padded area; at the example sizes the rectangle runs from 46
        // to 181 on both axes.
        arcRect.left = arcPadding + (frontWidth / 2) + padding;
        arcRect.right = diameter + (arcPadding + (frontWidth / 2) + padding);
        arcRect.bottom = diameter + (arcPadding + (frontWidth / 2) + padding);
        // 绘制的中心
        centerX = ((2 * arcPadding) + frontWidth + diameter + (2 * padding)) / 2;
        // Matches the arc rectangle's centre (113.5 in the example), since the view is square and
        // the rectangle is inset equally on all sides.
        centerY = ((2 * arcPadding) + frontWidth + diameter + (2 * padding)) / 2;

        // 内框的颜色绘制
        innerPaint = new Paint();
        innerPaint.setColor(Color.parseColor(primaryColor));

        // 画笔
        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(backWidth);
        backPaint.setColor(Color.parseColor(backColor));
        backPaint.setStrokeCap(Paint.Cap.ROUND);

        frontPaint = new Paint();
        frontPaint.setAntiAlias(true);
        frontPaint.setStyle(Paint.Style.STROKE);
        frontPaint.setStrokeCap(Paint.Cap.ROUND);
        frontPaint.setStrokeWidth(frontWidth);
        // Progress and count colours are read from Config once here, so this view's paints keep
        // the values returned at construction.
        frontPaint.setColor(Config.getProgressColor());

        // 中心主内容字体
        contentPaint = new Paint();
        contentPaint.setTextSize(contentTextSize);
        contentPaint.setColor(Config.getCountNumColor());
        contentPaint.setTextAlign(Paint.Align.CENTER);

        // 中心内容的单位
        unitPaint = new Paint();
        unitPaint.setTextSize(unitTextSize);
        unitPaint.setColor(Color.parseColor(secondaryColor));
        unitPaint.setTextAlign(Paint.Align.CENTER);

        titlePaint = new Paint();
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setColor(Color.parseColor(secondaryColor));
        titlePaint.setTextAlign(Paint.Align.CENTER);

        // 快速绘图的设置与抗锯齿
        drawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // 扫描渐变
        sweepGradient = new SweepGradient(centerX, centerY, gradientColors, null);
        matrix = new Matrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // Android angles run clockwise from the 3 o'clock position, so the default start of −90
        // begins the track at 12 o'clock.
        canvas.drawArc(arcRect, startAngle, totalAngle, false, backPaint);
        // The foreground arc is anchored at the end of the track, startAngle + totalAngle, and
        // reaches back by sweepAngle. For example, start −90, total 360 and sweep 90 draw from 180
        // to 270 degrees, the quarter between 9 and 12 o'clock. A shrinking sweep retracts toward
        // 12.
        canvas.drawArc(arcRect, startAngle + totalAngle - sweepAngle, sweepAngle, false, frontPaint);
        // 是否需要绘制内容
        if (needContent) {
            // 调整好方向和偏移量。
            canvas.drawText(String.format("%.0f", currentValue), centerX, centerY + (contentTextSize / 3), contentPaint);
        }
        // 是否需要绘制单位
        if (needUnit) {
            // Baselines are offset by fractions of the content text size, whatever each paint's
            // own size: value at centre + size/3, unit at + 2/3, title at − 2/3, each centred by
            // Paint.Align.CENTER. The value is printed with %.0f, so 4.6 shows as 5.
            canvas.drawText(unitText, centerX, centerY + (contentTextSize * 2 / 3), unitPaint);
        }
        // 是否需要绘制标题
        if (needTitle) {
            canvas.drawText(titleText, centerX, centerY - (2 * contentTextSize / 3), titlePaint);
        }
    }

    public void setMaxValues(float maxValues) {
        this.maxValue = maxValues;
        // Float division, so a maximum of 0 throws nothing and makes the ratio infinite. Changing
        // the maximum neither redraws nor re-animates; the new ratio applies from the next frame
        // or setCurrentValues call.
        degreePerValue =  totalAngle / maxValues;
    }

    public void setCurrentValues(float currentValues) {
        // 设置当前的进度
        if (currentValues > maxValue) {
            // Clamps into [0, maxValue]; with max 10, 12 becomes 10 and −3 becomes 0.
            currentValues = maxValue;
        }
        if(currentValues<0){
            currentValues = 0;
        }

        this.currentValue = currentValues;
        // Captures the arc's current angle, which may be mid-animation, so the new animation
        // continues from where the arc is drawn instead of jumping.
        lastSweep = sweepAngle;
        // Target angle is value × degreePerValue, e.g. 7 × 36 = 252 degrees.
        animateSweep(lastSweep, currentValues*degreePerValue, animDuration);
    }

    /**
     * 设置 背景弧形的宽度
     */
    public void setBgArcWidth(int bgArcWidth) {
        this.backWidth = bgArcWidth;
    }

    /**
     * 设置 前进弧形的宽度
     */
    public void setProgressWidth(int progressWidth) {
        this.frontWidth = progressWidth;
    }

    /**
     * 设置 文字的大小
     */
    public void setTextSize(int textSize) {
        this.contentTextSize = textSize;
    }

    /**
     * 设置 单位提示语的大小
     */
    public void setHintSize(int hintSize) {
        this.unitTextSize = hintSize;
    }

    /**
     * 设置单位
     *
     * @param unit
     */
    public void setUnit(String unit) {
        this.unitText = unit;
        invalidate();
    }

    /**
     * 设置直径
     *
     * @param diameter
     */
    public void setDiameter(int diameter) {
        // The argument is in dp; only right and bottom move, and the centre is taken from the
        // rectangle so the text follows. requestLayout makes onMeasure recompute the square with
        // the new diameter.
        this.diameter = dpToPx(diameter);
        arcRect.right = arcRect.left + this.diameter;
        arcRect.bottom = arcRect.top + this.diameter;
        centerX = arcRect.centerX();
        centerY = arcRect.centerY();
        requestLayout();
    }

    /**
     * 设置 标题
     *
     * @param title
     */
    private void setTitle(String title) {
        this.titleText = title;
    }

    /**
     * 设置是否需要标题
     *
     * @param needTitle
     */

    private void setIsNeedTitle(boolean needTitle) {
        // These private setters only store the value without invalidating, so the change shows on
        // the next redraw.
        this.needTitle = needTitle;
    }

    /**
     * 设置是否需要单位
     *
     * @param needUnit
     */

    private void setIsNeedUnit(boolean needUnit) {
        this.needUnit = needUnit;
    }

    /**
     * 设置是否需要刻度尺
     *
     * @param needDial
     */

    private void setIsNeedDial(boolean needDial) {
        this.needDial = needDial;
    }

    /**
     * 执行动画
     *
     * @param start 动画开始
     * @param current 结束的目标位置
     * @param time 执行时间
     */
    private void animateSweep(float start, float current, int time) {
        // A new animator is created and started on each call, running from the given start angle
        // to the target over the given time.
        sweepAnimator = ValueAnimator.ofFloat(start, current);
        sweepAnimator.setDuration(time);
        sweepAnimator.setTarget(sweepAngle);
        sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // 这边代表当前角度
                sweepAngle = (Float) animation.getAnimatedValue();
                // Deriving the value from the angle lets the centre text count along with the arc;
                // at 36 degrees per unit a frame at 180 degrees shows 5.
                currentValue = sweepAngle /  degreePerValue;
                invalidate();
            }
        });
        sweepAnimator.start();
    }

    /**
     * dp转换为px单位，按正负方向四舍五入
     *
     * @param dp
     * @return
     */
    private int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adds ±0.5 before the cast truncates toward zero: at density 2, 2.3 dp → 5.1 → 5 and −2.3
        // dp → −5.1 → −5.
        return (int) (density * dp + 0.5f * (dp >= 0 ? 1 : -1));
    }

    /**
     * 获取屏幕的宽度
     *
     * @return
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        // Full width in pixels of the default display, independent of this view's parent.
        return metrics.widthPixels;
    }

}
