/*
 * Runs the main map screen. It places the user either at a saved place read from ShareKit or at a
 * live fix from the location manager, centres the map with a marker, and asks the presenter for
 * weather polygons and tip messages. Each request sends an AES-encrypted, MD5-signed
 * "lng=..&lat=.." query. Tapping the map reverse-geocodes the point into mCust; once a tip message
 * for that point has also arrived, a dialog lets the user submit the place through onclick and
 * sendLocationData. A successful reply in showData saves the place and redraws the marker. Dialogs
 * go through mHandler so they are shown on the main thread. initData wires the views, the map and
 * the bus subscriptions before any callback can touch them.
 */
package com.prilario.scw.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.prilario.scw.DialogClickIF;
import com.prilario.scw.R;
import com.prilario.scw.kit.AppKit;
import com.prilario.scw.kit.AssetsKit;
import com.prilario.scw.kit.CXAESUtil;
import com.prilario.scw.kit.PolygonKit;
import com.prilario.scw.kit.RsaPackKit;
import com.prilario.scw.kit.ShareKit;
import com.prilario.scw.model.Customization;
import com.prilario.scw.model.LocationJson;
import com.prilario.scw.model.LocationMessage;
import com.prilario.scw.model.LoginBack;
import com.prilario.scw.model.TipMessage;
import com.prilario.scw.model.WeatherMessage;
import com.prilario.scw.model.WholeWeatherBean;
import com.prilario.scw.present.MainPresent;
import com.prilario.scw.widget.CustomProgressDialog;
import com.prilario.scw.widget.Panel;
import com.prilario.scw.widget.SelectLocationDialog;
import com.prilario.scw.widget.TipDialog;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.lbssearch.object.result.AddressComponent;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.map.QSupportMapFragment;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import mlxy.utils.T;

public class MainActivity extends XActivity<MainPresent> implements TencentLocationListener, DialogClickIF, Panel.OnPanelListener {

    String permissions[] = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    //tx map
    private TencentMap tencentMap;
    private TencentLocationManager locationManager;
    /**
     * One request object, configured once in initLocation and reused by every
     * requestLocationUpdates call in this class.
     */
    private TencentLocationRequest locationRequest;
    @BindView(R.id.btn_show_add)
    RelativeLayout btnShowAdd;
    @BindView(R.id.btn_show_reduce)
    RelativeLayout btnShowReduce;
    @BindView(R.id.btn_show_location)
    RelativeLayout btnShowLocation;
    @BindView(R.id.home_location)
    TextView homeLocation;
    @BindView(R.id.location_set)
    TextView locationSet;
    @BindView(R.id.home_location_detail)
    TextView homeLocationDetail;
    @BindView(R.id.home_message_time)
    TextView homeMessageTime;
    @BindView(R.id.home_message_content)
    TextView homeMessageContent;
    //城市详细地址 例：xxxxx北面19号xxx小区
    private String mMergename = "";
    @BindView(R.id.home_whole_forecast_bt)
    TextView homeWholeForecastBt;
    @BindView(R.id.home_history)
    TextView homeHistory;
    @BindView(R.id.home_reflash)
    TextView homeReflash;
    @BindView(R.id.topPanel)
    Panel topPanel;

    /**
     * Labelled marker for the saved or current place. Its label view is only set when the marker
     * is created, so callers set this to null after removing it when the text must change.
     */
    private Marker myLocation;
    /**
     * Icon marker used only by the location button, kept apart from myLocation.
     */
    private Marker myCurLocation;//设置map中心后的当前位置的marker
    //赋值 变量
    private String mPro = "";//mPro province
    private String mCity = "";//mcity city
    /**
     * These are filled from the live fix in setCurLocation only while no province is saved; mDist
     * is the district fallback for showMessageDialog.
     */
    private String mDist = "";//mDist District
    private String mLat = "";//
    private String mLong = "";
    /**
     * Passed unchanged to PolygonKit.canvesPolygon on each redraw.
     */
    private Polygon polygon;
    /**
     * Shared by getWeather, sendLocationData and the callbacks that dismiss it, so each reply path
     * must dismiss it.
     */
    CustomProgressDialog customProgressDialog;

    /**
     * What codes for mHandler, which handles them on the main thread.
     */
    final int SHOWMESDIALOG = 0;
    final int SHOWSELECTDIALOG = 1;
    final int SHOWLOCATION = 2;
    /**
     * mCust holds the reverse-geocoded tapped point and mCon the tip text for that tap, with "-1"
     * meaning no tip yet. A map click resets both, and both must be set before the selection
     * dialog appears.
     */
    Customization mCust=null;
    String mCon="-1";


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOWMESDIALOG) {
                WeatherMessage weatherMessage = (WeatherMessage) msg.obj;
                showMessageDialog(weatherMessage);
            } else if (msg.what == SHOWSELECTDIALOG) {
                // Both replies to a tap send SHOWSELECTDIALOG, so only the later one passes. For
                // example, the geocode arrives first with mCon still "-1" and nothing shows; then
                // the tip arrives, sets mCon, and the dialog opens if AppKit.isFastClick() also
                // returns true.
                if (!mCon.equals("-1")&&mCust!=null&&AppKit.isFastClick()){
                    showSelectLocationDialog(mCust,mCon);
                }


            } else if (msg.what == SHOWLOCATION) {
                // Posted by the one-second retry thread in getMessageData, so getUseLoactionB runs
                // on the main thread.
                getUseLoactionB();
            }
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {
        // Listeners are bound before initLocation, because initLocation may already start location
        // updates and draw on the map.
        initLayout();
        initLocation();
        getData();
        getMessageData();
    }

    /** The bus subscriptions of this screen, disposed when it is destroyed. */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Both subscriptions are held in subscriptions so onDestroy can dispose them with the screen.
     */
    private void getMessageData() {
        subscriptions.add(BusProvider.getBus().toFlowable(WeatherMessage.class).subscribe(new Consumer<WeatherMessage>() {
            @Override
            public void accept(WeatherMessage weatherMessage) throws Exception {
                showMessageDialog(weatherMessage);
            }
        }));

        subscriptions.add(BusProvider.getBus().toFlowable(LocationMessage.class).subscribe(new Consumer<LocationMessage>() {
            @Override
            public void accept(LocationMessage locationEvent) throws Exception {
                // The old marker is removed so the next setUseLocationMap creates a new one with a
                // fresh label instead of moving the stale one.
                if(myLocation!=null){
                    myLocation.remove();
                    myLocation=null;
                }
                String p = ShareKit.getProvince(MainActivity.this);
                // With no saved province, a new thread waits one second and then posts
                // SHOWLOCATION so the fix is handled on the main thread. Otherwise the saved place
                // is redrawn.
                if(TextUtils.isEmpty(p)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                mHandler.sendEmptyMessage(SHOWLOCATION);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }else {
                    resumeLocation();
                }
            }
        }));

    }

    /**
     * True between onResume and onPause; getWeather only shows the progress dialog while it is
     * true.
     */
    public boolean islive=false ;
    @Override
    protected void onPause() {
        islive=false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        islive =true ;
        String p = ShareKit.getProvince(this);
        String c = ShareKit.getCity(this);
        String d = ShareKit.getDistrict(this);
        String m = ShareKit.getMergename(this);
        if (!TextUtils.isEmpty(p)) {
            // When province and city are the same name, the province is dropped. For example,
            // p="A", c="A", d="B" shows "A | B" with the merged name as detail; otherwise the
            // header shows "p | c" and the detail shows district plus merged name.
            if(p.equals(c)){
                homeLocation.setText(c+" | "+d);
                homeLocationDetail.setText(m);
            }else {
                homeLocation.setText(p+" | "+c);
                homeLocationDetail.setText(d+m);
            }

        }

        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // Disposes the bus subscriptions and stops updates sent to this activity as a listener.
        subscriptions.dispose();
        locationManager.removeUpdates(this);
        super.onDestroy();
    }

    private void initLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        // 设置定位的周期
        locationRequest.setRequestLevel(3).setInterval(5000);
        QSupportMapFragment mapFragment = (QSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.frag_map);
        //获取地图实例
        tencentMap = mapFragment.getMapView().getMap();
        // 设置地图缩放级别
        tencentMap.moveCamera(CameraUpdateFactory.zoomTo(11f));


        // A tap centres the map and starts the reverse geocode. It also clears mCon so the
        // selection dialog waits for the tip of this tap, then requests that tip with type "1".
        tencentMap.setOnMapClickListener(new TencentMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {//这里执行地图单击事件的逻辑
                tencentMap.setCenter(latLng);
                getLocationByLat(latLng);
                mCon="-1";
                getTipMessage(latLng.getLongitude()+"",latLng.getLatitude()+"","1");
            }
        });
        String pro = ShareKit.getProvince(this);
        // A first run with no saved province streams live fixes to onLocationChanged. Otherwise
        // the saved place is redrawn and weather is fetched for the saved coordinates.
        if(TextUtils.isEmpty(pro)) {
            getUseLoaction();
        }else {
            resumeLocation();

            getWeather(ShareKit.getLat(this), ShareKit.getLong(this), "1");
        }
    }

    //恢复上次的位置信息
    private void resumeLocation() {
        // Saved coordinates are drawn directly; Double.valueOf throws if a saved value is not
        // numeric. Without coordinates, the saved address text is forward-geocoded instead.
        if(!TextUtils.isEmpty(ShareKit.getLat(this))){
            setUseLocationMap(Double.valueOf(ShareKit.getLat(this)),Double.valueOf(ShareKit.getLong(this)),ShareKit.getDistrict(this)+ShareKit.getMergename(this));
        }else {
            getGeocoder(getLocaionStr());//获取地址坐标
        }

    }
    private String getLocaionStr(){
        String str="";
        // Mirrors onResume by skipping the province when it equals the city. For example, province
        // "A", city "A", district "B", merged name "C" gives "ABC".
        if( ShareKit.getProvince(getApplication()).equals( ShareKit.getCity(getApplication()))){
            str= ShareKit.getCity(getApplication()) + ShareKit.getDistrict(getApplication()) + ShareKit.getMergename(getApplication());
        }else {
            str= ShareKit.getProvince(getApplication()) + ShareKit.getCity(getApplication()) + ShareKit.getDistrict(getApplication()) + ShareKit.getMergename(getApplication());
        }
        return str;
    }

   private  void setUseLocationMap(double lat,double lng,String locstr){
       View view = View.inflate(this, R.layout.mark_view, null);
       TextView tx = view.findViewById(R.id.mark_text);
       tx.setText(locstr);
       LatLng location = new LatLng(lat,lng);
       tencentMap.setCenter(location);
       // An existing marker is only moved, keeping its old label; that is why callers clear
       // myLocation before a label change.
       if(myLocation==null){
           myLocation = tencentMap.addMarker(new MarkerOptions()
                   .position(location)
                   .anchor(0f, 1f)
                   .markerView(view)
           );
       }
       myLocation.setPosition(location);
       // Every placement of the main marker also requests the tip message for it, with type "0".
       getTipMessage(""+lng,""+lat,"0");
   }
   //设置中心位置标志
    private  void setUseLocationMapByButton(double lat,double lng,String locstr){
        // Only moves or creates the icon marker; it requests no tip or weather.
        LatLng location = new LatLng(lat,lng);
        tencentMap.setCenter(location);
        if(myCurLocation==null){
            myCurLocation = tencentMap.addMarker(new MarkerOptions()
                    .position(location)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.navigation))
                    .anchor(0f, 1f)
            );
        }
        myCurLocation.setPosition(location);
    }

    //获取用户定位
    private void getUseLoaction() {
        // The activity itself is the listener, so fixes arrive in onLocationChanged and stop in
        // onDestroy.
        locationManager.requestLocationUpdates(locationRequest, this);
    }
    private void getUseLoactionB() {
        // A cached fix is applied at once. A new request is still made below, and its listener
        // refreshes mLastLocation and the map.
        if(mLastLocation !=null){
            setCurLocation(mLastLocation);
            setUseLocationMap(mLastLocation.getLatitude(), mLastLocation.getLongitude(), mMergename);
            tencentMap.setZoom(12);
            locationManager.pauseLocationUpdates();
        }
        int errno= locationManager.requestLocationUpdates(locationRequest, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                if (error == TencentLocation.ERROR_OK) {
                    mLastLocation=tencentLocation;
                    setCurLocation(tencentLocation);
                    setUseLocationMap(tencentLocation.getLatitude(), tencentLocation.getLongitude(), mMergename);
                    tencentMap.setZoom(12);
                    // Each successful fix pauses updates, so this request yields one placement.
                    locationManager.pauseLocationUpdates();
                } else {
                    // 定位失败
                    Log.e("location", "location failed:" + reason);
                }
            }

            @Override
            public void onStatusUpdate(String name, int status, String description) {
                Log.e("location", "location status:" + status + ", " + description + " ");
            }
        });
        // The return code of the request is only logged.
        Log.d("MainActivity",errno+"");
    }

    /**
     * Written only by the listener in getUseLoactionB, and read back on the next call.
     */
    private  TencentLocation mLastLocation ;

    //使用按钮
    private void getUseLoactionByButton() {
        // Unlike the other listeners, this one leaves the header text, the labelled marker and the
        // weather untouched.
        locationManager.requestLocationUpdates(locationRequest, new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
                if (error != TencentLocation.ERROR_OK) {
                    return;
                }
                setUseLocationMapByButton(tencentLocation.getLatitude(), tencentLocation.getLongitude(), mMergename);
                tencentMap.setZoom(12);
                // Pausing after the first successful fix makes the location button give one fix,
                // not a stream.
                locationManager.pauseLocationUpdates();


            }

            @Override
            public void onStatusUpdate(String name, int status, String description) {
            }
        });
    }

    private void initLayout() {
        // All click targets share muClickListener, which dispatches by view id.
        btnShowLocation.setOnClickListener(muClickListener);
        btnShowAdd.setOnClickListener(muClickListener);
        btnShowReduce.setOnClickListener(muClickListener);
        locationSet.setOnClickListener(muClickListener);
        homeWholeForecastBt.setOnClickListener(muClickListener);
        homeHistory.setOnClickListener(muClickListener);
        homeReflash.setOnClickListener(muClickListener);
        topPanel.setOnPanelListener(this);
        topPanel.setOpen(true,false);
    }

    private View.OnClickListener muClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            switch (v.getId()) {
                case R.id.home_reflash:
                    // Refresh uses the saved coordinates, not the last live fix.
                    getWeather(ShareKit.getLat(MainActivity.this), ShareKit.getLong(MainActivity.this), "1");
                    break;
                case R.id.home_history:
                   jumpActivity(HistoryActivity.class);
                    break;
                case R.id.location_set:
                    jumpActivity(LocationActivity.class);
                    break;
                case R.id.home_whole_forecast_bt:
                   jumpActivity(ForecastActivity.class);
                    break;
                case R.id.btn_show_add:
                    tencentMap.zoomIn();
                    break;
                case R.id.btn_show_reduce:
                    tencentMap.zoomOut();
                    break;
                case R.id.btn_show_location:
                    getUseLoactionByButton();
                    break;
            }
        }
    };


    private void jumpActivity(Class activity) {
        Intent intent = new Intent(MainActivity.this, activity);
        MainActivity.this.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresent newP() {
        return new MainPresent();
    }

    protected List<Polygon> addPolygon(WholeWeatherBean bean) {
        // Returns the polygons drawn for bean so getWeatherData can remove them before the next
        // redraw.
        return PolygonKit.canvesPolygon(polygon, tencentMap, this, bean);
    }

    private void getData() {
        // Reads the asset file testData.json through AssetsKit.
        AssetsKit.readMapData("testData.json", this);
    }



    //////*************Tx地图**********//////
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // Handles fixes from getUseLoaction. It runs setCurLocation before setUseLocationMap so
        // the marker label can use the merged name just parsed, then pauses updates and fetches
        // weather for the fix.
        if (error == TencentLocation.ERROR_OK) {
            setCurLocation(tencentLocation);
            setUseLocationMap(tencentLocation.getLatitude(), tencentLocation.getLongitude(), mMergename);
            tencentMap.setZoom(12);
            locationManager.pauseLocationUpdates();
            getWeather(tencentLocation.getLatitude() + "", tencentLocation.getLongitude() + "", "1");

        } else {
            // 定位失败
            Log.e("location", "location failed:" + reason);
        }
    }



    /**
     * Only acts while no province is saved, so a saved place is never overwritten by a live fix.
     */
    private void setCurLocation(TencentLocation tencentLocation) {
        String province = ShareKit.getProvince(this);
        if (TextUtils.isEmpty(province)) {
            mLat = String.valueOf(tencentLocation.getLatitude());
            mLong = String.valueOf(tencentLocation.getLongitude());
            mPro = tencentLocation.getProvince();
            mCity = tencentLocation.getCity();
            mDist = tencentLocation.getDistrict();
            // The merged name comes from the "resp_json" string in the fix's extras, parsed
            // through ShareKit.getLocationJson.
            LocationJson mOb = ShareKit.getLocationJson((String) tencentLocation.getExtra().get("resp_json"));
            //城市详细地址 例：xxxxx北面19号xxx小区
            mMergename = mOb.getDetails().getSubnation().getMergedname();

            if (!TextUtils.isEmpty(mCity)) {
                homeLocation.setText(mCity + " | " + mDist);
            }
            if (!TextUtils.isEmpty(mMergename)) {
                homeLocationDetail.setText(mMergename);
            }
        }

    }

    @Override
    public void onStatusUpdate(String name, int status, String description) {
        String desc = "";
        // Maps status codes to labels used only in the log; other codes leave desc empty.
        switch (status) {
            case 0:
                desc = "模块关闭";
                break;
            case 1:
                desc = "模块开启";
                break;
            case 2:
                desc = "权限被禁止";
                break;
            case 3:
                desc = "GPS可用，代表GPS开关打开，且搜星定位成功";
                break;
            case 4:
                desc = "GPS不可用，可能 gps 权限被禁止或无法成功搜星";
                break;
            case 5:
                desc = "位置信息开关关闭，在android M系统中，此时禁止进行wifi扫描";

                break;
        }
        Log.e("location", "location status:" + name + ", " + description + " " + desc);
    }


    /**
     * Forward-geocodes an address string. On success it centres the map and draws the labelled
     * marker there. A failure changes nothing, and a null result is ignored.
     */
    protected void getGeocoder(String strlocation) {
        TencentSearch tencentSearch = new TencentSearch(this);

        Address2GeoParam address2GeoParam = new Address2GeoParam()
                .address(strlocation);

        tencentSearch.address2geo(address2GeoParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject obj) {
                if (null != obj) {
                    Address2GeoResultObject resultObject = (Address2GeoResultObject) obj;
                    Location location = resultObject.result.location;
                    LatLng location1 = new LatLng(location.lat,location.lng);
                    tencentMap.setCenter(location1);

                    setUseLocationMap(location.lat, location.lng, strlocation);

                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                //failed
            }
        });
    }


    private void showMessageDialog(WeatherMessage weatherMessage) {
        // The saved district is preferred; mDist from a live fix is the fallback when none is
        // saved.
        String loc=ShareKit.getDistrict(getApplication());

        if(TextUtils.isEmpty(loc)){
            loc=mDist;
        }

        TipDialog tipDialog = new TipDialog(this, R.style.dialog, loc, weatherMessage.message);
        tipDialog.show();

    }
    private void showSelectLocationDialog(Customization customization,String msg) {
        SelectLocationDialog tipDialog = new SelectLocationDialog(this, R.style.locationdialog, customization,msg,this);
        tipDialog.getWindow().setDimAmount(0); //将背景调暗，0代表不调暗,
        tipDialog.show();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }
    ///响应  用户选地点 消息
    public void SelectTipMessage(TipMessage message) {
        // A tip is only accepted with status "0" and a non-null ret. mCon is written under the
        // activity lock, the same lock getLocationByLat holds while filling mCust.
        if ("0".equals(message.getStatus())) {
            if (message.getRet() != null) {
                synchronized (this){
                    mCon=message.getRet().getMsg();
                    mHandler.sendEmptyMessage(SHOWSELECTDIALOG);//把对话框显示到主线程中
                }


            }
        }
    }
    /**
     * Ensures the startup message dialog opens at most once per activity instance, although the
     * header text updates on every tip.
     */
    private boolean tipShown=false;
    //响应 启动 消息
    public void TipMessage(TipMessage message) {
        if ("0".equals(message.getStatus())) {
            // The time and content views are refreshed on each accepted tip; only the first one is
            // also sent to mHandler as a dialog.
            if(message.getRet()!=null){
                homeMessageTime.setText(message.getRet().getSendtime());
                homeMessageContent.setText(message.getRet().getMsg());
                WeatherMessage weatherMessage=new WeatherMessage();
                if (TextUtils.isEmpty(message.getRet().getMsg())) {
                    weatherMessage.message=message.getRet().getMsg();
                } else {
                    weatherMessage.message=message.getRet().getMsg();
                }
                Message mes=Message.obtain();
                mes.obj=weatherMessage;
                if (!tipShown){
                    mHandler.sendMessage(mes);
                    tipShown=true;
                }

            }
        }
    }


    public void getWeatherData(WholeWeatherBean bean) {

        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }

        // Old polygons are removed only when a valid reply arrives; any other status leaves the
        // previous drawing in place.
        if ("0".equals(bean.getStatus())) {
            if (bean.getRet() != null) {
                for (Polygon p:mpolygons){
                    p.remove();
                }
                mpolygons.clear();
                mpolygons = addPolygon(bean);

            }
        }
    }
    /**
     * Builds "lng=..&lat=..", for example "lng=116.4&lat=39.9", and encrypts it with CXAESUtil. If
     * encryption throws, code stays empty and is still sent. The converted string is signed with
     * RsaPackKit.Md5 and forwarded with type to the presenter.
     */
    private void getTipMessage(String lng,String lat,String type) {
        String code = "";
        String module = "Main";
        String client = "Client";
        String action = "ewmsg";


        String info = "lng=" + lng + "&lat=" + lat;
        Log.d("SplashActivity", info);


        try {
            code = CXAESUtil.encrypt(info);
            Log.d("SplashActivity", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String mout = AppKit.ChangeStr(code);
        getP().getMessageData(module, client, action, mout, RsaPackKit.Md5(mout), type);

    }

    /**
     * The parameters come as lat and lng, but the query string puts lng first, matching
     * getTipMessage.
     */
    private void getWeather(String lat, String lng, String type) {

        // The dialog is created lazily and reused; it is shown only while the screen is resumed.
        if (customProgressDialog == null) {
            customProgressDialog = CustomProgressDialog.createDialog(this);
        }
        if (customProgressDialog != null) {
            if(islive)
                customProgressDialog.show();
        }
        String code = "";
        String module = "Main";
        String client = "Client";
        String action = "single";

        String info = "lng=" + lng + "&lat=" + lat;
        Log.d("SplashActivity", info);


        try {
            code = CXAESUtil.encrypt(info);
            Log.d("SplashActivity", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String mout = AppKit.ChangeStr(code);
        getP().getWeatherData(module, client, action, mout, RsaPackKit.Md5(mout));

    }



    @Override
    public void showError(Object errorMsg) {
        super.showError(errorMsg);
        T.showLong(getApplicationContext(),"当前网络不佳");

        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }


    }
    /**
     * Polygons currently on the map, replaced whole by getWeatherData.
     */
    private List<Polygon> mpolygons = new ArrayList<Polygon>();


    //根据经纬度获取地址信息
    private void getLocationByLat( LatLng latLng) {
        // Cleared at once so a dialog cannot open with the previous tap's place while this geocode
        // is still pending.
        mCust=null;
        TencentSearch tencentSearch = new TencentSearch(this);

        Geo2AddressParam geo2AddressParam = new Geo2AddressParam();
        Location alocation = new Location();
        // The search API takes float coordinates, but mCust later stores the full double values
        // from latLng.
        alocation.lat = ((float) latLng.getLatitude());
        alocation.lng = ((float) latLng.getLongitude());
        geo2AddressParam.location(alocation);
        tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                Log.d("MainActivity", baseObject.toString());
                Geo2AddressResultObject mObject=(Geo2AddressResultObject) baseObject;

                // Only status 0 builds mCust; any other reply or a failure leaves mCust null, so
                // no dialog opens for this tap.
                if (mObject.status==0){
                    AddressComponent address_component=mObject.result.address_component;
                    String recommend=mObject.result.formatted_addresses.recommend;
                    synchronized (MainActivity.this){
                        mCust=new Customization();
                        // split treats the district name as a regex, and address takes the text
                        // after its last occurrence. For example, "XDistY Road 5" split on "XDist"
                        // gives ["", "Y Road 5"], so address is "Y Road 5". If recommend equals
                        // the district exactly, the array is empty and address stays unset.
                        String[] temp=recommend.split(address_component.district);

                        if (temp.length!=0){
                            mCust.address=temp[temp.length-1];
                        }
                        mCust.county=address_component.district;
                        mCust.lat=String.valueOf(latLng.getLatitude());
                        mCust.lng=String.valueOf(latLng.getLongitude());
                        // Every tapped place is submitted with range "40".
                        mCust.range="40";
                        mCust.city=address_component.city;
                        mCust.province=address_component.province;
                        // Sent while still holding the lock, after mCust is complete, so the
                        // handler never sees a half-filled object.
                        mHandler.sendEmptyMessage(SHOWSELECTDIALOG);//把对话框显示到主线程中
                    }

                }


            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        });

    }
    /**
     * Creates a fresh progress dialog each time, replacing the shared field. The fields are joined
     * with & as they are, then encrypted and signed like the other requests.
     */
    private void sendLocationData(Customization cus){

        customProgressDialog = CustomProgressDialog.createDialog(this);
        customProgressDialog.show();
        String code = "";

        String deviceId = AppKit.IMEI(this);
        String module = "Main";
        String client = "Client";
        String action = "custom";


        String info = "deviceid=" + deviceId +
                "&province=" +cus.province +
                "&city=" +cus.city +
                "&county=" +cus.county +
                "&address=" +cus.address+
                "&lng=" +cus.lng+
                "&lat=" +cus.lat+
                "&range=" +cus.range;
        Log.d("LocationActivity", info);

        try {
            code = CXAESUtil.encrypt(info);
            Log.d("SplashActivity", code);

        } catch (Exception e) {
            e.printStackTrace();
        }
        String mout = AppKit.ChangeStr(code);
        getP().sendLocation(module, client, action, mout, RsaPackKit.Md5(mout));
    }

    /**
     * Relies on mCust still holding the submitted place, since its fields are the ones saved.
     */
    public void showData(LoginBack back) {

        if (customProgressDialog != null) {
            customProgressDialog.dismiss();
        }
        // A reply counts as success only with a non-null ret and status "0"; otherwise the
        // server's msg is shown.
        if (back.getRet()!=null&&back.getStatus().equals("0")){
            ShareKit.saveProvince(mCust.province,getApplication());
            ShareKit.saveCity(mCust.city,getApplication());
            ShareKit.saveDistrict(mCust.county,getApplication());
            ShareKit.saveMergename(mCust.address,getApplication());
            ShareKit.saveLat(mCust.lat,getApplication());
            ShareKit.saveLong(mCust.lng,getApplication());
            ShareKit.saveDistance(mCust.range,getApplication());

            T.showShort(getApplication(),"提交成功");
            ShareKit.saveISL("1",getApplication());
            // The marker is removed so resumeLocation creates a new one labelled with the newly
            // saved district and address.
            if(myLocation!=null){
                myLocation.remove();
                myLocation=null;
            }
            resumeLocation();
            // Calling onResume directly reruns the header refresh from the values just saved.
            this.onResume();

        }else {
            T.showShort(getApplication(),back.getMsg());
        }

    }

    @Override
    public void onclick() {
        // The dialog's confirm button ends here; nothing is sent if mCust was never filled or has
        // been reset.
        if (mCust!=null){
            sendLocationData(mCust);
        }

    }

    //topPanel
    @Override
    public void onPanelClosed(Panel panel) {
        // Panel open and close events are only logged, under the panel's resource entry name.
        final String panelName = getResources().getResourceEntryName(panel.getId());

        Log.d("TestPanels", "Panel [" + panelName + "] closed");
    }

    @Override
    public void onPanelOpened(Panel panel) {
        final String panelName = getResources().getResourceEntryName(panel.getId());

        Log.d("TestPanels", "Panel [" + panelName + "] opened");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // The T key toggles the top panel and the method then returns false; every other key
            // goes to the superclass.
            case KeyEvent.KEYCODE_T:
                topPanel.setOpen(!topPanel.isOpen(), false);

                break;
            default:
               result= super.onKeyDown(keyCode, event);
        }
        return result;

    }
}
