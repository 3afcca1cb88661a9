/*
 * Tests the privacy-policy path end to end: a plain activity asks MainUtils to navigate with the
 * "Privacy Policy" label, and WebviewActivity is then built from the intent that call started.
 */
package com.jalnevia.filmrise;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorvinix.utility.MainUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Test
    public void privacyLinkOpensThePolicyPageWithItsTitle() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MainUtils.navigateToTheWebView(from, "Privacy Policy");
        // getNextStartedActivity returns the intent Robolectric recorded without launching it, so
        // the test builds the page from it next.
        Intent started = shadowOf(from).getNextStartedActivity();

        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, started).setup().get();
        assertEquals("Privacy Policy", page.binding.toolbar.getTitle().toString());
        assertEquals(GlobalObject.POLICY_URL, shadowOf(page.binding.webview).getLastLoadedUrl());
    }
}
