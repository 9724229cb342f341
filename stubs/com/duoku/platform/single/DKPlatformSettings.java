// Part of the plain stand-in for the Baidu game platform SDK (see DKPlatform).
package com.duoku.platform.single;

public class DKPlatformSettings {

    public enum SdkMode { SDK_PAY }
}
