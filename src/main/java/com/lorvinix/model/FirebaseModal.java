package com.lorvinix.model;

/**
 * Watch-log pair written to the Realtime Database under deviceId/videoId: the view (start) log URL
 * and the watched (end) log URL. The no-argument constructor and getters are for the database
 * mapper.
 */
public class FirebaseModal {
    private String viewLogUrl;
    private String watchLogUrl;

    public FirebaseModal() {
    }

    public FirebaseModal(String viewLogUrl, String watchLogUrl) {
        this.viewLogUrl = viewLogUrl;
        this.watchLogUrl = watchLogUrl;
    }

    public String getViewLogUrl() {
        return viewLogUrl;
    }

    public String getWatchLogUrl() {
        return watchLogUrl;
    }
}
