/*
 * Declares the server calls as Retrofit GET requests to api.php, and each returns an RxJava
 * Flowable of a model type. Every call sends the same five query parameters: m, c, a, auth and
 * verify. The server action is therefore picked by the values of those parameters, not by the
 * path.
 */
package com.prilario.scw.net;

import com.prilario.scw.model.ForecastBack;
import com.prilario.scw.model.LoginBack;
import com.prilario.scw.model.MessageBack;
import com.prilario.scw.model.TipMessage;
import com.prilario.scw.model.WholeWeatherBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WeatherServer {
    @GET("api.php")
    Flowable<WholeWeatherBean> getAreaData(@Query("m")String m,@Query("c")String c,@Query("a")String a,@Query("auth")String auth,@Query("verify")String verify);
    @GET("api.php")
    Flowable<TipMessage> getTipData(@Query("m")String m,@Query("c")String c,@Query("a")String a,@Query("auth")String auth,@Query("verify")String verify);
    @GET("api.php")
    Flowable<LoginBack> sendLocationdata(@Query("m")String m,@Query("c")String c,@Query("a")String a,@Query("auth")String auth,@Query("verify")String verify);
    /**
     * This returns the same LoginBack type as sendLocationdata and login, so callers cannot tell
     * these replies apart by their type.
     */
    @GET("api.php")
    Flowable<LoginBack> sendCancelLocation(@Query("m")String m,@Query("c")String c,@Query("a")String a,@Query("auth")String auth,@Query("verify")String verify);
    @GET("api.php")
    Flowable<LoginBack> login(@Query("m")String m,@Query("c")String c,@Query("a")String a,@Query("auth")String auth,@Query("verify")String verify);
    @GET("api.php")
    Flowable<MessageBack> getHistroyMessage(@Query("m")String m,@Query("c")String c,@Query("a")String a,@Query("auth")String auth,@Query("verify")String verify);
    /**
     * ForecastActivity selects this action with m=Main, c=Client and a=ewlist, while
     * HistoryActivity reaches getHistroyMessage with a=msglist instead.
     */
    @GET("api.php")
    Flowable<ForecastBack> getinterForecast(@Query("m")String m, @Query("c")String c, @Query("a")String a, @Query("auth")String auth, @Query("verify")String verify);

}
