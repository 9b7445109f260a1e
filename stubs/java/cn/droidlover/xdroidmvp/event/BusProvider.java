// Stand-in for XDroidMvp's BusProvider: one Rx event bus; post delivers synchronously on the poster's thread.
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

public class BusProvider {
    private static final BusProvider BUS = new BusProvider();
    private final FlowableProcessor<Object> processor = PublishProcessor.create().toSerialized();

    public static BusProvider getBus() {
        return BUS;
    }

    public void post(IBus.IEvent event) {
        processor.onNext(event);
    }

    public <T extends IBus.IEvent> Flowable<T> toFlowable(Class<T> type) {
        return processor.ofType(type);
    }
}
