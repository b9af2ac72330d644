package com.hd.smartVillage.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hd.smartVillage.R;

import java.util.Locale;

/**
 * Custom keyboard that types a Chinese licence plate into a row of one-character boxes (up to 8).
 * <ul>
 * <li>box 1: province abbreviation (京, 沪, 粤, ...), from the province keyboard
 * (xml/plate_province);</li>
 * <li>box 2: a letter; boxes 3-7: letters or digits, from the letters/digits keyboard
 * (xml/plate_letters); the letters I and O are not used on plates;</li>
 * <li>box 8: optional, the extra character of a new-energy plate.</li>
 * </ul>
 * Tapping a key fills the selected box and moves to the next one; delete clears the selected box,
 * or the one before when it is empty; done ends input. Each box only takes the characters allowed
 * at its place. The system soft keyboard is kept off the boxes.
 */
public class PlateInputKeyboard {

    static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    static final String DIGITS = "0123456789";
    /**
     * Boxes 1-7 are required, box 8 (new energy) is optional.
     */
    private static final int REQUIRED_LENGTH = 7;

    private final KeyboardView keyboardView;
    private final LinearLayout boxesContainer;
    private final TextView[] boxes;
    private final Keyboard provinceKeyboard;
    private final Keyboard lettersKeyboard;
    /**
     * Index of the box being typed into, -1 when none.
     */
    private int selected = -1;

    /**
     * @param keyboardView   the view the keyboards are shown in; starts hidden
     * @param boxesContainer the layout holding the boxes
     * @param activity       the screen, for the keyboard layouts and the input method service
     * @param boxes          the boxes in plate order (EditTexts or TextViews)
     */
    public PlateInputKeyboard(KeyboardView keyboardView, LinearLayout boxesContainer, Activity activity,
                              TextView[] boxes) {
        this.keyboardView = keyboardView;
        this.boxesContainer = boxesContainer;
        this.boxes = boxes;
        provinceKeyboard = new Keyboard(activity, R.xml.plate_province);
        lettersKeyboard = new Keyboard(activity, R.xml.plate_letters);
        for (TextView box : boxes) {
            if (box instanceof EditText) {
                keepSoftInputOff((EditText) box);
            }
        }
        // The container takes the focus off a box that is no longer selected, so a focused-state
        // background does not stay on it.
        boxesContainer.setFocusable(true);
        boxesContainer.setFocusableInTouchMode(true);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyListener());
        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * Selects box and shows the keyboard for its place.
     */
    public void open(TextView box) {
        int index = indexOf(box);
        if (index < 0) {
            return;
        }
        hideSoftInput();
        select(index);
        keyboardView.setVisibility(View.VISIBLE);
    }

    /**
     * Ends input: no box selected, keyboard hidden. The typed characters stay.
     */
    public void reset() {
        hideKeyboard();
    }

    /**
     * Unmarks the selected box (selected state and focus); the keyboard stays as it is.
     */
    public void clearSelection() {
        if (selected >= 0) {
            TextView box = boxes[selected];
            box.setSelected(false);
            if (box.hasFocus()) {
                boxesContainer.requestFocus();
            }
        }
        selected = -1;
    }

    /**
     * Hides the keyboard and unmarks the selected box.
     */
    public void hideKeyboard() {
        clearSelection();
        keyboardView.setVisibility(View.GONE);
    }

    public boolean isKeyboardShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * True when boxes 1-7 hold a complete plate (province, letter, five letters/digits) and box 8
     * is empty or holds a letter/digit.
     */
    public boolean isValid() {
        for (int i = 0; i < boxes.length; i++) {
            String text = textOf(i);
            if (text.isEmpty()) {
                if (i < REQUIRED_LENGTH) {
                    return false;
                }
            } else if (text.length() != 1 || !accepts(i, text.charAt(0))) {
                return false;
            }
        }
        return boxes.length >= REQUIRED_LENGTH;
    }

    /**
     * The characters of all boxes in order; "" when nothing is typed.
     */
    public String getPlateNumber() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < boxes.length; i++) {
            builder.append(textOf(i));
        }
        return builder.toString();
    }

    /**
     * Puts one character of plate into each box (letters upper-cased); boxes beyond its length
     * are cleared, characters beyond the last box dropped. null clears all boxes.
     */
    public void setPlateNumber(String plate) {
        String text = plate == null ? "" : plate.trim().toUpperCase(Locale.ROOT);
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }

    /**
     * Whether c may stand in the box at index.
     */
    static boolean accepts(int index, char c) {
        if (index == 0) {
            return PROVINCES.indexOf(c) >= 0;
        }
        if (index == 1) {
            return LETTERS.indexOf(c) >= 0;
        }
        return LETTERS.indexOf(c) >= 0 || DIGITS.indexOf(c) >= 0;
    }

    private void select(int index) {
        clearSelection();
        selected = index;
        TextView box = boxes[index];
        box.setSelected(true);
        if (box instanceof EditText) {
            box.requestFocus();
            ((EditText) box).setSelection(box.length());
        }
        Keyboard keyboard = index == 0 ? provinceKeyboard : lettersKeyboard;
        if (keyboardView.getKeyboard() != keyboard) {
            keyboardView.setKeyboard(keyboard);
        }
    }

    private void type(char c) {
        if (selected < 0 || !accepts(selected, c)) {
            return;
        }
        boxes[selected].setText(String.valueOf(c));
        if (selected < boxes.length - 1) {
            select(selected + 1);
        }
    }

    private void delete() {
        if (selected < 0) {
            return;
        }
        if (textOf(selected).isEmpty() && selected > 0) {
            select(selected - 1);
        }
        boxes[selected].setText("");
    }

    private String textOf(int index) {
        CharSequence text = boxes[index].getText();
        return text == null ? "" : text.toString().trim();
    }

    private int indexOf(TextView box) {
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i] == box) {
                return i;
            }
        }
        return -1;
    }

    private void keepSoftInputOff(EditText box) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            box.setShowSoftInputOnFocus(false);
        } else {
            box.setInputType(InputType.TYPE_NULL);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) boxesContainer.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(boxesContainer.getWindowToken(), 0);
        }
    }

    private class KeyListener implements KeyboardView.OnKeyboardActionListener {

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                delete();
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else if (primaryCode > 0) {
                type((char) primaryCode);
            }
        }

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
}
