package com.prilario.scw.kit;

import android.content.Context;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.prilario.scw.model.LocationJson;
import com.google.gson.Gson;

/**
 * Reads and writes strings under the keys in Constants. Every getter returns "" when nothing has
 * been saved yet.
 */
public class ShareKit {
  public static void saveDistance(String distencestr,Context context){
      SharedPref instance = SharedPref.getInstance(context);
    instance.putString(Constants.DISTANCE_SHARE,distencestr);
  }
    public static String getDistance(Context context){
        SharedPref instance = SharedPref.getInstance(context);
       return instance.getString(Constants.DISTANCE_SHARE,"");

    }
    /**
     * Gson returns null for null or empty json and throws JsonSyntaxException on malformed input.
     */
    public static LocationJson getLocationJson(String json){
        Gson gson = new Gson();
        //解析json
        LocationJson resultBean = gson.fromJson(json, LocationJson.class);
        return resultBean;
    }
    public static String getCity(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.LOCATIONCITY,"");
    }

    public static void saveCity( String citystr,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONCITY,citystr);
    }

    public static String getDistrict(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.LOCATIONDISTRICT,"");
    }
    /**
     * Each save overwrites the previous value under its key. The parameter name does not change
     * which key is written.
     */
    public static void saveDistrict( String city ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONDISTRICT,city);
    }
    public static String getMergename(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.LOCATIONDMERGE,"");
    }
    public static void saveMergename( String city ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONDMERGE,city);
    }
    /**
     * Coordinates are stored as strings, so parse them before use and expect "" when unset.
     */
    public static String getLat(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.LOCATIONLAT,"");
    }
    public static void saveLat( String city ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONLAT,city);
    }
    public static String getLong(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.LOCATIONLONG,"");
    }
    public static void saveLong( String city ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONLONG,city);
    }

    public static String getProvince(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.LOCATIONPROVINCE,"");
    }
    public static  void saveProvince( String city ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONPROVINCE,city);
    }

    /**
     * Stored as a string, not a boolean; "" means it was never saved.
     */
    public static String getisL(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.ISL,"");
    }
    public static  void saveISL( String city ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.ISL,city);
    }

    /**
     * Also a string flag; "" means it was never saved.
     */
    public static String getSetPush(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.PUSH,"");
    }
    public static  void saveSetPush( String city ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.PUSH,city);
    }



}
