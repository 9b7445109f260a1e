// Stand-in for XDroidMvp's ApiSubscriber: a subscriber whose every error reaches onFail as a NetError.
package cn.droidlover.xdroidmvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    protected abstract void onFail(NetError error);

    @Override
    public void onError(Throwable e) {
        onFail(e instanceof NetError ? (NetError) e : new NetError(String.valueOf(e.getMessage()), e));
    }

    @Override
    public void onComplete() {
    }
}
