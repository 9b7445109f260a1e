package com.prilario.scw.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prilario.scw.DialogClickIF;
import com.prilario.scw.R;
import com.prilario.scw.model.Customization;

/**
 * Shows a picked place and the warning there; confirm calls back and closes, cancel closes.
 */
public class SelectLocationDialog extends Dialog {

    public SelectLocationDialog(Context context, int theme, Customization cus, String message, final DialogClickIF click) {
        super(context, theme);
        setContentView(R.layout.dialog_select_location);
        // The province is left out when it equals the city, as elsewhere in the app.
        String place = s(cus.city) + " " + s(cus.county) + " " + s(cus.address);
        if (!s(cus.province).equals(s(cus.city))) {
            place = s(cus.province) + " " + place;
        }
        ((TextView) findViewById(R.id.select_place)).setText(place.trim());
        ((TextView) findViewById(R.id.select_message)).setText(message);
        findViewById(R.id.select_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onclick();
                dismiss();
            }
        });
        findViewById(R.id.select_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }
}
