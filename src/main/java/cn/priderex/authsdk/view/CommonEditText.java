/*
 * An EditText with a clear button in its right compound drawable. The icon shows only while the
 * field has focus and holds text, and a touch released on it empties the field. The view is its
 * own focus listener and text watcher, and the focused flag lets text changes decide visibility.
 */
package cn.priderex.authsdk.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.priderex.authsdk.R;

public class CommonEditText extends EditText implements
        TextWatcher, View.OnFocusChangeListener {

    private Drawable clearDrawable;
    private boolean focused;

    public CommonEditText(Context context) {
        this(context, null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right slot in getCompoundDrawables (left, top, right, bottom); a right
        // drawable from XML is reused as the icon, otherwise the bundled resource is loaded.
        clearDrawable = getCompoundDrawables()[DRAWABLE_RIGHT];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.search_delete);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here to
        // its intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // A view holds one focus listener, so calling setOnFocusChangeListener again later would
        // stop the icon from reacting to focus.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private static final int DRAWABLE_RIGHT = 2;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        if (event.getAction() == MotionEvent.ACTION_UP
                && getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
            // The hit area is the strip between the text area's right edge and the right padding,
            // where the drawable sits; width 500, total right padding 60 and right padding 10
            // accept 440 < x < 490.
            final boolean isInnerWidth = x > getWidth()
                    - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
            if (isInnerWidth) {
                // Reached only while the icon is shown; the event still goes to super so normal
                // touch handling continues, and the resulting text change hides the icon.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable rightDrawable = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only while focused, so text set on an unfocused field does not bring the icon back.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
