// Stand-in for XDroidMvp's XActivity: a support FragmentActivity that sets its layout, binds its views and owns its presenter.
package cn.droidlover.xdroidmvp.mvp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.droidlover.xdroidmvp.kit.KnifeKit;

public abstract class XActivity<P extends XPresent> extends FragmentActivity {
    private P p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // XDroidMvp skips the layout and binding when getLayoutId() is not positive; this stub
        // always sets them.
        setContentView(getLayoutId());
        KnifeKit.bind(this);
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            p.attachV(this);
        }
        return p;
    }

    public boolean useEventBus() {
        return false;
    }

    public void showError(Object error) {
    }

    public void showData(Object data) {
    }
}
