/*
 * Butter Knife binding for ForecastActivity. The constructor looks up the three bound views in
 * source and assigns them to the activity's fields, and unbind clears those fields again.
 */
package com.prilario.scw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilario.scw.R;

public class ForecastActivity_ViewBinding<T extends ForecastActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ForecastActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the layout or has a different type,
    // and it uses the field-name string in that error.
    target.forcaseList = Utils.findRequiredViewAsType(source, R.id.forecase_list, "field 'forcaseList'", RecyclerView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.text_null = Utils.findRequiredViewAsType(source, R.id.text_null, "field 'text_null'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forcaseList = null;
    target.llLeft = null;
    target.text_null = null;

    this.target = null;
  }
}
