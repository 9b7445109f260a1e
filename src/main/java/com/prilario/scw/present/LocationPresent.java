/*
 * Sends location requests for LocationActivity through the shared WeatherServer. Both methods call
 * sendLocationdata with the caller's arguments. They differ only in which view method receives a
 * successful LoginBack: showData for sendLocation, and showCancelLocation for cancelLocation.
 * Errors from either method go to showError.
 */
package com.prilario.scw.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.prilario.scw.model.LoginBack;
import com.prilario.scw.net.NetApi;
import com.prilario.scw.ui.LocationActivity;

public class LocationPresent extends XPresent<LocationActivity> {

    public void sendLocation(String m, String c, String a, String auth, String verify){
        // m, c, a, auth and verify are passed through unchanged as query parameters, so building
        // them is the caller's job.
        NetApi.getWeatherService().sendLocationdata(m,c,a,auth,verify)
                .compose(XApi.<LoginBack>getApiTransformer())
                .compose(XApi.<LoginBack>getScheduler())
                .subscribe(new ApiSubscriber<LoginBack>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(LoginBack result) {
                        getV().showData(result);
                    }
                });
    }
    public void cancelLocation(String m, String c, String a, String auth, String verify){
        NetApi.getWeatherService().sendLocationdata(m,c,a,auth,verify)
                .compose(XApi.<LoginBack>getApiTransformer())
                .compose(XApi.<LoginBack>getScheduler())
                .subscribe(new ApiSubscriber<LoginBack>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(LoginBack result) {
                        // Routing the reply here is what lets the view tell a cancel response from
                        // a send response, since both arrive as LoginBack.
                        getV().showCancelLocation(result);
                    }
                });
    }

}
