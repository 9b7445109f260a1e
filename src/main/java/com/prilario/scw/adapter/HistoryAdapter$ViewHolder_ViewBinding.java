/*
 * Wires the six views of a history row into the fields of a HistoryAdapter.ViewHolder and clears
 * them on unbind. The constructor resolves each field by resource id from source. The holder stays
 * referenced until unbind nulls the fields and then target, after which a repeated unbind throws.
 */
package com.prilario.scw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilario.scw.R;

public class HistoryAdapter$ViewHolder_ViewBinding<T extends HistoryAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  @UiThread
  public HistoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks the id or the view has another class; the quoted text names the field
    // in that error.
    target.historyDate = Utils.findRequiredViewAsType(source, R.id.history_date, "field 'historyDate'", TextView.class);
    target.historyOccurTime = Utils.findRequiredViewAsType(source, R.id.history_occurtime, "field 'historyOccurTime'", TextView.class);
    target.historyContent = Utils.findRequiredViewAsType(source, R.id.history_content, "field 'historyContent'", TextView.class);
    target.rain_iv = Utils.findRequiredViewAsType(source, R.id.rain_iv, "field 'rain_iv'", ImageView.class);
    target.wind_iv = Utils.findRequiredViewAsType(source, R.id.wind_iv, "field 'wind_iv'", ImageView.class);
    target.bing_iv = Utils.findRequiredViewAsType(source, R.id.bing_iv, "field 'bing_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.historyDate = null;
    target.historyOccurTime = null;
    target.historyContent = null;
    target.rain_iv = null;
    target.wind_iv = null;
    target.bing_iv = null;

    // Cleared last so the null check above rejects any later unbind.
    this.target = null;
  }
}
