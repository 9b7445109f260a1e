// Stand-in for XDroidMvp's KnifeKit: binds views through ButterKnife (the committed *_ViewBinding classes).
package cn.droidlover.xdroidmvp.kit;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

public class KnifeKit {
    public static void bind(Activity target) {
        ButterKnife.bind(target);
    }

    public static void bind(Object target, View view) {
        ButterKnife.bind(target, view);
    }
}
