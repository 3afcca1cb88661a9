/*
 * Binds a list of videos to carousel pages, each with a poster image and a watchlist toggle
 * button. Tapping the button checks connectivity, swaps the button for a spinner and asks
 * MainRepository to add or remove the video; its callback then updates the shared
 * GlobalObject.queueList, SharedPrefMemory, the button icon, a snackbar, a local "statusChange"
 * broadcast and event tracking. Tapping the image either opens a show fragment in
 * ExtendedDashBoardActivity or starts VideoPlayerActivity with the item's playlist, chosen by the
 * item's type, its feed type and GlobalObject.showVideoInfo.
 */
package com.lorvinix.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.future.kidcity.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.Utilities;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.List;

/**
 * The Adapter class for the home carousel
 */

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {


    /**
     * Used for inflation, resources, toasts and broadcasts, and cast to ExtendedDashBoardActivity
     * when a show item is tapped, so it must be that activity whenever such items can appear.
     */
    private Context mContext;
    /**
     * Held by reference rather than copied; getItemCount treats null as an empty carousel.
     */
    private List<ObjectVideo> carouselItemList;
    private ViewPager2 viewPager2;
    private SharedPrefMemory sharedPrefMemory;
    private MainRepository mainRepository;

    /*Constructor */
    public CarouselAdapter(Context context, List<ObjectVideo> carouselItemList, ViewPager2 viewPager2) {
        this.mContext = context;
        this.carouselItemList = carouselItemList;
        this.viewPager2 = viewPager2;
        // Shared repository that performs the add and remove calls and reports back through
        // WatchListCallInterface.
        mainRepository = MainRepository.getInstance(context);
        // Local store of watchlist items, kept in step with GlobalObject.queueList inside the
        // callback.
        sharedPrefMemory = new SharedPrefMemory(mContext);


    }

    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.carousel_item, parent, false);

        return new CarouselViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull final CarouselViewHolder holder, final int position) {
        // Captured as final so the click listeners and the repository callback all act on the item
        // bound at this position.
        final ObjectVideo objectVideo = carouselItemList.get(position);
        Glide
                .with(mContext)
                .load(objectVideo.getXhdImageUrl())
                .into(holder.carouselImageView);

        // Both branches set the icon because holders are recycled; without the else a page could
        // keep the icon of the item it showed before. Membership is tested with List.contains, so
        // it follows ObjectVideo's equality.
        if (GlobalObject.queueList != null && GlobalObject.queueList.contains(carouselItemList.get(position))) {
            holder.addToWatchListFab.setImageDrawable(Utilities.getImageFromDrawable(mContext, "remove_watchlist"));

        } else {
            holder.addToWatchListFab.setImageDrawable(Utilities.getImageFromDrawable(mContext, "ic_add_to_watch_kindle"));

        }
        // One listener per bind; its own classTag field carries the value that the status
        // broadcast sends.
        holder.addToWatchListFab.setOnClickListener(new View.OnClickListener() {
            String classTag = "_";

            @Override
            public void onClick(View v) {
                addRemoveMovieCarousel();

            }

            public void addRemoveMovieCarousel() {
                // When offline the tap only shows a toast; the button stays visible and no request
                // is made.
                if (!Utilities.isNetworkConnected(mContext)) {
                    Toast.makeText(mContext, "Internet connection not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The spinner replaces the button so it cannot be tapped again until the callback
                // restores it.
                holder.miniProgressBar.setVisibility(View.VISIBLE);
                holder.addToWatchListFab.setVisibility(View.GONE);
                // Remove only when the shared list exists and already holds this video; a null
                // list or a missing video means add.
                final boolean isRemove = GlobalObject.queueList == null || !GlobalObject.queueList.contains(objectVideo) ? false : true;


                // The callback's isRemove and video parameters shadow the outer ones. When status
                // is false neither branch runs: the button comes back with its icon unchanged and
                // the shared list and prefs are untouched.
                MainRepository.WatchListCallInterface watchListCallInterface = new MainRepository.WatchListCallInterface() {

                    @Override
                    public void onFinished(View sharedView, boolean isRemove, ObjectVideo video, boolean status) {
                        holder.addToWatchListFab.setVisibility(View.VISIBLE);
                        holder.miniProgressBar.setVisibility(View.GONE);
                        holder.addToWatchListFab.setTag(R.string.progreessing_tag, 2);
                        holder.miniProgressBar.setVisibility(View.GONE);
                        String parsedActionKey = "";
                        // Successful removal spins the button a full 360 degrees over 800 ms, then
                        // drops the video from prefs and the shared list before showing the
                        // snackbar.
                        if (isRemove && status) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.addToWatchListFab, "rotation", 0f, 360f);
                            animator.setDuration(800);
                            animator.start();
                            sharedPrefMemory.removeWatchListItem(video);
                            GlobalObject.queueList.remove(video);
                            Snackbar mSnackbar = Snackbar.make(holder.addToWatchListFab, "Removed From Watchlist", Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null);
                            View snackbarView = mSnackbar.getView();
                            snackbarView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(mContext.getResources().getColor(R.color.black));
                            mSnackbar.show();
                            // The current time in milliseconds goes out as classTag, so each
                            // broadcast carries a new tag with the id and "remove".
                            broadCastAddToWatchStatus(video.getId(), "remove", String.valueOf(System.currentTimeMillis()));
                            holder.addToWatchListFab.setImageDrawable(Utilities.getImageFromDrawable(mContext, "ic_add_to_watch_kindle"));
                            // parsedActionKey stays an empty string when the video has no action
                            // key, and that empty value is what gets tracked.
                            if (!video.getActionKey().isEmpty()) {
                                parsedActionKey = video.getActionKey();
                            }
                            EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("removeFromwatchlist", null, false, parsedActionKey);
                        } else if (!isRemove && status) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(holder.addToWatchListFab, "rotation", 0f, 360f);
                            animator.setDuration(800);
                            animator.start();
                            // Created on first use so the first add works even when no watchlist
                            // was loaded.
                            if (GlobalObject.queueList == null) {
                                GlobalObject.queueList = new ArrayList<>();
                            }
                            sharedPrefMemory.addWatchListItem(video);
                            // Inserted at index 0 so the newest addition heads the shared list.
                            GlobalObject.queueList.add(0, video);
                            Snackbar mSnackbar = Snackbar.make(holder.addToWatchListFab, "Added to Watchlist", Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null);
                            View snackbarView = mSnackbar.getView();
                            snackbarView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(mContext.getResources().getColor(R.color.black));
                            mSnackbar.show();
                            // Receivers get the status "ADD" in upper case, while removal sends
                            // "remove" in lower case.
                            broadCastAddToWatchStatus(video.getId(), "ADD", String.valueOf(System.currentTimeMillis()));
                            if (!video.getActionKey().isEmpty()) {
                                parsedActionKey = video.getActionKey();
                            }
                            EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("addedtowatchlist", null, false, parsedActionKey);
                            holder.addToWatchListFab.setImageDrawable(Utilities.getImageFromDrawable(mContext, "remove_watchlist"));
                        }


                    }

                };
                // The button goes to the repository as the shared view and comes back in the
                // callback's sharedView parameter.
                if (isRemove) {
                    mainRepository.removeFromQueueList(
                            objectVideo.getId(),
                            objectVideo.feedType,
                            watchListCallInterface,
                            objectVideo,
                            holder.addToWatchListFab, isRemove);
                } else {
                    mainRepository.addToQueueList(
                            objectVideo.getId(),
                            objectVideo.feedType,
                            watchListCallInterface,
                            objectVideo, holder.addToWatchListFab, isRemove
                    );

                }
            }

            public String getClassTag() {
                return classTag;
            }

            public void setClassTag(String classTag) {
                this.classTag = classTag;
            }

            // Stores the tag in the listener field and then reads it back into the intent;
            // LocalBroadcastManager delivers it only to receivers registered in this app process.
            private void broadCastAddToWatchStatus(String id, String status, String classTag) {
                setClassTag(classTag);
                Intent i = new Intent("statusChange");
                i.putExtra("id", id);
                i.putExtra("status", status);
                i.putExtra("classTag", getClassTag());
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(i);
            }

        });

        // Tracks the click first, then picks a destination; items that match none of the three
        // branches only get tracked.
        holder.carouselImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("carouselCLicked", null, false, "");

                // A list-of-list item goes to the show fragment whether showVideoInfo is true or
                // false; both branches build the same bundle. Integer.parseInt throws
                // NumberFormatException if the item id is not numeric.
                if (carouselItemList.get(position).getType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedTypelistOfList)) && GlobalObject.showVideoInfo) {
                    final Bundle bundle = new Bundle();
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                    bundle.putSerializable("selectedShow", new DTM(0, 0, Integer.parseInt(carouselItemList.get(position).id), position, 0, carouselItemList.get(position).feedUrl));
                    bundle.putBoolean("isFromCarousel", true);
                    bundle.putInt(mContext.getString(R.string.showId), Integer.parseInt(carouselItemList.get(position).getId()));
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), carouselItemList.get(position).getTitle());
                    // tabTitle is put three times and the last put wins, so the bundle always
                    // carries "Show" rather than the item title.
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                    bundle.putString("url", carouselItemList.get(position).getFeedUrl());
                    bundle.putSerializable("selectedMovie", carouselItemList.get(position));
                    ((ExtendedDashBoardActivity) mContext).showTvFragment(bundle);
                } else if (carouselItemList.get(position).getType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedTypelistOfList)) && !GlobalObject.showVideoInfo) {
                    final Bundle bundle = new Bundle();
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                    bundle.putSerializable("selectedShow", new DTM(0, 0, Integer.parseInt(carouselItemList.get(position).id), position, 0, carouselItemList.get(position).feedUrl));
                    bundle.putBoolean("isFromCarousel", true);
                    bundle.putInt(mContext.getString(R.string.showId), Integer.parseInt(carouselItemList.get(position).getId()));

                    bundle.putString("url", carouselItemList.get(position).getFeedUrl());

                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), carouselItemList.get(position).getTitle());
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                    bundle.putSerializable("selectedMovie", carouselItemList.get(position));
                    ((ExtendedDashBoardActivity) mContext).showTvFragment(bundle);

                } else if (carouselItemList.get(position).getFeedType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedtypePlayList))) {

                    // Given a non-empty playlist, a DTM built from the first entry's feedUrl and
                    // the whole playlist is set on VideoPlayerActivity before the activity starts;
                    // an empty or null playlist shows a toast instead.
                    if (carouselItemList.get(position).getPlaylist() != null && carouselItemList.get(position).getPlaylist().size() > 0) {
                        DTM dtm = new DTM(0, 0, carouselItemList.get(position).getPlaylist().get(0).feedUrl, carouselItemList.get(position).getPlaylist());
                        VideoPlayerActivity.Companion.setDtm(dtm);
                        final Intent intent;
                        intent = new Intent(mContext, VideoPlayerActivity.class);
                        // Set before starting the player so the flag is already true when the
                        // player runs.
                        GlobalObject.isFromCarouselWatchListSearch = true;
                        mContext.startActivity(intent);
                    } else
                        Toast.makeText(mContext, "Hey watch this on Roku TV", Toast.LENGTH_SHORT).show();

                }

            }


        });
    }


    @Override
    public int getItemCount() {
        return carouselItemList != null ? carouselItemList.size() : 0;
    }

    /**
     * The ViewHolder class for recycler view
     */
    public class CarouselViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per holder and reused on every rebind.
         */
        public ImageView carouselImageView;
        public FloatingActionButton addToWatchListFab;
        public ProgressBar miniProgressBar;

        public CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
            carouselImageView = itemView.findViewById(R.id.carousel_image_slider);
            addToWatchListFab = itemView.findViewById(R.id.favx);
            miniProgressBar = itemView.findViewById(R.id.mini_progress_bar);
        }

    }


}
