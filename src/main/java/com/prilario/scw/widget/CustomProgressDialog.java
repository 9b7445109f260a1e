package com.prilario.scw.widget;

import android.app.Dialog;
import android.content.Context;

import com.prilario.scw.R;

/**
 * Progress dialog shown while a request runs: a spinner and "加载中...".
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.dialog);
        dialog.setContentView(R.layout.dialog_progress);
        return dialog;
    }
}
