/*
 * Binds a list of videos to the pages of a carousel, each page showing a cached image, a round
 * watchlist button and a tap target. The button's icon depends on whether the item is in the
 * shared GlobalObject.queueList. Tapping it sends an add or remove request through MainRepository.
 * A successful callback then updates SharedPrefMemory and queueList, shows a Snackbar, sends a
 * local "statusChange" broadcast and reports through MainUtils. Tapping the page records a
 * tracking event, then either opens the show info screen or starts VideoPlayerActivity with the
 * item's playlist.
 */
package com.meldeto;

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
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.future.kidcity.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.Utilities;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.List;

public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {
    private Context mContext;
    private List<ObjectVideo> carouselList;
    /**
     * Persisted copy of the watchlist, updated together with GlobalObject.queueList whenever a
     * toggle succeeds.
     */
    private SharedPrefMemory sharedPrefMemory;
    private MainRepository mainRepository;
    private ViewPager2 viewPager2;
    /**
     * Selects which event name is sent to EventTrackingManager when a page is tapped.
     */
    private boolean isFromBrowse;

    /**
     * Constructor
     */
    public CarouselAdapter(Context mContext, List<ObjectVideo> carouselList, ViewPager2 viewPager2, boolean isFromBrowse) {
        this.mContext = mContext;
        // The list is kept by reference, not copied, so changes made to it by the caller appear on
        // the next bind.
        this.carouselList = carouselList;
        this.viewPager2 = viewPager2;
        this.isFromBrowse = isFromBrowse;
        // Built once per adapter and shared by every holder and listener this adapter creates.
        sharedPrefMemory = new SharedPrefMemory(this.mContext);
        mainRepository = MainRepository.getInstance(mContext);
    }

    /**
     * For inflating the layout carousel_item
     */
    @NonNull
    @Override
    public CarouselViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.carousel_item, parent, false);
        return new CarouselViewHolder(view);
    }

    /**
     * For setting image,watchlistfab and progressbar to the layout elements of carousel_item
     */
    @Override
    public void onBindViewHolder(@NonNull CarouselViewHolder holder, int position) {
        ObjectVideo objectVideo = carouselList.get(position);
        // A blocked item returns before its own image, icon or listeners are set; a recycled
        // holder is cleared first, so it shows and acts on no earlier item.
        if (GlobalObject.blockUnblockList.contains(objectVideo)) {
            Glide.with(mContext).load(R.drawable.movie_tile).into(holder.carouselImageView);
            holder.addToWatchListFab.setOnClickListener(null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        // The placeholder shows while the image loads, and DiskCacheStrategy.ALL keeps the
        // downloaded image on disk for later binds.
        Glide.with(mContext)
                .load(objectVideo.getXhdImageUrl())
                .placeholder(R.drawable.movie_tile)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.carouselImageView);
        // A null queueList means nothing has been added yet, so the item gets the add icon.
        if (GlobalObject.queueList != null && GlobalObject.queueList.contains(carouselList.get(position))) {
            setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", holder.addToWatchListFab);
        } else {
            setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", holder.addToWatchListFab);
        }
        // A new listener is created on every bind, so its classTag belongs to this bind only and
        // is replaced when the holder is rebound.
        holder.addToWatchListFab.setOnClickListener(new View.OnClickListener() {
            String classTag="_";
            @Override
            public void onClick(View v) {
                addRemoveMovieCarousel();
            }

            public void addRemoveMovieCarousel() {
                // With no network only a toast is shown; the button, the lists and the prefs stay
                // unchanged.
                if (!Utilities.isNetworkConnected(mContext)) {
                    Toast.makeText(mContext, "Internet connection not available", Toast.LENGTH_SHORT).show();
                } else {
                    // The button stays hidden behind the progress bar until onFinished runs and
                    // reverses both settings.
                    holder.miniProgressBar.setVisibility(View.VISIBLE);
                    holder.addToWatchListFab.setVisibility(View.GONE);
                    // Membership is checked again at tap time rather than reused from bind time,
                    // so changes made elsewhere since the bind still pick the right request.
                    boolean isQueueItem = false;
                    if (GlobalObject.queueList != null && GlobalObject.queueList.contains(objectVideo)) {
                        isQueueItem = true;
                    }
                    MainRepository.WatchListCallInterface callInterface = new MainRepository.WatchListCallInterface() {
                        @Override
                        public void onFinished(View v, boolean isQueueItem, ObjectVideo objectVideo, boolean success) {
                            holder.addToWatchListFab.setVisibility(View.VISIBLE);
                            holder.addToWatchListFab.setTag(R.string.progreessing_tag, 2);
                            holder.miniProgressBar.setVisibility(View.GONE);
                            // Stays empty unless the video has a non-empty action key, and is sent
                            // to MainUtils either way.
                            String actionKey="";
                            // isQueueItem here is the flag the repository passes back, true when
                            // the request was a removal; with success this branch undoes the local
                            // watchlist entry and the next branch records a new one. When success is
                            // false neither branch runs, so only the progress bar and button state
                            // are restored.
                            if (isQueueItem && success) {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.addToWatchListFab, "rotation", 0f, 360f);
                                animator.setDuration(800);
                                animator.start();
                                sharedPrefMemory.removeWatchListItem(objectVideo);
                                // Removing the item from the shared list makes later binds of this
                                // item show the add icon.
                                GlobalObject.queueList.remove(objectVideo);
                                try {
                                    Snackbar snackbar = Snackbar.make(holder.addToWatchListFab, "Removed From Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                                    View view = snackbar.getView();
                                    view.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                                    TextView textView = view.findViewById(R.id.snackbar_text);
                                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                                    snackbar.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // A fresh millisecond timestamp is stored as this listener's
                                // classTag and sent with the broadcast, so each broadcast carries
                                // a different value.
                                broadCastAddToWatchStatus(objectVideo.getId(), "remove", String.valueOf(System.currentTimeMillis()));
                                setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", holder.addToWatchListFab);
                                if (!objectVideo.getActionKey().isEmpty())
                                {
                                    actionKey=objectVideo.getActionKey();
                                }
                                MainUtils.removeFromWatchList(mContext,objectVideo.getFeedType(),actionKey);
                            } else if (!isQueueItem && success) {
                                ObjectAnimator animator = ObjectAnimator.ofFloat(holder.addToWatchListFab, "rotation", 0f, 360f);
                                animator.setDuration(800);
                                animator.start();
                                // The shared list is created here when the first item is added
                                // while it is still null.
                                if (GlobalObject.queueList == null) {
                                    GlobalObject.queueList = new ArrayList<>();
                                }
                                sharedPrefMemory.addWatchListItem(objectVideo);
                                // Inserted at index 0, so the most recently added item comes first
                                // in queueList.
                                GlobalObject.queueList.add(0, objectVideo);
                                try {
                                    Snackbar snackbar = Snackbar.make(holder.addToWatchListFab, "Added to Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                                    View view = snackbar.getView();
                                    view.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                                    TextView textView = view.findViewById(R.id.snackbar_text);
                                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                                    snackbar.show();
                                } catch (Exception e) {
                                }
                                broadCastAddToWatchStatus(objectVideo.getId(), "ADD", String.valueOf(System.currentTimeMillis()));
                                if (!objectVideo.getActionKey().isEmpty())
                                {
                                    actionKey=objectVideo.getActionKey();
                                }
                                MainUtils.addtoWatchList(mContext,objectVideo.getFeedType(),actionKey);
                                setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", holder.addToWatchListFab);
                            }
                        }
                    };
                    // The flag, the video and the button are handed to the repository and passed
                    // back to onFinished, whose branch choice depends on that returned flag.
                    if (isQueueItem) {
                        mainRepository.removeFromQueueList(objectVideo.getId(), objectVideo.feedType, callInterface, objectVideo, holder.addToWatchListFab, isQueueItem);
                    } else {
                        mainRepository.addToQueueList(objectVideo.getId(), objectVideo.feedType, callInterface, objectVideo, holder.addToWatchListFab, isQueueItem);
                    }
                }
            }

            public String getClassTag() {
                return classTag;
            }

            public void setClassTag(String classTag) {
                this.classTag = classTag;
            }

            // The intent stays inside the app through LocalBroadcastManager; status is "remove" or
            // "ADD", spelled in exactly that case.
            private void broadCastAddToWatchStatus(String id, String status, String uniqueTimeStamp)
            {
                this.setClassTag(uniqueTimeStamp);
                Intent intent = new Intent("statusChange");
                intent.putExtra("id", id);
                intent.putExtra("status", status);
                intent.putExtra("classTag", getClassTag());
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
            }
        });

        /*
        for handling the click event of carousel
         */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Items that were blocked when bound have no click listener, so this check catches
                // items blocked after their bind.
                if(GlobalObject.blockUnblockList.contains(carouselList.get(position))){
                    Toast.makeText(v.getContext(),  R.string.click_blocked_content, Toast.LENGTH_SHORT).show();
                    return;
                }
                // position was captured at bind time, so every lookup below reads the index the
                // holder was bound to.
                String actionKey = carouselList.get(position).getActionKey();
                if(isFromBrowse)
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("CarouselClickedFromCategoriesScreen", null, false, actionKey);
                else
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("CarouselClickedFromHome", null, false, actionKey);
                // Show-type items are recognised by comparing getType, ignoring case, with a
                // string resource; playlist items are recognised by getFeedType.
                if (carouselList.get(position).getType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedTypelistOfList))) {
                    Bundle bundle = new Bundle();
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                    // Integer.parseInt needs the id to be a decimal integer string, otherwise it
                    // throws NumberFormatException.
                    DTM dtm = new DTM(0, 0,Integer.parseInt(carouselList.get(position).id), position, 0, carouselList.get(position).feedUrl );
                    bundle.putSerializable("selectedShow",dtm);
                    bundle.putBoolean("isCarousel", true);
                    bundle.putInt(mContext.getString(R.string.showId), Integer.parseInt(carouselList.get(position).getId()));
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), carouselList.get(position).getTitle());
                    // The tabTitle key is written three times, and this last write wins, so the
                    // bundle ends with tabTitle "Show" rather than the video title.
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), "Show");
                    bundle.putString("url", carouselList.get(position).getFeedUrl());
                    bundle.putSerializable("selectedMovie", carouselList.get(position));
                    Navigation.findNavController(v).navigate(R.id.showInfoFragment, bundle);
                } else if (carouselList.get(position).getFeedType().equalsIgnoreCase(mContext.getResources().getString(R.string.feedtypePlayList))) {
                    // A playlist with at least one entry starts playback from its first entry's
                    // feedUrl, with the whole playlist attached.
                    if (carouselList.get(position).getPlaylist() != null && carouselList.get(position).getPlaylist().size() > 0) {
                        DTM dtm=new DTM(0,0,carouselList.get(position).getPlaylist().get(0).feedUrl,carouselList.get(position).getPlaylist());
                        // The DTM is passed to the player through the companion setter rather than
                        // the intent, so it must be set before startActivity.
                        VideoPlayerActivity.Companion.setDtm(dtm);
                        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                        GlobalObject.isFromCarouselWatchListSearch = true;
                        GlobalObject.PIPSTATUS = false;
                        mContext.startActivity(intent);
                    } else {
                        // A null or empty playlist only shows a toast.
                        Toast.makeText(mContext,"Hey watch this on Roku TV",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Returns the number of items
     * @return carouselList size or zero
     */
    @Override
    public int getItemCount() {
        // A null list gives zero items, so the pager shows nothing instead of throwing.
        if (carouselList != null) {
            return carouselList.size();
        } else
            return 0;
    }

    /**
     * For setting watchListIcon using given imageUrl,imageName and fab
     */
    private void setWatchListIcon(String imageUrl, String imageName, FloatingActionButton addToFav) {
        // The named local drawable is shown while the remote icon loads, and both are cropped to a
        // circle to fit the button.
        Glide.with(mContext)
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(Utilities.getImageFromDrawable(mContext, imageName))
                .into(addToFav);
    }

    /**
     * Holds the views of a carousel item
     */
    public class CarouselViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once when the holder is created and reused on every bind.
         */
        public ImageView carouselImageView;
        public ProgressBar miniProgressBar;
        public FloatingActionButton addToWatchListFab;

        /**
         * Constructor
         */
        public CarouselViewHolder(@NonNull View itemView) {
            super(itemView);
            carouselImageView = itemView.findViewById(R.id.carousel_image_slider);
            addToWatchListFab = itemView.findViewById(R.id.favx);
            // Elevation is set to zero so the button draws no shadow over the carousel image.
            addToWatchListFab.setCompatElevation(0.0f);
            miniProgressBar = itemView.findViewById(R.id.mini_progress_bar);
        }
    }
}
