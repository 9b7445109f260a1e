/*
 * Lets the user choose an area, either from a province/city/county/street bottom dialog or from
 * the current device fix, plus a range of 40, 50 or 60 km, and then submit or cancel it as a
 * custom location. On start it restores the saved choice from ShareKit, shows it, and registers
 * for Tencent location updates, pausing them after each callback. Save sends the request at once
 * when coordinates are known; otherwise it geocodes the chosen text first. Each request is a query
 * string that is AES-encrypted, passed through AppKit.ChangeStr and hashed with Md5 before it goes
 * to LocationPresent. When the reply status is "0", the result is written to ShareKit (or cleared
 * on cancel), the activity finishes and a LocationMessage is posted on the bus.
 */
package com.prilario.scw.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressCloseListener;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.prilario.scw.R;
import com.prilario.scw.kit.AppKit;
import com.prilario.scw.kit.CXAESUtil;
import com.prilario.scw.kit.RsaPackKit;
import com.prilario.scw.kit.ShareKit;
import com.prilario.scw.model.LocationJson;
import com.prilario.scw.model.LocationMessage;
import com.prilario.scw.model.LoginBack;
import com.prilario.scw.present.LocationPresent;
import com.prilario.scw.widget.CustomProgressDialog;
import com.prilario.scw.widget.DisBottomDialog;
import com.prilario.scw.widget.OnMyItemClickListener;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;
import java.util.List;

import mlxy.utils.T;

/**
 * Holds two sets of location fields. The m* fields keep the latest device fix. The mL* fields keep
 * the location that Save submits and persists. Save needs both a non-blank templocation and a
 * chosen distance.
 */
public class LocationActivity extends XActivity<LocationPresent> implements OnAddressSelectedListener, OnAddressCloseListener, OnMyItemClickListener, TencentLocationListener {

    /**
     * These view fields are set by LocationActivity_ViewBinding's constructor and set back to null
     * by its unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.location_update)
    TextView locationUpdate;
    @BindView(R.id.cur_select_location)
    TextView curSelectLocation;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.location_save)
    TextView locationSave;
    @BindView(R.id.location_cancel)
    TextView locationCancel;
    @BindView(R.id.location_update_dis)
    TextView locationUpdateDis;
    @BindView(R.id.distance_tx)
    TextView distanceTx;
    /**
     * A new dialog is built on every click of locationUpdate; onAddressSelected and diglogClose
     * dismiss it, so they rely on a click having created it first.
     */
    private BottomDialog mBottomDialog;
    /**
     * Also built per click; onItemClick and onCloseClick dismiss it.
     */
    private DisBottomDialog mDisBottomDialog;
    /**
     * Holds the displayed area text and is blank after trim when no area is chosen, which makes
     * saveInfo refuse. Its separators are spaces when it comes from ShareKit or quick select, but
     * "##" when it comes from the picker.
     */
    private String templocation = "";
    /**
     * Range in km as a string, where "" means unset; the dialog sets it to "40", "50" or "60".
     */
    private String distance = "";
    @BindView(R.id.location_detail)
    TextView locationDetail;

    @BindView(R.id.quick_select)
    TextView quickSelect;

    /**
     * These are written only by successful location callbacks; changeData refuses to copy them
     * while mCity or mMergename is empty.
     */
    private String mPro = "";
    private String mCity = "";
    private String mDist = "";
    private String mMergename = "";
    private String mLat = "";
    private String mLong = "";
    private TencentLocationRequest locationRequest;
    private TencentLocationManager locationManager;
    /**
     * Loaded from ShareKit, then replaced by the picker or by quick select. They are written back
     * to ShareKit only in showData after status "0". An empty mLLat makes saveInfo geocode before
     * sending.
     */
    private String mLPro = "";
    private String mLCity = "";
    private String mLDist = "";
    private String mLMergename = "";
    private String mLLat = "";
    private String mLLong = "";
    /**
     * A new dialog is created for each save or cancel; the reply, error and geocoder callbacks
     * dismiss the latest one.
     */
    CustomProgressDialog customProgressDialog;

    /**
     * initLocation must run before getUseLoaction, which uses locationManager and locationRequest;
     * reordering them throws NullPointerException.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initLayout();
        initCurData();
        initLocation();
        getUseLoaction();
    }

    /**
     * Only builds the request here; updates start in getUseLoaction.
     */
    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(3)
                .setInterval(5000);
    }

    /**
     * Example: with nothing saved, getLocaionStr returns "  " (only spaces), trim makes it empty
     * and the prompt string is shown; a saved distance "50" is shown as "50km".
     */
    private void initCurData() {
        mLPro = ShareKit.getProvince(getApplicationContext());
        mLCity = ShareKit.getCity(getApplicationContext());
        mLDist = ShareKit.getDistrict(getApplicationContext());
        mLMergename = ShareKit.getMergename(getApplicationContext());
        mLLat = ShareKit.getLat(getApplicationContext());
        mLLong = ShareKit.getLong(getApplicationContext());

        distance=ShareKit.getDistance(getApplication());
        templocation=getLocaionStr();
        if (TextUtils.isEmpty(templocation.trim())) {
            curSelectLocation.setText(getString(R.string.location_tixing));
        } else {
            curSelectLocation.setText(templocation);
        }

        if (TextUtils.isEmpty(distance)) {
            distanceTx.setText(getString(R.string.location_dsp));
        } else {
            distanceTx.setText(distance + "km");
        }

    }

    /**
     * Reads ShareKit, not the mL* fields, and drops the province when it equals the city. Example:
     * "A","A","B","C" gives "A B C", while "P","A","B","C" gives "P A B C". Empty values still
     * leave their separating spaces.
     */
    private String getLocaionStr() {
        String s;
        if (ShareKit.getProvince(getApplication()).equals(ShareKit.getCity(getApplication()))) {
            s = ShareKit.getCity(getApplication()) +" " +
                    ShareKit.getDistrict(getApplication()) + " " +
                    ShareKit.getMergename(getApplication());
        } else {
            s = ShareKit.getProvince(getApplication()) + " " +
                    ShareKit.getCity(getApplication())+" "
                    + ShareKit.getDistrict(getApplication()) + " " +
                    ShareKit.getMergename(getApplication());
        }
        return s;
    }

    /**
     * Each dialog is created anew on click, with this activity as its listener.
     */
    private void initLayout() {
        locationUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog = new BottomDialog(LocationActivity.this);
                mBottomDialog.setOnAddressSelectedListener(LocationActivity.this);
                mBottomDialog.setOnAddressCloseListenter(LocationActivity.this);
                mBottomDialog.show();
            }
        });
        locationUpdateDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDisBottomDialog = new DisBottomDialog(LocationActivity.this, LocationActivity.this);
                mDisBottomDialog.show();
            }
        });
        locationSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });

        locationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelLocation();
            }
        });

        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationActivity.this.finish();
            }
        });

        quickSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeData();
            }
        });
    }

    /**
     * Copies the whole fix, including mLat into mLLat, so a following Save sends at once without
     * geocoding. templocation is read back from the label, so it uses spaces rather than "##".
     */
    private void changeData() {
        if (TextUtils.isEmpty(mCity)||TextUtils.isEmpty(mMergename)){
            T.showShort(this,"当前未获取到定位");
        }else{
            mLPro=mPro;
            mLCity=mCity;
            mLDist =mDist;
            mLMergename=mMergename;
            mLLat=mLat;
            mLLong=mLong;
            if (mPro.equals(mLCity)) {
                    curSelectLocation.setText(mLCity + " " + mLDist+ " " +mLMergename);
            } else {
                    curSelectLocation.setText(mPro + " " + mLCity+ " " +mLDist+ " " +mLMergename);
            }
            templocation = curSelectLocation.getText().toString();
        }

    }

    /**
     * Registers this activity as the listener. Codes 0 to 3 are logged as, in order: registered,
     * device lacks the requirements, wrong manifest key, and native library load failed. Any other
     * code is not logged.
     */
    private void getUseLoaction() {
        int error = locationManager.requestLocationUpdates(locationRequest, this);

        switch (error) {
            case 0:
                Log.e("location", "成功注册监听器");
                break;
            case 1:
                Log.e("location", "设备缺少使用腾讯定位服务需要的基本条件");
                break;
            case 2:
                Log.e("location", "manifest 中配置的 key 不正确");
                break;
            case 3:
                Log.e("location", "自动加载libtencentloc.so失败");
                break;
        }
    }

    /**
     * Checks the area first and then the range. If mLLat is non-empty it sends at once; otherwise
     * the label text goes to getGeocoder, which sends only when the lookup succeeds.
     */
    private void saveInfo() {
        if (TextUtils.isEmpty(templocation.trim())) {
            T.showShort(getApplication(), "当前未选择区域");
        } else if (TextUtils.isEmpty(distance)) {
            T.showShort(getApplication(), "当前未选择范围");
        } else {
            customProgressDialog = CustomProgressDialog.createDialog(this);
            customProgressDialog.show();
            if (!TextUtils.isEmpty(mLLat)) {
                sendLocationData();
            } else {
                getGeocoder(curSelectLocation.getText().toString().replace("##", ""));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_input;
    }

    @Override
    public LocationPresent newP() {
        return new LocationPresent();
    }

    /**
     * Last picker result, with "##" between its parts.
     */
    String locstr = "";

    /**
     * Example: province P, city C, county null, street null gives locstr "P##C", the label "P C",
     * and mLDist and mLMergename set to "". A null province gives an empty area, which saveInfo
     * rejects.
     */
    @Override
    public void onAddressSelected(Province province, City city, County county, Street street) {
        locstr = (province == null ? "" : province.name) +
                (province == null ? "" : "##" + city.name) +
                (county == null ? "" : "##" + county.name) +
                (street == null ? "" : "##" + street.name);

        templocation = locstr;
        mBottomDialog.dismiss();

        mLPro = (province == null ? "" : province.name);
        mLCity = (province == null ? "" : city.name);
        mLDist = (county == null ? "" : county.name);
        mLMergename = (street == null ? "" : street.name);
        // The saved coordinates belong to the old place: Save geocodes the new one.
        mLLat = "";

        curSelectLocation.setText(locstr.replace("##", " "));
    }

    @Override
    public void diglogClose() {
        mBottomDialog.dismiss();
    }

    /**
     * position indexes getDisData, so the dialog rows must follow the order 40, 50, 60. Example:
     * position 1 sets distance "50" and shows "50km".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<String> disData = getDisData();
        distance = disData.get(position);
        distanceTx.setText(distance + "km");
        mDisBottomDialog.dismiss();
    }

    /**
     * A new list is built on every call; onItemClick depends on its order.
     */
    private List<String> getDisData() {
        List<String> list = new ArrayList<>();
        list.add("40");
        list.add("50");
        list.add("60");
        return list;
    }

    @Override
    public void onCloseClick() {
        mDisBottomDialog.dismiss();
    }

    /**
     * A failed callback changes nothing, but the pause below runs either way. Success clears
     * mLLat, so a later Save geocodes the chosen text unless quick select copies mLat back first.
     * mMergename is taken from the "resp_json" extra at details.subnation.mergedname. The label
     * joins the parts without spaces.
     */
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        if (i == TencentLocation.ERROR_OK) {
            mLLat = "";
            mLat = String.valueOf(tencentLocation.getLatitude());
            mLong = String.valueOf(tencentLocation.getLongitude());
            mPro = tencentLocation.getProvince();
            mCity = tencentLocation.getCity();
            mDist = tencentLocation.getDistrict();

            LocationJson resp_json = ShareKit.getLocationJson((String) tencentLocation.getExtra().get("resp_json"));
            mMergename = resp_json.getDetails().getSubnation().getMergedname();
            if (mPro.equals(mCity)) {
                locationDetail.setText(mCity + mDist + mMergename);
            } else {
                locationDetail.setText(mPro + mCity + mDist + mMergename);
            }
        }
        //在不需要接收更新的时候，暂停更新
        locationManager.pauseLocationUpdates();
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
    }

    /**
     * Unregisters the listener before the views are destroyed.
     */
    @Override
    protected void onDestroy() {
        locationManager.removeUpdates(this);
        super.onDestroy();
    }


    /**
     * A null result or a failure only dismisses the dialog and sends nothing. On success the lat
     * and lng are stored as strings in mLLat and mLLong, and then the request is sent.
     */
    protected void getGeocoder(String strlocation) {
        TencentSearch tencentSearch = new TencentSearch(this);
        Address2GeoParam address2GeoParam = new Address2GeoParam().address(strlocation);
        tencentSearch.address2geo(address2GeoParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject object) {
                customProgressDialog.dismiss();
                if (object == null) {
                    return;
                } else {
                    Address2GeoResultObject obj = (Address2GeoResultObject) object;
                    Location location = obj.result.location;
                    mLLat = ""+location.lat;
                    mLLong = location.lng+"";
                    sendLocationData();
                    locationManager.pauseLocationUpdates();
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                customProgressDialog.dismiss();
            }
        });
    }

    /**
     * Example body: deviceid=X&province=P&city=C&county=D&address=M&lng=1.0&lat=2.0&range=50. If
     * encryption throws, encryptStr stays empty and the request still goes out.
     */
    private void sendLocationData() {

        String imei = AppKit.IMEI(this);
        AppKit.getSystemModel();

        String module = "Main";
        String client = "Client";
        String action = "custom";
        String source = "deviceid=" + imei + "&province=" + mLPro + "&city=" + mLCity
                + "&county=" + mLDist + "&address=" + mLMergename+"&lng="+mLLong+"&lat="+mLLat+"&range="+distance;

        Log.d("LocationActivity",source);

        String encryptStr = "";
        try {
            encryptStr = CXAESUtil.encrypt(source);
            Log.d("SplashActivity",encryptStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The ChangeStr output is both the payload and the input to the Md5 sent with it.
        String encryptSource = AppKit.ChangeStr(encryptStr);
        String encodeStr = RsaPackKit.Md5(encryptSource);
        getP().sendLocation(module, client, action, encryptSource, encodeStr);
    }

    /**
     * Sends only the device id, with action "cancelcustom". The progress dialog is shown before
     * the request, whatever the current selection is.
     */
    private void cancelLocation() {
        customProgressDialog = CustomProgressDialog.createDialog(this);
        customProgressDialog.show();
        String imei = AppKit.IMEI(this);
        AppKit.getSystemModel();

        String module = "Main";
        String client = "Client";
        String action = "cancelcustom";
        String source = "deviceid=" + imei;

        Log.d("LocationActivity",source);

        String encryptStr = "";
        try {
            encryptStr = CXAESUtil.encrypt(source);
            Log.d("SplashActivity",encryptStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String encryptSource = AppKit.ChangeStr(encryptStr);
        String encodeStr = RsaPackKit.Md5(encryptSource);
        getP().cancelLocation(module, client, action, encryptSource, encodeStr);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Status "0" clears the seven saved values and the ISL flag, finishes, and then posts a
     * LocationMessage. Any other status shows the server message and keeps the screen open.
     */
    public void showCancelLocation(Object o) {
        customProgressDialog.dismiss();
        LoginBack back = (LoginBack) o;

        if (back.getStatus().equals("0")) {

            ShareKit.saveProvince("", getApplication());
            ShareKit.saveCity("", getApplication());
            ShareKit.saveDistrict("", getApplication());
            ShareKit.saveMergename("", getApplication());
            ShareKit.saveLat("", getApplication());
            ShareKit.saveLong("", getApplication());
            ShareKit.saveDistance("", getApplication());

            T.showShort(getApplication(), "取消成功");

            ShareKit.saveISL("", getApplication());

            finish();

            LocationMessage message=new LocationMessage();
            BusProvider.getBus().post(message);

        } else {
            T.showShort(getApplication(), back.getMsg());
        }
    }

    /**
     * Needs a non-null ret and status "0". Only then are the mL* fields and distance saved and ISL
     * set to "1". Both other branches show the server message and leave the fields as they are.
     */
    @Override
    public void showData(Object o) {
        customProgressDialog.dismiss();
        LoginBack back = (LoginBack) o;
        if (back.getRet() != null) {
            if (back.getStatus().equals("0")) {
                ShareKit.saveProvince(mLPro, getApplication());
                ShareKit.saveCity(mLCity, getApplication());
                ShareKit.saveDistrict(mLDist, getApplication());
                ShareKit.saveMergename(mLMergename, getApplication());
                ShareKit.saveLat(mLLat, getApplication());
                ShareKit.saveLong(mLLong, getApplication());
                ShareKit.saveDistance(distance, getApplication());

                T.showShort(getApplication(), "提交成功");

                ShareKit.saveISL("1", getApplication());

                finish();

                LocationMessage message=new LocationMessage();
                BusProvider.getBus().post(message);

            } else {
                T.showShort(getApplication(), back.getMsg());
            }
        } else {
            T.showShort(getApplication(), back.getMsg());
        }

    }


    /**
     * Shows a network-failure toast and closes the progress dialog opened by save or cancel.
     */
    @Override
    public void showError(Object msg) {
        super.showError(msg);
        T.showShort(getApplication(),"网络不正常");
        customProgressDialog.dismiss();
    }
}
