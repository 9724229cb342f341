// Part of the plain stand-in for the Baidu game platform SDK (see DKPlatform).
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {

    void onResponse(String resultStr);
}
