/*
 * Fills dialog_tip's place and message views once in the constructor and keeps no state, so
 * showing another message takes a new dialog.
 */
package com.prilario.scw.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prilario.scw.R;

/**
 * Shows a warning message for a place; tip_close dismisses it.
 */
public class TipDialog extends Dialog {

    public TipDialog(Context context, int theme, String place, String message) {
        super(context, theme);
        setContentView(R.layout.dialog_tip);
        ((TextView) findViewById(R.id.tip_place)).setText(place);
        ((TextView) findViewById(R.id.tip_message)).setText(message);
        // Closing only dismisses; the caller gets no callback.
        findViewById(R.id.tip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
