/*
 * Sends key codes straight to PlateNumberKeyboard's listener and checks what each of eight plate
 * boxes accepts, how delete steps back, when a plate counts as valid and that done hides the
 * keyboard. Keys subclasses KeyboardView to reach the listener the keyboard installs on it. The
 * boxes are EditTexts held in the TextView array given to the keyboard's constructor.
 */
package com.hd.smartVillage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hd.smartVillage.visitor.common.PlateNumberKeyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What each plate box takes, as a user types on the plate keyboards. */
@RunWith(RobolectricTestRunner.class)
public class PlateKeyboardTest {
    /** The keyboard view, with a hand on its keys. */
    static class Keys extends KeyboardView {
        Keys(Activity activity) {
            super(activity, null);
        }

        /**
         * Delivers one key code to the registered listener as a tap on that key would, with no
         * key-codes array.
         */
        void key(int code) {
            getOnKeyboardActionListener().onKey(code, null);
        }
    }

    private Keys keyboardView;
    private TextView[] boxes;
    private PlateNumberKeyboard keyboard;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        keyboardView = new Keys(activity);
        LinearLayout container = new LinearLayout(activity);
        // Eight boxes: seven for a regular plate and an eighth for the extra character of a
        // new-energy plate.
        boxes = new TextView[8];
        for (int i = 0; i < boxes.length; i++) {
            boxes[i] = new EditText(activity);
            container.addView(boxes[i]);
        }
        // The keyboard is built after every box is in the container.
        keyboard = new PlateNumberKeyboard(keyboardView, container, activity, boxes);
    }

    private void press(String keys) {
        for (char c : keys.toCharArray()) {
            // Each char widens to its code point and becomes the key code, so a province character
            // is sent as its own code.
            keyboardView.key(c);
        }
    }

    @Test
    public void eachBoxTakesOnlyWhatAPlateAllowsThere() {
        // Selecting box 1 shows the keyboard, and accepted keys then fill the boxes in order.
        keyboard.selectBox((EditText) boxes[0]);
        assertTrue(keyboard.isKeyboardShowing());
        press("A粤");        // box 1 takes a province only
        press("1I");         // box 2 takes a letter, but not I
        press("B");
        press("12O34");      // O is no plate letter
        press("5");
        assertEquals("粤B12345", keyboard.getPlateNumber());
        assertTrue(keyboard.isPlateNumberValid());

        press("D");          // box 8: a new-energy plate
        assertEquals("粤B12345D", keyboard.getPlateNumber());
        assertTrue(keyboard.isPlateNumberValid());
    }

    @Test
    public void deleteStepsBackAndAShortPlateIsInvalid() {
        keyboard.selectBox((EditText) boxes[0]);
        press("京A123");
        // Two deletes after 京A123 remove the 3 and then the 2, leaving three characters, too short
        // to be valid.
        keyboardView.key(Keyboard.KEYCODE_DELETE);
        keyboardView.key(Keyboard.KEYCODE_DELETE);
        assertEquals("京A1", keyboard.getPlateNumber());
        assertFalse(keyboard.isPlateNumberValid());
        // The done key hides the keyboard.
        keyboardView.key(Keyboard.KEYCODE_DONE);
        assertFalse(keyboard.isKeyboardShowing());
    }
}
