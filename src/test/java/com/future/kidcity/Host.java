package com.future.kidcity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lorvinix.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part of running the app under Robolectric: launches the launcher activity, runs the
 * main looper while the app's network replies arrive, and starts each activity the app asks for, as
 * Android would. Tests and the start command drive the app through it.
 */
public final class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** Starts SplashActivity as the launcher does and runs until the launch settles. */
    public static Host launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the activity the intent names (as resolved by the package manager), else SplashActivity. */
    public static Host launch(Intent intent) {
        Host host = new Host();
        host.start(intent.getComponent() != null ? intent : intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        host.settle();
        return host;
    }

    private void start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // A start in a cleared task (FLAG_ACTIVITY_CLEAR_TASK) ends every activity before it, as on Android.
            while ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && !stack.isEmpty()) {
                stack.remove(stack.size() - 1).pause().stop().destroy();
            }
            stack.add(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper in small steps of fake time, with real time for the network threads,
     * starting the activities the app starts, until nothing has changed for a second (10 s at most).
     */
    public Host settle() {
        return run(Duration.ofSeconds(10), Duration.ofSeconds(1));
    }

    public Host run(Duration most, Duration quiet) {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + most.toMillis();
        long lastChange = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - lastChange < quiet.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            drawFrame();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && current() != null) {
                next = shadowOf(current()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                start(next);
                lastChange = System.currentTimeMillis();
            }
            // A finished activity is destroyed as Android would, also under the one it started
            // (its observers go with it).
            for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).pause().stop().destroy();
                    lastChange = System.currentTimeMillis();
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return this;
    }

    /**
     * Runs the app in single steps until the condition holds (true), or false once both 30 s of real
     * time (for the network threads) and 30 s of the app's own time (for its timers) have passed.
     */
    public boolean until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        long appEnd = SystemClock.uptimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end && SystemClock.uptimeMillis() > appEnd) {
                return false;
            }
            run(Duration.ofMillis(5), Duration.ofMillis(5));
        }
        return true;
    }

    /**
     * The part of a frame that ViewRootImpl.draw does on a device and skips here (there is no
     * Surface): once a view in the top window has scrolled, its ViewTreeObserver scroll-changed
     * listeners are told.
     */
    private void drawFrame() {
        if (current() == null || current().getWindow().peekDecorView() == null) {
            return;
        }
        View decor = current().getWindow().getDecorView();
        Object attachInfo = ReflectionHelpers.getField(decor, "mAttachInfo");
        if (attachInfo != null && (boolean) ReflectionHelpers.getField(attachInfo, "mViewScrollChanged")) {
            ReflectionHelpers.setField(attachInfo, "mViewScrollChanged", false);
            ReflectionHelpers.callInstanceMethod(decor.getViewTreeObserver(), "dispatchOnScrollChanged");
        }
    }

    /** The activity on top: the last one started that is not finishing. */
    public Activity current() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) {
                return a;
            }
        }
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The texts the user sees on the current screen, in layout order. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The first visible text view under v that shows this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the current screen into a PNG file. */
    public void screenshot(File file) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
