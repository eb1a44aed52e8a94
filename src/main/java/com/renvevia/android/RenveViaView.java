/*
 * A numeric keypad view that listens to its own key events. The constructor reads the delete-key
 * styling and loads the key layout. onDraw lets KeyboardView draw every key and then paints over
 * the delete key, and onKey turns each primary code into a call on the registered listener.
 */
package com.renvevia.android;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * 数字密码键盘：按键布局来自 xml/keyboard_number（0-9、空白键和删除键），数字键回调输入的数字，删除键回调删除。
 * The delete key can be drawn with its own background colour and picture (attributes
 * xnkv_deleteBackgroundColor, xnkv_deleteDrawable, xnkv_deleteWidth, xnkv_deleteHeight); without a
 * picture it keeps its text label.
 */
public class RenveViaView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    /**
     * Code of the blank key in the bottom row, which does nothing.
     */
    private static final int KEYCODE_EMPTY = -10;

    /**
     * Default transparent, so only the picture is drawn over the key's normal face.
     */
    private int mDeleteBackgroundColor;
    private Drawable mDeleteDrawable;
    /**
     * -1 when the attribute is absent; drawDeleteKey treats any value of 0 or less as "use the
     * picture's own size".
     */
    private int mDeleteWidth;
    private int mDeleteHeight;
    /**
     * Reused on every draw so that onDraw allocates no Paint; its colour is set again before each
     * use.
     */
    private final Paint mPaint = new Paint();
    /**
     * Null until setIOnKeyboardListener is called; until then onKey ignores every key.
     */
    private IOnKeyboardListener mOnKeyboardListener;

    public interface IOnKeyboardListener {
        void onInsertKeyEvent(String text);

        void onDeleteKeyEvent();
    }

    public RenveViaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray must be read completely before recycle() below, because after recycling
        // its values are gone.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RenveViaView);
        mDeleteBackgroundColor = a.getColor(R.styleable.RenveViaView_xnkv_deleteBackgroundColor, Color.TRANSPARENT);
        mDeleteDrawable = a.getDrawable(R.styleable.RenveViaView_xnkv_deleteDrawable);
        mDeleteWidth = a.getDimensionPixelSize(R.styleable.RenveViaView_xnkv_deleteWidth, -1);
        mDeleteHeight = a.getDimensionPixelSize(R.styleable.RenveViaView_xnkv_deleteHeight, -1);
        a.recycle();

        // The keyboard is set here, so getKeyboard() in onDraw is never null for a view built by
        // this constructor.
        setKeyboard(new Keyboard(context, R.xml.keyboard_number));
        setEnabled(true);
        // No popup preview appears above a pressed key.
        setPreviewEnabled(false);
        // The view is its own listener, which routes every key press to onKey below.
        setOnKeyboardActionListener(this);
    }

    public void setIOnKeyboardListener(IOnKeyboardListener listener) {
        mOnKeyboardListener = listener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The default drawing runs first, so the delete key's overlay lands on top of its text
        // label.
        super.onDraw(canvas);
        if (mDeleteDrawable == null) {
            return;
        }
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            // codes[0] is the key's primary code; only the delete key is painted over.
            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                drawDeleteKey(canvas, key);
            }
        }
    }

    /**
     * Covers the key with the background colour, then centres the picture in it at the given
     * size (its own size when none is given).
     */
    private void drawDeleteKey(Canvas canvas, Keyboard.Key key) {
        // Key coordinates are relative to the keyboard area, so the view's padding is added to
        // reach canvas coordinates.
        int left = key.x + getPaddingLeft();
        int top = key.y + getPaddingTop();
        mPaint.setColor(mDeleteBackgroundColor);
        canvas.drawRect(left, top, left + key.width, top + key.height, mPaint);

        // Example: a 100x80 key at (0,0) with no padding and a 40x40 picture gives x=30, y=20 and
        // bounds (30,20)-(70,60). A picture larger than the key gets a negative offset and spills
        // over the key's edges.
        int width = mDeleteWidth > 0 ? mDeleteWidth : mDeleteDrawable.getIntrinsicWidth();
        int height = mDeleteHeight > 0 ? mDeleteHeight : mDeleteDrawable.getIntrinsicHeight();
        int x = left + (key.width - width) / 2;
        int y = top + (key.height - height) / 2;
        // Bounds are set on every draw because the key's position comes from the current layout.
        mDeleteDrawable.setBounds(new Rect(x, y, x + width, y + height));
        mDeleteDrawable.draw(canvas);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // With no listener every key, including delete, is dropped.
        if (mOnKeyboardListener == null) {
            return;
        }
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            mOnKeyboardListener.onDeleteKeyEvent();
        } else if (primaryCode != KEYCODE_EMPTY) {
            // The primary code is read as a character code: the code 49 yields the text "1". Any
            // code other than delete and the blank key is reported as an insert.
            mOnKeyboardListener.onInsertKeyEvent(Character.toString((char) primaryCode));
        }
    }

    /**
     * The remaining interface methods are required but unused: presses, releases, text and swipes
     * are ignored.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
