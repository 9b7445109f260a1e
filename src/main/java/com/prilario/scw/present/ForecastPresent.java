/*
 * Requests the forecast list for ForecastActivity and passes either the reply or the error back to
 * that view.
 */
package com.prilario.scw.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.prilario.scw.model.ForecastBack;
import com.prilario.scw.net.NetApi;
import com.prilario.scw.ui.ForecastActivity;

public class ForecastPresent extends XPresent<ForecastActivity> {

    public void getForecast(String m, String c, String a, String auth, String verify){
        // The request goes through XApi's response transformer and scheduler before subscribing. A
        // failure goes to the view's showError, and a parsed ForecastBack goes to showData.
        NetApi.getWeatherService().getinterForecast(m,c,a,auth,verify)
                .compose(XApi.<ForecastBack>getApiTransformer())
                .compose(XApi.<ForecastBack>getScheduler())
                .subscribe(new ApiSubscriber<ForecastBack>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ForecastBack result) {
                        // showData casts the object back to ForecastBack and checks its status
                        // before filling the list.
                        getV().showData(result);
                    }
                });
    }

}
