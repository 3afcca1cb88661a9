/*
 * Shows one season's episodes as RecyclerView rows built from EpisodeListItemBinding. Tapping a
 * card plays the episode. With a connected cast session it shows a queue popup; otherwise it hands
 * a DTM to VideoPlayerActivity through its companion and starts that activity. The watchlist
 * button asks MainRepository to add or remove the item. A callback then updates
 * GlobalObject.queueList and SharedPrefMemory, shows a Snackbar, sends a local "statusChange"
 * broadcast and records a tracking event. A tag on the button stores in-progress state, so
 * rebinding can show the progress bar or the button.
 */
package com.lorvinix.tvshow;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.future.kidcity.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkCallBackInterface;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;
import com.jalnevia.filmrise.databinding.EpisodeListItemBinding;

import java.util.ArrayList;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder> implements NetworkCallBackInterface {

    /**
     * Holds the timestamp string of the most recent watchlist broadcast, written just before each
     * broadcast.
     */
    String classTag = "_";
    /**
     * Kept by reference as passed in or via setUpdatedList, not copied.
     */
    private ArrayList<ObjectVideo> objectVideos;
    /**
     * Set to 1 in the constructor and never changed, so every DTM built here carries page 1.
     */
    private int pageNumber;
    Context context;
    SharedPrefMemory sharedPrefMemory;
    private APIRequests apiRequests;
    MainRepository mainRepository;
    /**
     * Base row size in dp: 170 high by 110 wide. setThumbnailSize adjusts it by
     * GlobalObject.screenSize.
     */
    private int rowHeight;
    private int rowWidth;
    /**
     * Passed into each DTM, together with the whole list, when an episode is played locally.
     */
    private String seasonUrl;

    public SeasonAdapter (ArrayList<ObjectVideo> objectVideos, Context context, String seasonUrl) {
        this.objectVideos = objectVideos;
        this.context = context;
        this.pageNumber = 1;
        this.sharedPrefMemory = new SharedPrefMemory(context);
        this.seasonUrl = seasonUrl;
        mainRepository = MainRepository.getInstance(context);
        apiRequests = new APIRequests(context, this);
        rowHeight = 170;
        rowWidth = 110;
    }

    @Override
    public SeasonViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
        EpisodeListItemBinding episodeListItemBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.episode_list_item, parent, false);
        return new SeasonViewHolder(episodeListItemBinding);
    }

    @Override
    public void onBindViewHolder (SeasonViewHolder holder, int position) {

        ObjectVideo objectVideo = objectVideos.get(position);

        holder.episodeListItemBinding.setObjectvideo(objectVideo);

        // The listener captures this bind's position and list, and is replaced each time the row
        // is rebound.
        holder.episodeListItemBinding.episodeCardView.setOnClickListener(v -> {

            CastSession mCastSession = null;
            boolean mCastConnected = false;

            // The cast context is only queried when
            // GlobalObject.isGooglePlayServiceInstalledandNotTV is set and the device is not a
            // car. In every other case the episode plays locally.
            if (GlobalObject.isGooglePlayServiceInstalledandNotTV && !Utilities.isCar(context)) {
                mCastSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
                if (mCastSession != null) {
                    mCastConnected = mCastSession.isConnected();
                }
            }

            if (mCastSession != null && mCastConnected) {

                // The media info is built from the whole list plus the tapped index, and the popup
                // is anchored to this row.
                MediaInfo mMediaInfo = MainUtils.buildMediaInfo(objectVideos, position);

                MainUtils.showQueuePopup(context, holder.itemView, mMediaInfo);

            } else {

                Intent videoPlayer = new Intent(context, VideoPlayerActivity.class);

                // The DTM holds the tapped index, page 1, the season URL and the full list. The
                // player receives it through a static companion setter, not intent extras, so it
                // has to be set before startActivity.
                DTM dtmPlaySingleVideo = new DTM(position, pageNumber, seasonUrl, objectVideos);
                VideoPlayerActivity.Companion.setDtm(dtmPlaySingleVideo);

                context.startActivity(videoPlayer);

            }
        });

        // Icon choice: the remove icon appears only when queueList exists, is non-empty and
        // contains this item; every other case shows the add icon. The three branches then read
        // the same progress tag. A value of 1 means a request is in flight, so the progress bar
        // shows. Any other value, such as the 2 set by the callback, shows the button. No tag
        // leaves visibility as it is.
        if (GlobalObject.queueList != null) {
            if (GlobalObject.queueList.size() > 0) {

                if (GlobalObject.queueList.contains(objectVideo)) {
                    holder.episodeListItemBinding.addToWatchlistBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "remove_watchlist"));
                } else {
                    holder.episodeListItemBinding.addToWatchlistBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "ic_add_to_watch_kindle"));
                }

                if (holder.episodeListItemBinding.addToWatchlistBtn.getTag(R.string.progreessing_tag) != null) {
                    if ((int) holder.episodeListItemBinding.addToWatchlistBtn.getTag(R.string.progreessing_tag) == 1) {
                        holder.episodeListItemBinding.addToWatchlistBtn.setVisibility(View.GONE);
                        holder.episodeListItemBinding.miniProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        holder.episodeListItemBinding.addToWatchlistBtn.setVisibility(View.VISIBLE);
                        holder.episodeListItemBinding.miniProgressBar.setVisibility(View.GONE);
                    }
                }
            } else {

                holder.episodeListItemBinding.addToWatchlistBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "ic_add_to_watch_kindle"));

                if (holder.episodeListItemBinding.addToWatchlistBtn.getTag(R.string.progreessing_tag) != null) {
                    if ((int) holder.episodeListItemBinding.addToWatchlistBtn.getTag(R.string.progreessing_tag) == 1) {
                        holder.episodeListItemBinding.addToWatchlistBtn.setVisibility(View.GONE);
                        holder.episodeListItemBinding.miniProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        holder.episodeListItemBinding.addToWatchlistBtn.setVisibility(View.VISIBLE);
                        holder.episodeListItemBinding.miniProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            holder.episodeListItemBinding.addToWatchlistBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "ic_add_to_watch_kindle"));

            if (holder.episodeListItemBinding.addToWatchlistBtn.getTag(R.string.progreessing_tag) != null) {
                if ((int) holder.episodeListItemBinding.addToWatchlistBtn.getTag(R.string.progreessing_tag) == 1) {
                    holder.episodeListItemBinding.addToWatchlistBtn.setVisibility(View.GONE);
                    holder.episodeListItemBinding.miniProgressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.episodeListItemBinding.addToWatchlistBtn.setVisibility(View.VISIBLE);
                    holder.episodeListItemBinding.miniProgressBar.setVisibility(View.GONE);
                }
            }
        }

        // The untagged slot stores the item, which the click listener reads back instead of
        // capturing objectVideo.
        holder.episodeListItemBinding.addToWatchlistBtn.setTag(objectVideo);
        holder.episodeListItemBinding.addToWatchlistBtn.setTag(R.string.tab_position, position);

        holder.episodeListItemBinding.addToWatchlistBtn.setOnClickListener(v -> {

            final ObjectVideo taggedVideo = (ObjectVideo) v.getTag();
            // Membership is checked at click time. It decides whether to add or remove, and is
            // passed through the repository back into the callback.
            boolean isContain = GlobalObject.queueList != null && GlobalObject.queueList.contains(taggedVideo);

            // Marks the request as in flight before it is sent, so a rebind during the call keeps
            // showing the progress bar.
            holder.episodeListItemBinding.addToWatchlistBtn.setTag(R.string.progreessing_tag, 1);
            holder.episodeListItemBinding.addToWatchlistBtn.setVisibility(View.GONE);
            holder.episodeListItemBinding.miniProgressBar.setVisibility(View.VISIBLE);

            MainRepository.WatchListCallInterface watchListCallback = new MainRepository.WatchListCallInterface() {
                @Override
                public void onFinished (View listItem, boolean isContainInQueueList, ObjectVideo object, boolean response) {

                    // The button is looked up again from the row view the repository hands back,
                    // rather than taken from the holder.
                    FloatingActionButton watchInnerButton =
                            listItem.findViewById(R.id.add_to_watchlist_btn);
                    watchInnerButton.setVisibility(View.VISIBLE);
                    // Tag 2 marks the request as finished, so later binds show the button again.
                    watchInnerButton.setTag(R.string.progreessing_tag, 2);
                    listItem.findViewById(R.id.mini_progress_bar).setVisibility(View.GONE);

                    // When response is false neither branch runs, so only the button and progress
                    // bar are restored and the icon stays unchanged.
                    if (isContainInQueueList && response) {

                        ObjectAnimator rotation = ObjectAnimator.ofFloat(watchInnerButton, "rotation", 0f, 360f);
                        rotation.setDuration(800);
                        rotation.start();

                        // The stored watchlist and the in-memory queueList both change before the
                        // broadcast, so receivers see the updated state.
                        sharedPrefMemory.removeWatchListItem(object);

                        GlobalObject.queueList.remove(object);

                        Snackbar snackbar = Snackbar.make(v, "Removed From Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                        View snView = snackbar.getView();
                        snView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                        TextView snackbarText = snView.findViewById(R.id.snackbar_text);
                        snackbarText.setTextColor(context.getResources().getColor(R.color.black));
                        snackbar.show();

                        // The status is lowercase "remove" here and uppercase "ADD" below, so
                        // receivers must compare these exact strings.
                        broadCastAddToWatchStatus(object.getId(), "remove", String.valueOf(System.currentTimeMillis()));

                        watchInnerButton.setImageDrawable(Utilities.getImageFromDrawable(context, "ic_add_to_watch_kindle"));

                        String mActionKeyRemoveWatchList = "";

                        // An empty action key leaves the tracked key as an empty string.
                        if (!object.getActionKey().isEmpty()) {
                            mActionKeyRemoveWatchList = object.getActionKey();
                        }

                        EventTrackingManager.getEventTrackingManager(context)
                                .trackClickedItem("removeFromwatchlist",
                                        null, false, mActionKeyRemoveWatchList);

                    } else if (!isContainInQueueList && response) {

                        ObjectAnimator rotation = ObjectAnimator.ofFloat(watchInnerButton, "rotation", 0f, 360f);
                        rotation.setDuration(800);
                        rotation.start();

                        // queueList may still be null if nothing was ever added, so it is created
                        // here before first use.
                        if (GlobalObject.queueList == null) {
                            GlobalObject.queueList = new ArrayList<>();
                        }

                        sharedPrefMemory.addWatchListItem(object);

                        // Inserting at index 0 puts the newest watchlist item first.
                        GlobalObject.queueList.add(0, object);

                        Snackbar snackbar = Snackbar.make(v, "Added to Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                        View snView = snackbar.getView();
                        snView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                        TextView snackbarText = snView.findViewById(R.id.snackbar_text);
                        snackbarText.setTextColor(context.getResources().getColor(R.color.black));
                        snackbar.show();

                        broadCastAddToWatchStatus(object.getId(), "ADD", String.valueOf(System.currentTimeMillis()));

                        String mActionKeyAddWatchList = "";

                        if (!object.getActionKey().isEmpty()) {
                            mActionKeyAddWatchList = object.getActionKey();
                        }

                        EventTrackingManager.getEventTrackingManager(context)
                                .trackClickedItem("addedtowatchlist",
                                        null, false, mActionKeyAddWatchList);

                        watchInnerButton.setImageDrawable(Utilities.getImageFromDrawable(context, "remove_watchlist"));

                    }
                }
            };

            // The repository gets the item, the row view and the membership flag, and returns them
            // unchanged to onFinished.
            if (isContain) {
                mainRepository.removeFromQueueList(taggedVideo.getId(), taggedVideo.feedType,
                        watchListCallback, taggedVideo, holder.itemView, isContain);
            } else {
                mainRepository.addToQueueList(taggedVideo.getId(), taggedVideo.feedType,
                        watchListCallback, taggedVideo, holder.itemView, isContain);
            }
        });
    }

    public String getClassTag () {
        return this.classTag;
    }

    public void setClassTag (String classTag) {
        this.classTag = classTag;
    }

    /**
     * Stores the timestamp in classTag, then sends a local broadcast with action "statusChange"
     * and extras id, status and classTag. For example, removing id "7" at time 12345 sends id=7,
     * status=remove, classTag="12345".
     */
    final void broadCastAddToWatchStatus (String id, String status, String tag) {
        setClassTag(tag);
        Intent intent = new Intent("statusChange");
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        intent.putExtra("classTag", this.getClassTag());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public int getItemCount () {

        // A null list yields zero rows instead of throwing.
        if (objectVideos != null) {
            return objectVideos.size();
        }

        return 0;
    }

    public class SeasonViewHolder extends RecyclerView.ViewHolder {
        public EpisodeListItemBinding episodeListItemBinding;

        public SeasonViewHolder (EpisodeListItemBinding episodeListItemBinding) {
            super(episodeListItemBinding.getRoot());
            this.episodeListItemBinding = episodeListItemBinding;
        }
    }

    /**
     * Sets the thumbnail's layout size in pixels from dp values chosen by screenSize. Case 1 gives
     * 150×85 dp, case 2 gives 170×110, case 3 gives 210×140 and case 4 gives 220×150. Any other
     * value falls back to a fixed 170×130.
     */
    private void setThumbnailSize (View thumbnail, View overlay) {
        int height = this.rowHeight;
        int width = this.rowWidth;
        switch (GlobalObject.screenSize) {
            case 1:
                height = rowHeight - 20;
                width = rowWidth - 25;
                break;
            case 2:
                height = rowHeight;
                width = rowWidth;
                break;
            case 3:
                height = rowHeight + 40;
                width = rowWidth + 30;
                break;
            case 4:
                height = rowHeight + 50;
                width = rowWidth + 40;
                break;
            default:
                height = 170;
                width = 130;
        }
        Log.d("TAG", "setThumbnailSize: before " + height + "   " + Utilities.dpToPixel(height));
        thumbnail.getLayoutParams().width = Utilities.dpToPixel(width);
        thumbnail.getLayoutParams().height = Utilities.dpToPixel(height);
        Log.d("TAG", "setThumbnailSize: " + thumbnail.getLayoutParams().height);
    }

    /**
     * Network replies reach this adapter through APIRequests but are not acted on.
     */
    @Override
    public void getNetworkError (VolleyError error, int requestCode, int numOfAttemps) {

    }

    @Override
    public void getNetworkError (VolleyError error, int requestCode, int numOfAttemps, String network) {

    }

    @Override
    public void getNetworkResponse (String response, int requestCode, int numOfAttemps, String network) {

    }

    /**
     * Swaps the list and URL only. Nothing here notifies the RecyclerView, so the displayed rows
     * only change after a notify call made elsewhere.
     */
    public void setUpdatedList (ArrayList<ObjectVideo> objectVideosNew, String seasonUrlNew){
        seasonUrl = seasonUrlNew;

        objectVideos = objectVideosNew;
    }
}
