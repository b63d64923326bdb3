// Plain stand-in for GDT action reporting (ad-channel analytics, not served): records the actions only.
package com.qq.gdt.action;

import java.util.ArrayList;
import java.util.List;

public class GDTAction {
    public static final List<String> actions = new ArrayList<>();

    public static void logAction(String action) {
        actions.add(action);
    }
}
