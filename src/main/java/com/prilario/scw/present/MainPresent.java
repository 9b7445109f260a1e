/*
 * Backs MainActivity with three requests: area weather, location upload and tip messages. Each
 * request goes through XApi's transformer and scheduler and reports failures to the view's
 * showError. Each then passes its parsed reply to a view method chosen for that request.
 */
package com.prilario.scw.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.prilario.scw.model.LoginBack;
import com.prilario.scw.model.TipMessage;
import com.prilario.scw.model.WholeWeatherBean;
import com.prilario.scw.net.NetApi;
import com.prilario.scw.ui.MainActivity;

public class MainPresent extends XPresent<MainActivity> {

    public void getWeatherData(String m, String c, String a, String auth, String verify) {
        // getAreaData takes the same five query parameters as the other calls, and the caller
        // chooses the action with m, c and a.
        NetApi.getWeatherService().getAreaData(m, c, a, auth, verify)
                .compose(XApi.<WholeWeatherBean>getApiTransformer())
                .compose(XApi.<WholeWeatherBean>getScheduler())
                .subscribe(new ApiSubscriber<WholeWeatherBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(WholeWeatherBean result) {
                        // Weather data arrives through the view's getWeatherData method, not
                        // through showData, which sendLocation uses for its LoginBack.
                        getV().getWeatherData(result);
                    }
                });
    }


    /**
     * This is the same request as LocationPresent.sendLocation, but bound to MainActivity so the
     * reply lands in that view's showData.
     */
    public void sendLocation(String m, String c, String a, String auth, String verify){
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
    /**
     * type is never sent to the server; it only decides which view method receives the TipMessage
     * reply.
     */
    public void getMessageData(String m, String c, String a, String auth, String verify,String type) {
        NetApi.getWeatherService().getTipData(m, c, a, auth, verify)
                .compose(XApi.<TipMessage>getApiTransformer())
                .compose(XApi.<TipMessage>getScheduler())
                .subscribe(new ApiSubscriber<TipMessage>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(TipMessage result) {
                        // With type "0" the reply goes to TipMessage, and with "1" it goes to
                        // SelectTipMessage. Any other value, including null, drops the reply
                        // without calling the view.
                        if ("0".equals(type)){
                            getV().TipMessage(result);
                        }else if ("1".equals(type)){
                            getV().SelectTipMessage(result);
                        }
                    }
                });
    }
}
