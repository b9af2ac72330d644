/*
 * Presents a dialog with a take-picture button, a pick-from-album button and a close control, and
 * relays each one to a single OnButtonListener. The views and handlers are wired once in the
 * constructor. Each handler reads the listener field at click time, so the listener can be set or
 * replaced later, and clicks with no listener do nothing.
 */
package com.hd.smartVillage.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hd.R;

public class TakePhotoDialog extends Dialog {
    private OnButtonListener buttonListener;

    public TakePhotoDialog(@NonNull Context context) {
        super(context, R.style.TakePhotoDialog);
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_take_picture);
        Button btPhoto = (Button) findViewById(R.id.bt_take_picture);
        Button btPic = (Button) findViewById(R.id.bt_from_album);
        TextView btClose = (TextView) findViewById(R.id.bt_dialog_close);

        btPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onLeftClick();
                }
            }
        });

        btPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onRightClick();
                }
            }
        });

        // The close control only notifies the listener; it does not dismiss the dialog itself.
        btClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonListener != null) {
                    buttonListener.onCloseClick();
                }
            }
        });

        // onCancel fires on every dismissal, whatever caused it. Registering another dismiss
        // listener on this dialog replaces this one and stops onCancel.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (buttonListener != null) {
                    buttonListener.onCancel();
                }
            }
        });
    }

    public void setOnButtonListener(OnButtonListener listener) {
        buttonListener = listener;
    }

    /**
     * onLeftClick maps to bt_take_picture and onRightClick to bt_from_album.
     */
    public interface OnButtonListener {
        void onLeftClick();

        void onRightClick();

        void onCloseClick();

        void onCancel();
    }
}
