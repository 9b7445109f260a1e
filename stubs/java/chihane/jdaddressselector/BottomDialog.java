// Stand-in for the JD-style address selector's BottomDialog: a province/city/county/street picker over stubs.places.Places, built in code.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stubs.places.Places;

public class BottomDialog extends Dialog {
    /** The names of the level being picked; a tap on row i picks names.get(i). */
    public final ListView listView;
    public final TextView closeView;
    public final TextView titleView;
    private final List<String> names = new ArrayList<>();
    private final String[] picked = new String[4];
    private int level;
    private OnAddressSelectedListener selectedListener;
    private OnAddressCloseListener closeListener;

    public BottomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        titleView = new TextView(context);
        titleView.setPadding(30, 30, 30, 30);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        closeView = new TextView(context);
        closeView.setText("关闭");
        closeView.setPadding(30, 30, 30, 30);
        closeView.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.diglogClose();
            }
        });
        bar.addView(closeView);
        root.addView(bar);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> pick(names.get(position)));
        root.addView(listView, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showLevel();
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selectedListener = listener;
    }

    public void setOnAddressCloseListenter(OnAddressCloseListener listener) {
        closeListener = listener;
    }

    private void pick(String name) {
        picked[level] = name;
        level++;
        if (level == 4 || namesAt(level).isEmpty()) {
            report();
            level--;
        } else {
            showLevel();
        }
    }

    private void showLevel() {
        names.clear();
        names.addAll(namesAt(level));
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        List<String> path = new ArrayList<>();
        for (int i = 0; i < level; i++) {
            path.add(picked[i]);
        }
        titleView.setText(level == 0 ? "请选择" : TextUtils.join(" ", path));
    }

    /** Distinct names at a level under the levels picked above it. */
    private List<String> namesAt(int lv) {
        Set<String> set = new LinkedHashSet<>();
        for (Places.Place p : Places.ALL) {
            String[] n = {p.province, p.city, p.district, p.street};
            boolean under = true;
            for (int i = 0; i < lv; i++) {
                under &= n[i].equals(picked[i]);
            }
            if (under) {
                set.add(n[lv]);
            }
        }
        return new ArrayList<>(set);
    }

    private void report() {
        Province province = null;
        City city = null;
        County county = null;
        Street street = null;
        if (level > 0) {
            province = new Province();
            province.name = picked[0];
        }
        if (level > 1) {
            city = new City();
            city.name = picked[1];
        }
        if (level > 2) {
            county = new County();
            county.name = picked[2];
        }
        if (level > 3) {
            street = new Street();
            street.name = picked[3];
        }
        if (selectedListener != null) {
            selectedListener.onAddressSelected(province, city, county, street);
        }
    }
}
