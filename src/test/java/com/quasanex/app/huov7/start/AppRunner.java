package com.quasanex.app.huov7.start;

import com.quasanex.standin.StandInServer;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The README's start command: starts the backend stand-in, then runs the app under Robolectric
 * through ScreenWalk.
 */
public class AppRunner {
    public static void main(String[] args) throws Exception {
        System.out.println("Backend stand-in on port " + StandInServer.start(0));
        Result result = JUnitCore.runClasses(ScreenWalk.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
