/*
 * Shows the forecast list for the district stored in ShareKit. On start it builds the
 * RecyclerView, shows a progress dialog and sends an encrypted ewlist request through
 * ForecastPresent. The presenter then calls back showData or showError. Both callbacks close the
 * dialog, and each then either fills the adapter or reveals the empty-state text.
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

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.prilario.scw.R;
import com.prilario.scw.adapter.ForecastAdapter;
import com.prilario.scw.kit.AppKit;
import com.prilario.scw.kit.CXAESUtil;
import com.prilario.scw.kit.RsaPackKit;
import com.prilario.scw.kit.ShareKit;
import com.prilario.scw.model.ForecastBack;
import com.prilario.scw.present.ForecastPresent;
import com.prilario.scw.widget.CustomProgressDialog;
import android.support.v7.widget.DividerItemDecoration;

import java.util.ArrayList;

public class ForecastActivity extends XActivity<ForecastPresent> {
    @BindView(R.id.forecase_list)   RecyclerView forcaseList;
    @BindView(R.id.ll_left) LinearLayout llLeft;
    @BindView(R.id.text_null)   TextView text_null;
    private ForecastAdapter mForecastAdapter;
    /**
     * The dialog is created and shown in initData before the request is sent, so both callbacks
     * can dismiss it without a null check.
     */
    CustomProgressDialog customProgressDialog;
    @Override
    public void initData(Bundle savedInstanceState) {
        initLayout();
        customProgressDialog = CustomProgressDialog.createDialog(ForecastActivity.this);
        customProgressDialog.show();
        // "0" is sent as the state field of the auth string, and the district comes from ShareKit
        // storage.
        sendLocationData(ShareKit.getDistrict(getApplication()),"0");
    }

    private void initLayout() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mForecastAdapter = new ForecastAdapter(this);
        forcaseList.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        DividerItemDecoration dividerLine = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerLine.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider_line));
        forcaseList.addItemDecoration(dividerLine);
        forcaseList.setItemAnimator(new DefaultItemAnimator());
        forcaseList.setAdapter(mForecastAdapter);
        // Starting from an empty list lets the view draw before the reply arrives, and showData
        // later replaces it.
        mForecastAdapter.setData(new ArrayList<>());
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forecast_whole;
    }

    @Override
    public ForecastPresent newP() {
        return new ForecastPresent();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void sendLocationData(String dis, String state) {
        AppKit.IMEI(this);
        AppKit.getSystemModel();
        String m = "Main";
        String c = "Client";
        String a = "ewlist";
        // For example, district X and state 0 give the auth string "county=X&state=0". That string
        // is then AES-encrypted, passed through ChangeStr, and MD5-hashed to produce verify.
        String auth = "county=" + dis + "&state=" + state;
        Log.d("LocationActivity", auth);
        String str64 = "";
        try {
            str64 = CXAESUtil.encrypt(auth);
            Log.d("SplashActivity", str64);
        } catch (Exception e) {
            // If encryption throws, the exception is only printed, and the request still goes out
            // built from the empty str64.
            e.printStackTrace();
        }
        String changestr = AppKit.ChangeStr(str64);
        // verify is the MD5 of the transformed string, so it must be computed after ChangeStr,
        // from the same value that is sent as auth.
        String verify = RsaPackKit.Md5(changestr);
       getP().getForecast(m,c,a,changestr,verify);
    }

    @Override
    public void showError(Object msg) {
        super.showError(msg);
        customProgressDialog.dismiss();
        text_null.setVisibility(View.VISIBLE);
        // Sets a fixed failure message on the empty-state view, in addition to the base error
        // handling.
        text_null.setText("获取失败");
    }

    @Override
    public void showData(Object object) {
        customProgressDialog.dismiss();
        ForecastBack forecastBack = (ForecastBack) object;
        // Only status "0" with a non-null ret fills the list. Any other status, or a null ret,
        // reveals text_null and keeps the empty list.
        if (forecastBack.getStatus().equals("0")){
            if (forecastBack.getRet()!=null){
                mForecastAdapter.setData(forecastBack.getRet());
            }else{
                text_null.setVisibility(View.VISIBLE);
            }
        }else{
            text_null.setVisibility(View.VISIBLE);
        }
    }
}
