/*
 * Shows a dialog offering camera or gallery, passes the tapped choice to an optional listener and
 * then closes itself.
 */
package com.cyrafen.customComponents;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.cyrafen.R;

public class ChooseDialog extends Dialog {

    /**
     * Stays null until setListener is called; taps then only close the dialog.
     */
    private ChooseDialogInterface mChooseDialogInterface;

    /**
     * Works before or after the dialog is shown, because the click handlers read this field only
     * when tapped.
     */
    public void setListener(final ChooseDialogInterface mChooseDialogInterface) {
        this.mChooseDialogInterface = mChooseDialogInterface;
    }

    public ChooseDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain views with ids cameraI and galleryI, or findViewById returns
        // null and the listener setup below throws.
        setContentView(R.layout.choose_action);

        //noinspection all
        findViewById(R.id.cameraI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseDialogInterface != null) {
                    mChooseDialogInterface.camera();
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });
        //noinspection all
        findViewById(R.id.galleryI).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChooseDialogInterface != null) {
                    mChooseDialogInterface.gallery();
                }
                dismiss();
            }
        });
    }

    public interface ChooseDialogInterface {
        void camera();

        void gallery();

    }
}
