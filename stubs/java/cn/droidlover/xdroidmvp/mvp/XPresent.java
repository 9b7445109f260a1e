// Stand-in for XDroidMvp's XPresent: a presenter holding its view.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V> {
    private V v;

    public void attachV(V view) {
        v = view;
    }

    public V getV() {
        return v;
    }
}
