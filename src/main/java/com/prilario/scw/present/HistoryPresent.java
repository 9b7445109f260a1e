/*
 * Fetches this device's message history for HistoryActivity and hands either the MessageBack reply
 * or the NetError to that view.
 */
package com.prilario.scw.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.prilario.scw.model.MessageBack;
import com.prilario.scw.net.NetApi;
import com.prilario.scw.ui.HistoryActivity;

public class HistoryPresent extends XPresent<HistoryActivity> {

    public void getHistory(String m, String c, String a, String auth, String verify) {
        // The arguments go straight into the query, so auth and verify must already be encrypted
        // and hashed by the caller, as sendHistoryData does.
        NetApi.getWeatherService().getHistroyMessage(m, c, a, auth, verify)
                .compose(XApi.<MessageBack>getApiTransformer())
                .compose(XApi.<MessageBack>getScheduler())
                .subscribe(new ApiSubscriber<MessageBack>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(MessageBack result) {
                        // HistoryActivity treats status "0" as success and loads getRet() into its
                        // list.
                        getV().showData(result);
                    }
                });
    }

}
