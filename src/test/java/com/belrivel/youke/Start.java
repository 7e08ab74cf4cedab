/*
 * Runs the App test through JUnit from a plain main method, so one app launch can be driven like a
 * program. App starts the device, builds the launcher activity named in the manifest and follows
 * it to the next screen. It then saves a screenshot and prints that screen's texts, and stops the
 * device in a finally block.
 */
package com.belrivel.youke;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app under Robolectric with the replacement server: mvn -q test-compile exec:exec@start
 * Plays the device, opens the launcher activity, lets the splash go on, then writes target/start.png and
 * prints the texts of the screen after the splash.
 */
public class Start {
    public static void main(String[] args) {
        // JUnitCore runs App synchronously under its RobolectricTestRunner, which supplies the
        // Android environment the test needs.
        Result result = new JUnitCore().run(App.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code is 0 only when the test passed, so a calling script can check it.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class App {
        @Test
        public void run() throws Exception {
            Device.start();
            try {
                String pkg = RuntimeEnvironment.getApplication().getPackageName();
                // getLaunchIntentForPackage returns the activity declared as the launcher in the
                // manifest, so the test does not hard-code which class opens first.
                Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
                // setup() drives the activity through create, start and resume until it is
                // visible, as a real launch would.
                Activity splash = Robolectric.buildActivity(cls, launch).setup().get();
                Activity screen = Device.next(splash);
                Device.waitFor(() -> true);
                File png = new File("target/start.png");
                Device.screenshot(screen, png);
                System.out.println("Screen: " + screen.getClass().getSimpleName() + " (screenshot " + png.getAbsolutePath() + ")");
                for (String text : Device.texts(screen.getWindow().getDecorView())) System.out.println("  " + text);
            } finally {
                // Stopping in finally means a failed step still shuts the device down before main
                // calls System.exit.
                Device.stop();
            }
        }
    }
}
