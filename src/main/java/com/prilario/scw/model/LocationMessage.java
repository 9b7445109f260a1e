/*
 * Bus event carrying an isok string; getTag always returns 0.
 */
package com.prilario.scw.model;

import cn.droidlover.xdroidmvp.event.IBus;

public class LocationMessage implements IBus.IEvent {
  public String isok;

  @Override
  public int getTag() {
    return 0;
  }
}
