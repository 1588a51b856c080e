// Stand-in for Pinview (not served): a digit field of android:maxLength digits (4 unless set), masked unless setPassword(false); it tells the listener each change and when every digit is entered.
package com.goodiebag.pinview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class Pinview extends EditText {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final int pinLength;
    private PinViewEventListener listener;
    private boolean fromUser = true;

    public Pinview(Context context) {
        this(context, null);
    }

    public Pinview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Length comes from android:maxLength here, unlike Pinview, which reads its own pinLength
        // attribute.
        pinLength = attrs == null ? 4 : attrs.getAttributeIntValue(ANDROID, "maxLength", 4);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(pinLength)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setPassword(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener == null) {
                    return;
                }
                // typing reports its change; the view's own setValue and clearValue don't
                if (fromUser) {
                    listener.onTextChanged(s);
                }
                if (s.length() == pinLength) {
                    listener.onDataEntered(Pinview.this, fromUser);
                }
            }
        });
    }

    public String getValue() {
        return getText().toString();
    }

    public void setValue(String value) {
        fromUser = false;
        setText(value);
        fromUser = true;
    }

    public void clearValue() {
        setValue("");
        requestFocus();
    }

    public void setPassword(boolean password) {
        setTransformationMethod(password ? PasswordTransformationMethod.getInstance() : null);
    }

    /**
     * There is one field here, so this view is always returned, where Pinview returns whichever
     * digit box has focus.
     */
    public View getCurrentFocusedView() {
        return this;
    }

    public void setPinViewEventListener(PinViewEventListener listener) {
        this.listener = listener;
    }

    public interface PinViewEventListener {
        void onDataEntered(Pinview pinview, boolean fromUser);

        void onTextChanged(CharSequence text);
    }
}
