package com.lorvinix.showinfo;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

@RunWith(AppTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ShowInfoTest {

    static View text(View v, String s) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = text(((ViewGroup) v).getChildAt(i), s);
            if (f != null) return f;
        }
        return null;
    }

    static void tapCard(Host host, String title) {
        View t = text(host.current().getWindow().getDecorView(), title);
        View card = (View) t.getParent();
        while (card.findViewById(R.id.videoImg) == null) card = (View) card.getParent();
        card.findViewById(R.id.videoImg).performClick();
        host.settle();
    }

    @Test
    public void explore() throws Exception {
        Host host = Host.launch();
        tapCard(host, "Maple Street Friends");
        System.out.println("ACT " + host.current().getClass());
        System.out.println("TEXTS " + host.visibleTexts());
        host.screenshot(new java.io.File("/tmp/details-show.png"));
        RecyclerView seasons = host.current().findViewById(R.id.season_rv_vertical);
        System.out.println("SEASONS " + seasons.getAdapter().getItemCount());
        for (int i = 0; i < seasons.getChildCount(); i++) {
            RecyclerView row = seasons.getChildAt(i).findViewById(R.id.subCatRecView);
            System.out.println("ROW " + i + " " + row.getAdapter().getItemCount());
        }
        RecyclerView row = seasons.getChildAt(0).findViewById(R.id.subCatRecView);
        swipe(row, host);
        System.out.println("ROW0 after " + row.getAdapter().getItemCount());
        for (int i = 0; i < row.getChildCount(); i++) System.out.println(" child " + ((TextView) row.getChildAt(i).findViewById(R.id.vodTitle)).getText());
        row.getAdapter().notifyDataSetChanged(); row.scrollToPosition(0); host.settle();
        for (int i = 0; i < row.getChildCount(); i++) System.out.println(" child0 " + ((TextView) row.getChildAt(i).findViewById(R.id.vodTitle)).getText());
        row.scrollToPosition(21); host.settle();
        for (int i = 0; i < row.getChildCount(); i++) System.out.println(" childE " + ((TextView) row.getChildAt(i).findViewById(R.id.vodTitle)).getText());
        for (Object r : StubBackend.shared().received) if (r.toString().contains("211")) System.out.println("REQ " + r);
    }

    @Test
    public void bookmark() throws Exception {
        String device = android.provider.Settings.Secure.getString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        new java.net.URL(StubBackend.shared().baseUrl() + "applogger.php?appid=" + device + "&id=2203").openStream().close();
        Host host = Host.launch();
        tapCard(host, "Maple Street Friends");
        System.out.println("BACT " + host.current().getClass());
        System.out.println("BTEXTS " + host.visibleTexts());
        host.current().onBackPressed();
        host.settle();
        System.out.println("BACT " + host.current().getClass());
        System.out.println("BTEXTS " + host.visibleTexts());
        host.current().findViewById(R.id.back_btn_info).performClick();
        host.settle();
        System.out.println("BTEXTS " + host.visibleTexts());
    }

    static void swipe(RecyclerView rv, Host host) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = rv.getHeight() / 2f;
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 700, y, 0));
        for (int i = 1; i <= 40; i++)
            rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 700 - i * 100, y, 0));
        rv.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 500, android.view.MotionEvent.ACTION_UP, 700 - 4000, y, 0));
        host.settle();
    }
}
