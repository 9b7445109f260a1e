/*
 * Binds the nine views LocationActivity uses by id when constructed and nulls them in unbind. Its
 * constructor sets the fields that initLayout and initCurData dereference.
 */
package com.prilario.scw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilario.scw.R;

public class LocationActivity_ViewBinding<T extends LocationActivity> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType call throws if the id is missing from the layout or the view has
   * another type. The quoted field name appears in that error.
   */
  @UiThread
  public LocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.locationUpdate = Utils.findRequiredViewAsType(source, R.id.location_update, "field 'locationUpdate'", TextView.class);
    target.curSelectLocation = Utils.findRequiredViewAsType(source, R.id.cur_select_location, "field 'curSelectLocation'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.locationSave = Utils.findRequiredViewAsType(source, R.id.location_save, "field 'locationSave'", TextView.class);
    target.locationCancel = Utils.findRequiredViewAsType(source, R.id.location_cancel, "field 'locationCancel'", TextView.class);
    target.locationUpdateDis = Utils.findRequiredViewAsType(source, R.id.location_update_dis, "field 'locationUpdateDis'", TextView.class);
    target.distanceTx = Utils.findRequiredViewAsType(source, R.id.distance_tx, "field 'distanceTx'", TextView.class);
    target.locationDetail = Utils.findRequiredViewAsType(source, R.id.location_detail, "field 'locationDetail'", TextView.class);
    target.quickSelect = Utils.findRequiredViewAsType(source, R.id.quick_select, "field 'quickSelect'", TextView.class);
  }

  /**
   * Nulling every field drops the activity's references to its views. A second call finds target
   * already null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.locationUpdate = null;
    target.curSelectLocation = null;
    target.llLeft = null;
    target.locationSave = null;
    target.locationCancel = null;
    target.locationUpdateDis = null;
    target.distanceTx = null;
    target.locationDetail = null;
    target.quickSelect = null;

    this.target = null;
  }
}
