// Plain stand-in for Baidu action reporting (ad-channel analytics, not served): keeps the last permission result.
package com.baidu.mobads.action;

public class BaiduAction {
    public static int lastRequestCode = -1;

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        lastRequestCode = requestCode;
    }
}
