/*
 * Persists location and settings values as string entries through SharedPref. Each save/get pair
 * uses the same key from Constants, so a getter reads back what its save method wrote. Getters
 * return an empty string when nothing is stored. getLocationJson only parses a JSON string with
 * Gson and does not touch storage.
 */
package com.prilario.scw.kit;

import android.content.Context;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.prilario.scw.model.LocationJson;
import com.google.gson.Gson;

public class ShareKit {
  public static void saveDistance(String distance,Context context){
      SharedPref instance = SharedPref.getInstance(context);
    // The distance is stored exactly as the given text, so callers convert it to a number
    // themselves.
    instance.putString(Constants.DISTANCE_SHARE,distance);
  }
    public static String getDistance(Context context){
        SharedPref instance = SharedPref.getInstance(context);
       return instance.getString(Constants.DISTANCE_SHARE,"");

    }
    /**
     * A new Gson is built on each call, and JSON fields are mapped onto LocationJson by name.
     */
    public static LocationJson getLocationJson(String json){
        Gson gson = new Gson();
        //解析json
        return gson.fromJson(json, LocationJson.class);
    }
    public static String getCity(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        // Because the empty string is the default, callers cannot tell a stored empty city from
        // one that was never saved.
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
    public static void saveDistrict( String district ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONDISTRICT,district);
    }
    public static String getMergename(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.LOCATIONDMERGE,"");
    }
    public static void saveMergename( String mergename ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONDMERGE,mergename);
    }
    public static String getLat(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        // Latitude and longitude are stored as strings, so callers must parse them. Their keys
        // start with a capital letter, unlike the other keys, and lookups are case-sensitive.
        return instance.getString(Constants.LOCATIONLAT,"");
    }
    public static void saveLat( String lat ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONLAT,lat);
    }
    public static String getLong(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.LOCATIONLONG,"");
    }
    public static void saveLong( String lng ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONLONG,lng);
    }

    public static String getProvince(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.LOCATIONPROVINCE,"");
    }
    public static  void saveProvince( String province ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.LOCATIONPROVINCE,province);
    }

    /**
     * getisL and saveISL read and write the same isl key even though the method names are
     * capitalised differently.
     */
    public static String getisL(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.ISL,"");
    }
    public static  void saveISL( String isl ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.ISL,isl);
    }

    /**
     * The push setting is kept as a string rather than a boolean, so readers must compare against
     * whatever text saveSetPush was given.
     */
    public static String getSetPush(Context context){
        SharedPref instance = SharedPref.getInstance(context);
        return instance.getString(Constants.PUSH,"");
    }
    public static  void saveSetPush( String push ,Context context){
        SharedPref instance = SharedPref.getInstance(context);
        instance. putString( Constants.PUSH,push);
    }



}
