/*
 * Wires the fourteen views of a forecast row into the fields of a ForecastAdapter.ViewHolder and
 * clears them again on unbind. The constructor looks up each view in source by resource id and
 * assigns it to the matching package-private field of the holder. The holder stays referenced in
 * target until unbind, which nulls every view field and then target itself. The ids used here must
 * match the @BindView ids declared on the holder.
 */
package com.prilario.scw.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prilario.scw.R;

public class ForecastAdapter$ViewHolder_ViewBinding<T extends ForecastAdapter.ViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public ForecastAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.forecastAddress = Utils.findRequiredViewAsType(source, R.id.forecast_address, "field 'forecastAddress'", TextView.class);
    target.forecastWeatherContent = Utils.findRequiredViewAsType(source, R.id.forecast_weather_content, "field 'forecastWeatherContent'", TextView.class);
    target.forecastWeatherDate = Utils.findRequiredViewAsType(source, R.id.forecast_weather_date, "field 'forecastWeatherDate'", TextView.class);
    target.forecasetTime = Utils.findRequiredViewAsType(source, R.id.forecast_time, "field 'forecasetTime'", TextView.class);
    target.forecastMinites = Utils.findRequiredViewAsType(source, R.id.forecast_minites, "field 'forecastMinites'", TextView.class);
    target.bing_tv = Utils.findRequiredViewAsType(source, R.id.bing_tv, "field 'bing_tv'", TextView.class);
    target.rain_tv = Utils.findRequiredViewAsType(source, R.id.rain_tv, "field 'rain_tv'", TextView.class);
    target.wind_tv = Utils.findRequiredViewAsType(source, R.id.wind_tv, "field 'wind_tv'", TextView.class);
    target.wind_iv = Utils.findRequiredViewAsType(source, R.id.wind_iv, "field 'wind_iv'", ImageView.class);
    target.bing_iv = Utils.findRequiredViewAsType(source, R.id.bing_iv, "field 'bing_iv'", ImageView.class);
    target.rain_iv = Utils.findRequiredViewAsType(source, R.id.rain_iv, "field 'rain_iv'", ImageView.class);
    target.wind_ll = Utils.findRequiredViewAsType(source, R.id.wind_ll, "field 'wind_ll'", LinearLayout.class);
    target.bing_ll = Utils.findRequiredViewAsType(source, R.id.bing_ll, "field 'bing_ll'", LinearLayout.class);
    target.rain_ll = Utils.findRequiredViewAsType(source, R.id.rain_ll, "field 'rain_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one ends by nulling this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.forecastAddress = null;
    target.forecastWeatherContent = null;
    target.forecastWeatherDate = null;
    target.forecasetTime = null;
    target.forecastMinites = null;
    target.bing_tv = null;
    target.rain_tv = null;
    target.wind_tv = null;
    target.wind_iv = null;
    target.bing_iv = null;
    target.rain_iv = null;
    target.wind_ll = null;
    target.bing_ll = null;
    target.rain_ll = null;

    // Cleared last, after the holder's fields, so that any further unbind call hits the guard
    // above.
    this.target = null;
  }
}
