package com.jalnevia.filmrise;

import android.content.Context;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The Cast queue as this app last saw it on the receiver. Each getInstance reads the current
 * session's media status: when the receiver reports queue items they replace the copy held here;
 * when it reports none (no session, or media loaded without a queue) the queue is detached and the
 * last items seen are kept, so they can be loaded again with a new item appended.
 */
public class QueueDataProvider {

    private static QueueDataProvider instance;
    private final Context appContext;
    private final List<MediaQueueItem> queue = new ArrayList<>();
    private int currentItemId = MediaQueueItem.INVALID_ITEM_ID;
    private boolean detached = true;

    private QueueDataProvider(Context context) {
        appContext = context.getApplicationContext();
    }

    public static QueueDataProvider getInstance(Context context) {
        if (instance == null) {
            instance = new QueueDataProvider(context);
        }
        instance.syncWithRemoteQueue();
        return instance;
    }

    private void syncWithRemoteQueue() {
        CastSession castSession = CastContext.getSharedInstance(appContext).getSessionManager().getCurrentCastSession();
        RemoteMediaClient remoteMediaClient = castSession == null ? null : castSession.getRemoteMediaClient();
        MediaStatus mediaStatus = remoteMediaClient == null ? null : remoteMediaClient.getMediaStatus();
        List<MediaQueueItem> items = mediaStatus == null ? null : mediaStatus.getQueueItems();
        detached = items == null || items.isEmpty();
        if (!detached) {
            queue.clear();
            queue.addAll(items);
            currentItemId = mediaStatus.getCurrentItemId();
        }
    }

    public boolean isQueueDetached() {
        return detached;
    }

    public int getCount() {
        return queue.size();
    }

    public List<MediaQueueItem> getItems() {
        return queue;
    }

    public MediaQueueItem getItem(int position) {
        return queue.get(position);
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    /**
     * -1 when no item in the queue has this id.
     */
    public int getPositionByItemId(int itemId) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }
}
