package com.prilario.scw.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.prilario.scw.R;

/**
 * A LinearLayout with a handle (panel_handle) and a content view (panel_content). The content is
 * shown when open and gone when closed; a click on the handle toggles it.
 */
public class Panel extends LinearLayout {

    public interface OnPanelListener {
        void onPanelOpened(Panel panel);

        void onPanelClosed(Panel panel);
    }

    private View content;
    private boolean open = true;
    private OnPanelListener listener;

    public Panel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = findViewById(R.id.panel_content);
        findViewById(R.id.panel_handle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOpen(!open, false);
            }
        });
    }

    /** animate is accepted for the callers; the change is immediate. */
    public void setOpen(boolean open, boolean animate) {
        this.open = open;
        content.setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            if (open) {
                listener.onPanelOpened(this);
            } else {
                listener.onPanelClosed(this);
            }
        }
    }

    public boolean isOpen() {
        return open;
    }

    public void setOnPanelListener(OnPanelListener listener) {
        this.listener = listener;
    }
}
