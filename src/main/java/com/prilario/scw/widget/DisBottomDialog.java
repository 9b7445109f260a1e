/*
 * Lists three search ranges in a dialog pinned to the screen bottom. It forwards a picked row and
 * the close control to a single OnMyItemClickListener, which must not be null because each click
 * calls it directly.
 */
package com.prilario.scw.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prilario.scw.R;

/**
 * Bottom dialog listing the ranges, in the order of LocationActivity.getDisData.
 */
public class DisBottomDialog extends Dialog {

    public DisBottomDialog(Context context, final OnMyItemClickListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_distance);
        getWindow().setGravity(Gravity.BOTTOM);
        ListView list = (ListView) findViewById(R.id.dis_list);
        // Positions are 0 for 40km, 1 for 50km and 2 for 60km, and the listener receives only the
        // position, so reordering this array changes what callers get.
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new String[]{"40km", "50km", "60km"}));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        // Neither event dismisses the dialog here; closing is left to the listener.
        findViewById(R.id.dis_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCloseClick();
            }
        });
    }
}
