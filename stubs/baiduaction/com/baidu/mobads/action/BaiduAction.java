// Plain stand-in for Baidu action reporting (ad-channel analytics, not served and not rebuilt): it reports nothing.
package com.baidu.mobads.action;

public class BaiduAction {
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
