package com.hd.smartVillage.visitor.common;

import android.app.Activity;
import android.inputmethodservice.KeyboardView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hd.smartVillage.utils.PlateInputKeyboard;

/**
 * The plate keyboard of the visitor invitation: PlateInputKeyboard under the names the invitation
 * screen uses.
 */
public class PlateNumberKeyboard extends PlateInputKeyboard {

    public PlateNumberKeyboard(KeyboardView keyboardView, LinearLayout boxesContainer, Activity activity,
                               TextView[] boxes) {
        super(keyboardView, boxesContainer, activity, boxes);
    }

    /**
     * Selects box and shows the keyboard for its place.
     */
    public void selectBox(EditText box) {
        open(box);
    }

    /**
     * Whether the typed plate is complete and well formed.
     */
    public boolean isPlateNumberValid() {
        return isValid();
    }
}
