/*
 * Shows the message history for this device. initData sets up the RecyclerView with an empty
 * adapter, wires the back button, and then sends an encrypted msglist request keyed by the device
 * id. HistoryPresent returns the MessageBack to showData, which fills the list on status "0". On
 * failure it calls showError, which reveals the empty-state text.
 */
package com.prilario.scw.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.prilario.scw.R;
import com.prilario.scw.adapter.HistoryAdapter;
import com.prilario.scw.kit.AppKit;
import com.prilario.scw.kit.CXAESUtil;
import com.prilario.scw.kit.RsaPackKit;
import com.prilario.scw.model.MessageBack;
import com.prilario.scw.present.HistoryPresent;
import android.support.v7.widget.DividerItemDecoration;

import java.util.ArrayList;

public class HistoryActivity extends XActivity<HistoryPresent> {
    @BindView(R.id.history_list)
    RecyclerView historyList;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.text_null)
    TextView text_null;
    private HistoryAdapter mHistoryAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化recycleview
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mHistoryAdapter = new HistoryAdapter(this);
        historyList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        DividerItemDecoration dividerLine = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerLine.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_line));
        historyList.addItemDecoration(dividerLine);
        historyList.setItemAnimator(new DefaultItemAnimator());
        historyList.setAdapter(mHistoryAdapter);
        // The adapter starts empty so the list can draw before the reply arrives, and showData
        // replaces the data later.
        mHistoryAdapter.setData(new ArrayList<>());
        initLayout();
        // The request is sent last, after the views and adapter it updates are ready.
        sendHistoryData();
    }

    /**
     * 请求历史消息
     */
    private void sendHistoryData() {
        String ImeiString = AppKit.IMEI(this);
        AppKit.getSystemModel();
        String m = "Main";
        String c = "Client";
        String a = "msglist";
        // The device id from AppKit.IMEI is the only value in auth. It is "deviceid=" followed by
        // that id, before encryption.
        String auth = "deviceid=" + ImeiString;
        Log.d("SplashActivity", auth);
        String str64 = "";
        try {
            str64 = CXAESUtil.encrypt(auth);
            Log.d("SplashActivity", str64);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String changestr = AppKit.ChangeStr(str64);
        // verify is the MD5 of the same transformed string that is sent as auth.
        String verify = RsaPackKit.Md5(changestr);
        getP().getHistory(m, c, a, changestr, verify);
    }

    private void initLayout() {
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void showToash(String str) {
        Toast.makeText(getApplication(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public HistoryPresent newP() {
        return new HistoryPresent();
    }

    @Override
    public void showError(Object msg) {
        super.showError(msg);
        // Unlike ForecastActivity, no text is set here, so text_null shows whatever text its
        // layout gives it.
        text_null.setVisibility(View.VISIBLE);
    }

    @Override
    public void showData(Object object) {
        MessageBack messageModels = (MessageBack) object;
        // Status "0" loads the returned list. Any other status reveals text_null and leaves the
        // empty list in place.
        if (messageModels.getStatus().equals("0")){
            mHistoryAdapter.setData(messageModels.getRet());
        }else {
            text_null.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
