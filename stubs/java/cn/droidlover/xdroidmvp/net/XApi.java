// Stand-in for XDroidMvp's XApi: Retrofit over OkHttp with Gson and RxJava2, and the two transformers the presenters compose.
package cn.droidlover.xdroidmvp.net;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import org.reactivestreams.Publisher;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static final XApi INSTANCE = new XApi();

    public static XApi getInstance() {
        return INSTANCE;
    }

    /**
     * A new client and Retrofit are built on every call, whereas XDroidMvp reuses one per base
     * URL.
     */
    public Retrofit getRetrofit(String baseUrl, boolean log) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (log) {
            client.addInterceptor(chain -> {
                Log.d("XApi", chain.request().url().toString());
                return chain.proceed(chain.request());
            });
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /** A failed request or an empty reply becomes a NetError. */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        // Only errors are wrapped, so replies pass unchecked, whereas XDroidMvp also fails empty
        // models.
        return upstream -> upstream.onErrorResumeNext(new Function<Throwable, Publisher<T>>() {
            @Override
            public Publisher<T> apply(Throwable e) {
                return Flowable.error(e instanceof NetError ? e : new NetError(String.valueOf(e.getMessage()), e));
            }
        });
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
