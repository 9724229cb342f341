/*
 * At process start, before any activity is created, passes the Application to
 * DKPlatform.invokeBDInitApplication.
 */
package com.bellato.jie.bd;

import android.app.Application;

import com.duoku.platform.single.DKPlatform;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DKPlatform.getInstance().invokeBDInitApplication(this);

    }

}
