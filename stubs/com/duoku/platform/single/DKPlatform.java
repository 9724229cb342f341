// Plain stand-in for the Baidu game platform SDK (account, ads, payment), not the SDK: no network,
// no UI, it answers each call through the callback. No payment is made or granted.
package com.duoku.platform.single;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class DKPlatform {

    private static final int INIT_SUCCESS = 5001;
    private static final int INIT_REFUSED = 5002;
    private static final int DONE = 0;

    private static final DKPlatform INSTANCE = new DKPlatform();

    /** The application that went through invokeBDInitApplication, which init requires. */
    private Application application;

    public static DKPlatform getInstance() {
        return INSTANCE;
    }

    public void invokeBDInitApplication(Application app) {
        application = app;
    }

    /** Signs in an offline guest, for an activity whose application was initialised. */
    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode,
            IDKSDKCallBack callback) {
        Log.i("DKPlatform", "init landscape=" + landscape + " mode=" + mode);
        try {
            JSONObject res = new JSONObject();
            if (activity.getApplication() != application) {
                res.put("function_code", INIT_REFUSED);
            } else {
                res.put("function_code", INIT_SUCCESS).put("bd_uid", "guest")
                        .put("bd_token", UUID.randomUUID().toString()).put("bd_oauthid", "");
            }
            callback.onResponse(res.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ads: none are shown. */
    public void bdgameInit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse("{\"function_code\":" + DONE + "}");
    }

    /** Confirms the exit at once. */
    public void bdgameExit(Activity activity, IDKSDKCallBack callback) {
        callback.onResponse("{\"function_code\":" + DONE + "}");
    }
}
