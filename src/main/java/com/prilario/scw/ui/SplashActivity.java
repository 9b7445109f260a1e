/*
 * Starts the app by sending a "login" request: the device id becomes the query "deviceid=…", is
 * AES-encrypted and Base64-encoded, and is signed with the MD5 of that text. LoginPresent sends
 * it, and any reply handed to showData opens MainActivity.
 */
package com.prilario.scw.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.prilario.scw.R;
import com.prilario.scw.kit.AppKit;
import com.prilario.scw.kit.CXAESUtil;
import com.prilario.scw.kit.RsaPackKit;
import com.prilario.scw.present.LoginPresent;

/**
 * Launcher: registers the device ("login") and opens MainActivity on the reply.
 */
public class SplashActivity extends XActivity<LoginPresent> {

    @Override
    public void initData(Bundle savedInstanceState) {
        sendLoginData();
    }

    /**
     * 注册设备
     */
    private void sendLoginData() {
        String ImeiString = AppKit.IMEI(this);
        String m = "Main";
        String c = "Client";
        String a = "login";
        String auth = "deviceid=" + ImeiString;
        Log.d("SplashActivity", auth);
        String str64 = "";
        try {
            // If encryption throws, the request still goes out, with empty data and that text's
            // MD5.
            str64 = CXAESUtil.encrypt(auth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // verify is the MD5 of the stripped text, so the stripping must happen before hashing.
        String changestr = AppKit.ChangeStr(str64);
        String verify = RsaPackKit.Md5(changestr);
        getP().sendLogin(m, c, a, changestr, verify);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    @Override
    public void showData(Object object) {
        // The reply object is not inspected; finish removes the splash so Back does not return to
        // it.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
