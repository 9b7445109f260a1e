package com.prilario.scw.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callbacks of DisBottomDialog: a range picked from its list, or its close control.
 */
public interface OnMyItemClickListener {
    void onItemClick(AdapterView<?> parent, View view, int position, long id);

    void onCloseClick();
}
