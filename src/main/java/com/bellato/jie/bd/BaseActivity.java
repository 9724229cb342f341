/*
 * Base Activity that initializes the DKPlatform SDK as soon as it is created, in landscape and
 * with platform payment mode. The SDK replies with a JSON string. When that reply's function_code
 * is 5001, the code reads the Baidu uid, token and oauth id from it and then starts the bdgame
 * init step. Subclasses must call super.onCreate for any of this to run.
 */
package com.bellato.jie.bd;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.json.JSONObject;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化SDK
        initSDK();
    }


    /**
     * 初始化SDK
     */
    private void initSDK() {
        // 回调接口
        IDKSDKCallBack initCallback = new IDKSDKCallBack() {

            @Override
            public void onResponse(String resultStr) {
                Log.d("GameMainActivity", resultStr);
                JSONObject jsonRes;
                try {
                    jsonRes = new JSONObject(resultStr);
                    // Only code 5001 leads to initAds; any other code is ignored. Bad JSON or a
                    // missing key throws into the catch below, so initAds is skipped.
                    int resultCode = jsonRes.getInt("function_code");
                    switch (resultCode) {
                        case 5001:

                            // getString throws if any of these three keys is absent, which also
                            // skips initAds.
                            String bduid = jsonRes.getString("bd_uid");
                            String token = jsonRes.getString("bd_token");
                            String oauthId = jsonRes.getString("bd_oauthid");

                            Log.i("log", "初始化成功");

                            // Called from inside this callback, so the bdgame init happens only
                            // after the platform init succeeds.
                            initAds();

                            break;

                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // 初始化调用，横屏，平台支付模式
        DKPlatform.getInstance().init(BaseActivity.this, true,
                DKPlatformSettings.SdkMode.SDK_PAY, initCallback);
    }


    /**
     * Starts the bdgame init and only logs the reply string; the outcome is not checked.
     */
    private void initAds() {
        DKPlatform.getInstance().bdgameInit(BaseActivity.this, new IDKSDKCallBack() {

            @Override
            public void onResponse(String resultStr) {
                Log.d("MainActivity", "bggameInit successparamString:" + resultStr);
            }
        });
    }
}
