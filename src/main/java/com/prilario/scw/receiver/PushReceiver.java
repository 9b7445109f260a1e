package com.prilario.scw.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.jpush.android.api.JPushInterface;

import com.prilario.scw.model.WeatherMessage;

/**
 * Receives the push service's custom messages and posts each text as a WeatherMessage on the bus,
 * where MainActivity shows it in TipDialog.
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            WeatherMessage message = new WeatherMessage();
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            BusProvider.getBus().post(message);
        }
    }
}
