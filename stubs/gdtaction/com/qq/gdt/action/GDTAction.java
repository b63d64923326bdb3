// Plain stand-in for GDT action reporting (ad-channel analytics, not served and not rebuilt): it reports nothing.
package com.qq.gdt.action;

public class GDTAction {
    public static void logAction(String action) {
    }
}
