/*
 * Bus event carrying a message string; getTag always returns 0.
 */
package com.prilario.scw.model;

import cn.droidlover.xdroidmvp.event.IBus;

public class WeatherMessage implements IBus.IEvent {
  public String message;

  @Override
  public int getTag() {
    return 0;
  }
}
