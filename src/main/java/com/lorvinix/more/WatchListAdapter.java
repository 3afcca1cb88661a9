/*
 * Grid adapter for a list of videos (a playlist or the watchlist): each card shows the landscape
 * image, the title and a watchlist button that adds or removes the video through MainRepository,
 * the shared GlobalObject.queueList and SharedPrefMemory, then tells the listener. Tapping a card
 * plays it; a playlist plays on from the tapped card. Blocked videos show a toast instead.
 */
package com.lorvinix.more;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.future.kidcity.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.Utilities;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.List;

/**
 * Clicks read the holder's current adapter position, not the position given at bind time, because
 * rows can move or be removed between binding and the tap.
 */
public class WatchListAdapter extends RecyclerView.Adapter<WatchListAdapter.ViewItem> {

    /**
     * Must be an ArrayList, since the constructor and notifyDataSetHasChanged cast to one; any
     * other List type throws ClassCastException. A null list gives zero items.
     */
    private ArrayList<ObjectVideo> itemList;
    private Context mContext;
    private AddToWatchListListener mAddToWatchListListener;
    /**
     * True when the list is a playlist: a tap plays the whole list from the tapped video. False
     * plays the tapped video alone.
     */
    private boolean isPlayList;
    /**
     * Sends watchlist adds and removes to the server; SharedPrefMemory keeps the same change on
     * the device.
     */
    private MainRepository repository;
    private SharedPrefMemory sharedPrefMemory;

    /**
     * The listener is told of each watchlist toggle after the shared queue, the server call, the
     * prefs and the tracking call have all been issued.
     */
    public WatchListAdapter(List<ObjectVideo> itemList, Context pContext, AddToWatchListListener pAddToWatchListListener, boolean isPlayList) {
        this.itemList = (ArrayList<ObjectVideo>) itemList;
        this.mContext = pContext;
        this.mAddToWatchListListener = pAddToWatchListListener;
        this.isPlayList = isPlayList;
        repository = MainRepository.getInstance(mContext);
        sharedPrefMemory = new SharedPrefMemory(mContext);
    }

    @NonNull
    @Override
    public ViewItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.watchlist_item, parent, false);
        return new ViewItem(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewItem holder, int position) {
        ObjectVideo objectVideo = itemList.get(position);
        holder.titleTv.setText(objectVideo.getTitle());
        holder.titleTv.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
        holder.titleTv.setTypeface(MainUtils.getSmallFontStyle(mContext));
        Glide.with(mContext).load(objectVideo.getHdImageLandscape()).placeholder(R.drawable.movie_tile).into(holder.thumbnail);

        // Set both ways because a recycled holder may still show the previous row's block overlay.
        if (GlobalObject.blockUnblockList.contains(objectVideo)) {
            holder.blockThumbnail.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.block_landscape).into(holder.blockThumbnail);
        } else {
            holder.blockThumbnail.setVisibility(View.GONE);
        }

        // Set on every bind, since a recycled holder keeps the previous video's icon.
        if (GlobalObject.queueList != null && GlobalObject.queueList.contains(objectVideo)) {
            setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", holder.addToWatchListBtn);
        } else {
            setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", holder.addToWatchListBtn);
        }

        // Toggles by checking the shared GlobalObject.queueList at click time, not at bind time,
        // so a change made on another screen since binding is respected.
        holder.addToWatchListBtn.setOnClickListener(view -> {
            int pos = holder.getAbsoluteAdapterPosition();
            // A negative position means the holder is no longer in the adapter, for example its
            // row was just removed, so the tap is ignored.
            if (pos < 0) {
                return;
            }
            ObjectVideo video = itemList.get(pos);
            ObjectAnimator.ofFloat(holder.addToWatchListBtn, "rotation", 0f, 360f)
                    .setDuration(800)
                    .start();
            // A null action key is passed on to the tracking call as an empty string.
            String actionKey = video.getActionKey() == null ? "" : video.getActionKey();
            // Removal order: the shared list first, then the feedback, then the server, the prefs
            // and tracking, and the listener last with false and the row's position.
            if (GlobalObject.queueList != null && GlobalObject.queueList.contains(video)) {
                GlobalObject.queueList.remove(video);
                showSnackbar(view, "Removed From Watchlist");
                setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", holder.addToWatchListBtn);
                repository.removeFromQueueList(video.getId(), video.feedType);
                sharedPrefMemory.removeWatchListItem(video);
                MainUtils.removeFromWatchList(mContext, video.feedType, actionKey);
                mAddToWatchListListener.onItemClick(false, pos);
            } else {
                // The shared queue is created on first add; new items go to the front.
                if (GlobalObject.queueList == null) {
                    GlobalObject.queueList = new ArrayList<>();
                }
                // Inserted at index 0, so the newest addition heads the watchlist wherever the
                // shared list is shown.
                GlobalObject.queueList.add(0, video);
                showSnackbar(view, "Added to Watchlist");
                setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", holder.addToWatchListBtn);
                repository.addToQueueList(video.getId(), video.feedType);
                sharedPrefMemory.addWatchListItem(video);
                MainUtils.addtoWatchList(mContext, video.feedType, actionKey);
                // The listener gets true and the tapped row's position.
                mAddToWatchListListener.onItemClick(true, pos);
            }
        });

        holder.itemView.setOnClickListener(view -> {
            int pos = holder.getAbsoluteAdapterPosition();
            if (pos < 0) {
                return;
            }
            // Blocked rows are checked again on tap, because the overlay only hides the thumbnail
            // and does not stop clicks.
            if (GlobalObject.blockUnblockList.contains(itemList.get(pos))) {
                Toast.makeText(mContext, R.string.click_blocked_content, Toast.LENGTH_SHORT).show();
                return;
            }
            DTM dtm;
            // A playlist hands the player this adapter's own list with the tapped index. For
            // example, tapping the third of five cards gives DTM index 2 over all five, so
            // playback continues with cards four and five.
            if (isPlayList) {
                dtm = new DTM(pos, 0, "", itemList);
            } else {
                // A plain list wraps the tapped video in a new one-item list starting at index 0,
                // so nothing plays after it.
                ArrayList<ObjectVideo> single = new ArrayList<>();
                single.add(itemList.get(pos));
                dtm = new DTM(0, 0, "", single);
            }
            // The player reads its DTM from this static holder, so it has to be set before the
            // activity starts.
            VideoPlayerActivity.Companion.setDtm(dtm);
            GlobalObject.PIPSTATUS = false;
            mContext.startActivity(new Intent(mContext, VideoPlayerActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return (itemList != null) ? itemList.size() : 0;
    }

    /**
     * Replaces the list reference and redraws every row; the same ArrayList cast applies as in the
     * constructor.
     */
    public void notifyDataSetHasChanged(List<ObjectVideo> itemList) {
        this.itemList = (ArrayList<ObjectVideo>) itemList;
        notifyDataSetChanged();
    }

    /**
     * Background and text colours come from app resources so the snackbar matches the app's theme.
     */
    private void showSnackbar(View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setAction("Action", null);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(mContext.getResources().getColor(R.color.black));
        snackbar.show();
    }

    /**
     * The caller picks the remote icon URL and the local drawable name as a pair for the add or
     * remove state; the remote image is cropped to a circle to fit the round button.
     */
    private void setWatchListIcon(String imgResource, String pDrawable, FloatingActionButton imageView) {
        // The local drawable shows until the remote icon loads, and stays if the URL fails.
        Glide.with(mContext).load(imgResource).apply(RequestOptions.circleCropTransform())
                .placeholder(Utilities.getImageFromDrawable(mContext, pDrawable))
                .into(imageView);
    }

    /**
     * Looks up the card's views once per holder, so rebinding does not search the layout again.
     */
    class ViewItem extends RecyclerView.ViewHolder {
        ImageView thumbnail, blockThumbnail;
        TextView titleTv;
        FloatingActionButton addToWatchListBtn;

        ViewItem(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.watchlist_item_img);
            blockThumbnail = itemView.findViewById(R.id.watchlist_item_block);
            titleTv = itemView.findViewById(R.id.watchlist_item_title);
            addToWatchListBtn = itemView.findViewById(R.id.watchlist_item_fab);
            // Zero elevation removes the floating button's shadow on the card.
            addToWatchListBtn.setCompatElevation(0.0f);
        }
    }
}
