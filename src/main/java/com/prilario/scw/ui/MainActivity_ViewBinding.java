/*
 * Binds twelve MainActivity views by id, three RelativeLayouts, eight TextViews and one Panel,
 * when constructed, and nulls them again in unbind. The fields hold these views only between the
 * two calls.
 */
package com.prilario.scw.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilario.scw.R;
import com.prilario.scw.widget.Panel;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing or the view is not of the requested type. The quoted
   * field name appears in the error, which helps trace layout mismatches such as a renamed id.
   */
  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.btnShowAdd = Utils.findRequiredViewAsType(source, R.id.btn_show_add, "field 'btnShowAdd'", RelativeLayout.class);
    target.btnShowReduce = Utils.findRequiredViewAsType(source, R.id.btn_show_reduce, "field 'btnShowReduce'", RelativeLayout.class);
    target.btnShowLocation = Utils.findRequiredViewAsType(source, R.id.btn_show_location, "field 'btnShowLocation'", RelativeLayout.class);
    target.homeHistory = Utils.findRequiredViewAsType(source, R.id.home_history, "field 'homeHistory'", TextView.class);
    target.homeLocation = Utils.findRequiredViewAsType(source, R.id.home_location, "field 'homeLocation'", TextView.class);
    target.homeLocationDetail = Utils.findRequiredViewAsType(source, R.id.home_location_detail, "field 'homeLocationDetail'", TextView.class);
    target.homeMessageTime = Utils.findRequiredViewAsType(source, R.id.home_message_time, "field 'homeMessageTime'", TextView.class);
    target.homeMessageContent = Utils.findRequiredViewAsType(source, R.id.home_message_content, "field 'homeMessageContent'", TextView.class);
    target.locationSet = Utils.findRequiredViewAsType(source, R.id.location_set, "field 'locationSet'", TextView.class);
    target.homeWholeForecastBt = Utils.findRequiredViewAsType(source, R.id.home_whole_forecast_bt, "field 'homeWholeForecastBt'", TextView.class);
    target.homeReflash = Utils.findRequiredViewAsType(source, R.id.home_reflash, "field 'homeReflash'", TextView.class);
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.topPanel, "field 'topPanel'", Panel.class);
  }

  /**
   * Fields are cleared before target itself, so this binding cannot be reused. Calling unbind
   * twice throws IllegalStateException because the first call has already set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnShowAdd = null;
    target.btnShowReduce = null;
    target.btnShowLocation = null;
    target.homeHistory = null;
    target.homeLocation = null;
    target.homeLocationDetail = null;
    target.homeMessageTime = null;
    target.homeMessageContent = null;
    target.locationSet = null;
    target.homeWholeForecastBt = null;
    target.homeReflash = null;
    target.topPanel = null;

    this.target = null;
  }
}
