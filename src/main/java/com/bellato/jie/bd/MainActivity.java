/*
 * Activity that hosts a Unity player on top of BaseActivity's SDK setup. onCreate builds the
 * UnityPlayer and makes it the content view, and lifecycle, focus, configuration and input events
 * are then passed on to it. exitGame can be called from any thread: it sends message 0 to a
 * handler, which asks DKPlatform's bdgameExit to run and finishes the activity from that call's
 * callback. mUnityPlayer is set in onCreate, and every forwarding method relies on it.
 */
package com.bellato.jie.bd;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.unity3d.player.UnityPlayer;

public class MainActivity extends BaseActivity {

    protected UnityPlayer mUnityPlayer;
    /**
     * Set in onCreate and used by the exit handler and exit(), so it must be assigned before
     * exitGame is called.
     */
    private Activity mactivity;

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's looper and handleMessage runs there, whatever thread sends.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 0 is the only handled code; the message's "退出" object is never read.
                case 0:
                    Log.i("ceshi", "ceshi");
                    DKPlatform.getInstance().bdgameExit(mactivity,
                            new IDKSDKCallBack() {

                                // 游戏退出
                                @Override
                                public void onResponse(String resultStr) {
                                    // The activity closes only once bdgameExit calls back. A
                                    // failure is logged with an empty tag.
                                    try {
                                        exit();
                                    } catch (Exception e) {
                                        Log.e("", e.getMessage());
                                    }
                                }
                            });
                    break;
                default:
                    break;
            }
        }

    };

    public void exitGame() {
        // The worker thread does nothing but send the message; the actual exit work happens on the
        // main thread through mhandler.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Message msg = mhandler.obtainMessage(0, "退出");
                mhandler.sendMessage(msg);
            }
        }).start();
    }

    private void exit() {
        mactivity.finish();
    }

    // 多键事件直接交给Unity处理
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Down and up events take the normal dispatch path and reach onKeyDown or onKeyUp below,
        // which also inject them into Unity.
        return event.getAction() == KeyEvent.ACTION_MULTIPLE ? mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, which starts the SDK init in BaseActivity.
        mactivity = MainActivity.this;
        // Must come before setContentView, which happens further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
    }

    @Override
    protected void onDestroy() {
        // Unity is shut down before the activity's own teardown.
        mUnityPlayer.quit();
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent ev) {
        return mUnityPlayer.injectEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mUnityPlayer.injectEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

}
