// Stand-in for XDroidMvp's IBus: only the event type the bus carries.
package cn.droidlover.xdroidmvp.event;

public interface IBus {
    interface IEvent {
        int getTag();
    }
}
