/*
 * EditText for a six-digit SMS code: input is numeric, and a length filter caps the text at
 * CODE_LENGTH characters.
 */
package com.allarel.cn.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 六位短信验证码输入框
 */
public class VerificationCodeEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;

    public VerificationCodeEditText(Context context) {
        this(context, null);
    }

    public VerificationCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set before, including a maxLength from XML, so
        // CODE_LENGTH always wins.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
    }

    /**
     * The digits typed so far, at most six.
     */
    public String getCode() {
        return getText() == null ? "" : getText().toString();
    }
}
