/*
 * Draws the view's drawable clipped to a circle (type 1) or a rounded rectangle (type 2), with an
 * optional stroked border. For type 0, or when no bitmap can be obtained, it falls back to normal
 * ImageView drawing. The constructor reads type, border color, border width and corner radius from
 * XML attributes once. onDraw turns the drawable into a bitmap with getBitmapFromDrawable and
 * caches a BitmapShader for that bitmap. It then scales the shader to fill the area inside the
 * border, strokes the border, shifts the canvas by the border width and fills the shape with the
 * shader.
 */
package cn.priderex.authsdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cn.priderex.authsdk.R;

/**
 * 扩展的ImageView，可将图片绘制为带边框的圆形或圆角矩形
 */
public class ImageViewPlus extends AppCompatImageView {

    /**
     * 图片形状：0 普通，1 圆形，2 圆角矩形
     */
    private int type;
    private int borderColor;
    private int borderWidth;
    /**
     * 圆角矩形的圆角半径
     */
    private int roundRadius;

    /**
     * 图片的画笔
     */
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 用于缩放BitmapShader的矩阵
     */
    private Matrix shaderMatrix = new Matrix();
    /**
     * 用于处理bitmap的着色
     */
    private BitmapShader bitmapShader;
    /**
     * 边框的画笔样式
     */
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 当前着色所用的bitmap
     */
    private Bitmap sourceBitmap;
    /**
     * 边框的rect
     */
    private RectF borderRect = new RectF();
    /**
     * bitmap的rect
     */
    private RectF imageRect = new RectF();

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageViewPlus);
        // With no attributes set, type is 0 (plain drawing), and border width and radius are 0,
        // because dpToPx(0) gives (int)(0 + 0.5) = 0.
        type = typedArray.getInt(R.styleable.ImageViewPlus_type, 0);
        borderColor = typedArray.getColor(R.styleable.ImageViewPlus_borderColor, 0);
        borderWidth = typedArray.getDimensionPixelSize(R.styleable.ImageViewPlus_borderWidth, dpToPx(0));
        roundRadius = typedArray.getDimensionPixelSize(R.styleable.ImageViewPlus_rectRoundRadius, dpToPx(0));
        typedArray.recycle();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = getBitmapFromDrawable(getDrawable());
        if (bitmap == null || type == 0) {
            super.onDraw(canvas);
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // The circle uses the shorter side as its diameter and sits at the top-left: a 200x120
        // view gets a 120 px circle centred at (60, 60).
        int diameter = Math.min(viewWidth, viewHeight);
        float width = type == 1 ? diameter : viewWidth;
        float height = type == 1 ? diameter : viewHeight;
        // A stroke is centred on its path, so insetting the border path by half the border width
        // keeps the whole stroke inside the view.
        float borderRadius = borderWidth / 2.0f;
        // The image area loses one border width on each side: diameter 120 with border 4 leaves a
        // 112 px image area.
        float borderOffset = borderWidth * 2.0f;
        // The shader is rebuilt only when none exists yet or the drawable now yields a different
        // bitmap; otherwise it is reused across frames.
        if (bitmapShader == null || !bitmap.equals(sourceBitmap)) {
            sourceBitmap = bitmap;
            bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        }
        if (bitmapShader != null) {
            // Each axis is scaled separately, so the bitmap is stretched and its aspect ratio is
            // not kept: a 224x112 bitmap in a 112x112 area gets an x scale of 0.5 and a y scale of
            // 1.0.
            float widthScale = (width - borderOffset) / bitmap.getWidth();
            float heightScale = (height - borderOffset) / bitmap.getHeight();
            shaderMatrix.setScale(widthScale, heightScale);
            bitmapShader.setLocalMatrix(shaderMatrix);
        }
        bitmapPaint.setShader(bitmapShader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // In Android a stroke width of 0 draws a hairline, so a zero-width border is made
        // transparent to keep that line from showing.
        borderPaint.setColor(borderWidth > 0 ? borderColor : Color.TRANSPARENT);
        if (type == 1) {
            float radius = diameter / 2.0f;
            canvas.drawCircle(radius, radius, radius - borderRadius, borderPaint);
            // Shifting the origin by the border width puts the shader's bitmap origin at the inner
            // corner. With diameter 120 and border 4, the border path has radius 58 at (60, 60),
            // and the image circle has radius 56 at (56, 56), which is (60, 60) in view
            // coordinates.
            canvas.translate(borderWidth, borderWidth);
            canvas.drawCircle(radius - borderWidth, radius - borderWidth, radius - borderWidth, bitmapPaint);
        } else if (type == 2) {
            borderRect.set(borderRadius, borderRadius, width - borderRadius, height - borderRadius);
            imageRect.set(0, 0, width - borderOffset, height - borderOffset);
            // Corner radii are clamped at zero. The border path loses half the stroke width and
            // the image loses the full border width, so the curves stay concentric: roundRadius 10
            // with border 4 gives a border radius of 8 and an image radius of 6.
            float rx = roundRadius - borderRadius > 0 ? roundRadius - borderRadius : 0;
            float ry = roundRadius - borderRadius > 0 ? roundRadius - borderRadius : 0;
            float imageRadius = roundRadius - borderWidth > 0 ? roundRadius - borderWidth : 0;
            canvas.drawRoundRect(borderRect, rx, ry, borderPaint);
            canvas.translate(borderWidth, borderWidth);
            canvas.drawRoundRect(imageRect, imageRadius, imageRadius, bitmapPaint);
        }
    }

    /**
     * Converts dp to pixels using the screen density, rounding half up.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Only BitmapDrawable and ColorDrawable are handled; any other drawable returns null, which
     * makes onDraw fall back to default drawing. A ColorDrawable is painted into a new ARGB_8888
     * bitmap the size of its bounds on every call.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof ColorDrawable) {
            Rect rect = drawable.getBounds();
            int w = rect.right - rect.left;
            int h = rect.bottom - rect.top;
            int color = ((ColorDrawable) drawable).getColor();
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawARGB(Color.alpha(color), Color.red(color), Color.green(color),
                    Color.blue(color));
            return bitmap;
        }
        return null;
    }

}
