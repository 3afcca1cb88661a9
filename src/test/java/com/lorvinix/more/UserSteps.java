package com.lorvinix.more;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.future.kidcity.backend.StubBackend;
import com.jalnevia.filmrise.GlobalObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the tests of the More area do as a user, and how they ask the stub backend for its state. */
public final class UserSteps {
    private UserSteps() {
    }

    /** A bottom-navigation tab (watchListFragment, moreFragment, homeFragment) tapped and settled. */
    public static void tab(Host host, int id) {
        host.current().findViewById(id).performClick();
        host.settle();
    }

    /** The card with this title in the list view, as the user sees it. */
    public static View card(Host host, int list, String title) {
        RecyclerView rv = host.current().findViewById(list);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            for (int textId : new int[]{R.id.vodTitle, R.id.watchlist_item_title}) {
                TextView text = item.findViewById(textId);
                if (text != null && text.getText().toString().equals(title)) {
                    return item;
                }
            }
        }
        throw new AssertionError("No card " + title + " in the list");
    }

    /** The movie playing in the player. */
    public static String playing(Host host) {
        return ((TextView) host.current().findViewById(R.id.movie_title)).getText().toString();
    }

    /** The backend's answer to an endpoint for this device (path plus query, without deviceId). */
    public static String backend(String pathAndQuery) throws IOException {
        String url = StubBackend.shared().baseUrl() + pathAndQuery + "&deviceId=" + GlobalObject.deviceId;
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
