package com.jalnevia.filmrise;

import android.content.Context;
import android.content.Intent;

import com.lorvinix.model.ObjectVideo;

/**
 * Shares a video: its title and its deep link (the feed's deeplink_url) go out as plain text
 * through Android's share chooser.
 */
public class ShareAppManager {

    private static ShareAppManager shareAppManager;

    private ShareAppManager() {
    }

    public static ShareAppManager getShareAppManager() {
        if (shareAppManager == null) {
            shareAppManager = new ShareAppManager();
        }
        return shareAppManager;
    }

    public void getShareLink(Context context, ObjectVideo objectVideo) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, objectVideo.getTitle());
        sendIntent.putExtra(Intent.EXTRA_TEXT, objectVideo.getTitle() + "\n" + objectVideo.getDeepLinkUrl());
        context.startActivity(Intent.createChooser(sendIntent, objectVideo.getTitle()));
    }
}
