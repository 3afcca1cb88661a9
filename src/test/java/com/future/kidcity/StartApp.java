package com.future.kidcity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): runs the app as Android would, against the stub backend, prints the
 * screen it ends on and saves a picture of it. Not part of the test run.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        Host host = Host.launch();
        File png = new File("target/start.png");
        host.screenshot(png);
        System.out.println("Showing: " + host.current().getClass().getName());
        System.out.println("Texts: " + String.join(" | ", host.visibleTexts()));
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
