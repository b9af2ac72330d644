/*
 * An EditText that accepts only digits and X, turns a typed lowercase x into X, and limits length
 * to 18 unless a layout already set a length filter. Each constructor calls init. init sets a key
 * listener and a text input type, then appends a character filter after whatever filters the
 * layout attributes created, plus a length filter when none exists.
 */
package com.hd.smartVillage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 身份证号输入框：只接受数字和 X（小写 x 自动转为大写），默认最多 18 位；
 * 布局中设置了 android:maxLength（如只输入后 8 位）时以布局为准。
 */
@SuppressLint("AppCompatCustomView")
public class IdentityCardInput extends EditText {

    /** 身份证号码长度 */
    private static final int ID_CARD_LENGTH = 18;
    /**
     * The key listener allows these characters. Lowercase x is included so it can reach the filter
     * and be turned into X.
     */
    private static final String ID_CARD_CHARS = "0123456789Xx";

    public IdentityCardInput(Context context) {
        super(context);
        init();
    }

    public IdentityCardInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public IdentityCardInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 数字键盘无法输入 X，用可见字符输入，再由过滤器限制字符
        setKeyListener(DigitsKeyListener.getInstance(ID_CARD_CHARS));
        // TYPE_CLASS_TEXT keeps a keyboard that can type X, which a number keyboard cannot.
        // CAP_CHARACTERS only asks the keyboard for capitals, so the filter still converts any x
        // that arrives.
        setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);

        InputFilter[] old = getFilters();
        boolean hasLengthFilter = false;
        for (InputFilter filter : old) {
            if (filter instanceof InputFilter.LengthFilter) {
                hasLengthFilter = true;
                break;
            }
        }
        // Sizing example: with a LengthFilter from android:maxLength, the array grows by one for
        // the character filter only. With no filters it becomes length 2: the character filter,
        // then LengthFilter(18).
        InputFilter[] filters = new InputFilter[old.length + (hasLengthFilter ? 1 : 2)];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new IdCardCharFilter();
        if (!hasLengthFilter) {
            filters[old.length + 1] = new InputFilter.LengthFilter(ID_CARD_LENGTH);
        }
        setFilters(filters);
    }

    /**
     * 去掉数字和 X 以外的字符，小写 x 转为大写。
     */
    private static class IdCardCharFilter implements InputFilter {
        /**
         * builder stays null while every character so far is a digit or X, so input that needs no
         * change is accepted as is. At the first other character it copies the prefix, and from
         * then on it appends only digits and X, mapping x to X. For example "12x4" gives "12X4"
         * and "1a2" gives "12".
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean valid = (c >= '0' && c <= '9') || c == 'X';
                if (!valid || builder != null) {
                    if (builder == null) {
                        builder = new StringBuilder(source.subSequence(start, i));
                    }
                    if (valid) {
                        builder.append(c);
                    } else if (c == 'x') {
                        builder.append('X');
                    }
                }
            }
            // null 表示原样接受
            return builder == null ? null : builder.toString();
        }
    }
}
