// Stand-in launcher for the start command: runs StartApp (the app under Robolectric) with JUnit.
package net.mirovan.youzeng.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Arguments: optional account and password to log in with through the log-in screen. */
public class Start {

    public static void main(String[] args) {
        if (args.length >= 2) {
            System.setProperty("youzeng.start.account", args[0]);
            System.setProperty("youzeng.start.password", args[1]);
        }
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
