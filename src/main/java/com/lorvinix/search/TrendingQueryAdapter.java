/*
 * Binds trending videos into rows that show a title, a landscape thumbnail and a watchlist toggle
 * button. The toggle reads and changes the shared GlobalObject.queueList, saves the same change
 * through MainRepository and notifies the AddToWatchListListener. A row click is routed by the
 * item's type to the dashboard's TV fragment, to VideoPlayerActivity or to the movie info
 * fragment. The context must be an ExtendedDashBoardActivity, because row clicks cast it to reach
 * those fragments. The list is held by reference, so notifyTrendingListChanged swaps it whole and
 * redraws every row.
 */
package com.lorvinix.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.future.kidcity.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lorvinix.home.ExtendedDashBoardActivity;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.interfaces.RecentSearchClickListener;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;

public class TrendingQueryAdapter extends RecyclerView.Adapter<TrendingQueryAdapter.RecentViewHolder> {
    /**
     * Backing list, held by reference and not copied; on a POST or RECIPE click it is also handed
     * to the player through a DTM.
     */
    ArrayList<ObjectVideo> trendingList;

    private Context mContext;
    private RecentSearchClickListener recentSearchClickListener;
    /**
     * Set to 1 in the constructor and never changed in this class; it is only passed into the DTM
     * for the player.
     */
    private int pageNumber;
    AddToWatchListListener mAddToWatchListListener;
    private MainRepository mainRepository;

    public TrendingQueryAdapter(ArrayList<ObjectVideo> trendingList, Context context, AddToWatchListListener addToWatchListListener) {
        this.trendingList = trendingList;
        this.mContext = context;
        this.mAddToWatchListListener = addToWatchListListener;
        pageNumber = 1;
        // Shared repository that persists each watchlist add or remove by item id and feed type.
        mainRepository = MainRepository.getInstance(context);

    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recent_listitem, parent, false);
        return new RecentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, final int position) {
        holder.itemtv.setText(trendingList.get(position).getTitle());
        holder.itemtv.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
        // A new shimmer is built on every bind, so each row gets its own placeholder drawable,
        // fading between 0.7 and 0.2 alpha left to right over 800 ms until Glide swaps in the
        // image.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder().setDuration(800).setBaseAlpha(0.7f).setHighlightAlpha(0.2f).setDirection(Shimmer.Direction.LEFT_TO_RIGHT).setAutoStart(true).build();
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);
        Glide.with(mContext).load(trendingList.get(position).getHdImageLandscape()).placeholder(shimmerDrawable).into(holder.thumbnailImage);
        // The icon shows current membership, decided by contains and therefore by
        // ObjectVideo.equals; the click handler below toggles on the same check.
        if (GlobalObject.queueList != null && GlobalObject.queueList.size() > 0
                && GlobalObject.queueList.contains(trendingList.get(position))) {
            holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(mContext, "remove_watchlist"));
        } else
            holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(mContext, "add_to_watchlist"));


        // Each click toggles membership: a full 360-degree spin of the button, a change to
        // queueList, a snackbar, an icon swap, a repository call and a listener call.
        holder.addToWatchListBtn.setOnClickListener(view -> {

            // Playlist feeds are refused with a toast and nothing changes; the comparison ignores
            // case, and feedType must be non-null here.
            if (trendingList.get(position).feedType.equalsIgnoreCase("playlist")) {
                Toast.makeText(mContext, "This Item cannot be added to watchlist", Toast.LENGTH_SHORT).show();
            } else {


                if (GlobalObject.queueList != null && GlobalObject.queueList.contains(trendingList.get(position))) {
                    ObjectAnimator move = ObjectAnimator.ofFloat(holder.addToWatchListBtn, "rotation", 0f, 360f);
                    move.setDuration(800);
                    move.start();
                    // The in-memory list changes first so the UI reflects it at once, and the
                    // repository call at the end of this branch persists the removal.
                    GlobalObject.queueList.remove(trendingList.get(position));
                    Snackbar snackbar = Snackbar.make(view, "Removed From Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    snackbar.show();
                    // The remove and add paths both pass the same arguments, true and -1.
                    mAddToWatchListListener.onItemClick(true, -1);
                    holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(mContext, "add_to_watchlist"));
                    mainRepository.removeFromQueueList(trendingList.get(position).getId(), trendingList.get(position).feedType);
                } else {
                    // Creates the shared list on the first add if nothing has filled it yet.
                    if (GlobalObject.queueList == null) {
                        GlobalObject.queueList = new ArrayList<>();
                    }
                    ObjectAnimator move = ObjectAnimator.ofFloat(holder.addToWatchListBtn, "rotation", 0f, 360f);
                    move.setDuration(800);
                    move.start();
                    // Inserted at index 0, so the newest addition comes first in queueList.
                    GlobalObject.queueList.add(0, trendingList.get(position));
                    Snackbar snackbar = Snackbar.make(view, "Added to Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(mContext.getResources().getColor(R.color.black));
                    snackbar.show();
                    holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(mContext, "remove_watchlist"));
                    mainRepository.addToQueueList(trendingList.get(position).getId(), trendingList.get(position).feedType);
                    // The analytics event is sent only on add; the remove branch sends nothing.
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("addedtowatchlist", null, false, "");
                    mAddToWatchListListener.onItemClick(true, -1);
                }
            }

        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        if (trendingList != null)
            return trendingList.size();
        return 0;
    }


    /**
     * An inner, non-static class, so its click handler can read the adapter's trendingList,
     * mContext and pageNumber.
     */
    public class RecentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView itemtv;
        ImageView thumbnailImage;
        FloatingActionButton addToWatchListBtn;

        public RecentViewHolder(View itemView) {
            super(itemView);
            itemtv = itemView.findViewById(R.id.recent_item_tv);
            thumbnailImage = itemView.findViewById(R.id.thumbnailImageview);
            addToWatchListBtn = itemView.findViewById(R.id.add_to_watchlist_btn);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Dispatches on the upper-cased type, so matching ignores case; any type other than
            // the three cases does nothing on click.
            switch (trendingList.get(getAdapterPosition()).getType().toUpperCase()) {
                case "LISTOFLIST":
                    Bundle bundle = new Bundle();
                    // The DTM carries the show id parsed from the string id, the row position and
                    // the feed URL; a non-numeric id makes parseInt throw NumberFormatException.
                    bundle.putSerializable("selectedShow", new DTM(0, 0, Integer.parseInt(trendingList.get(getAdapterPosition()).getId()), getAdapterPosition(), 0, trendingList.get(getAdapterPosition()).getFeedUrl()));
                    bundle.putBoolean("fromWatchList", false);
                    bundle.putBoolean("isFromCarousel", true);
                    bundle.putInt(mContext.getString(R.string.showId), Integer.parseInt(trendingList.get(getAdapterPosition()).getId()));
                    bundle.putString(mContext.getResources().getString(R.string.tabTitle), trendingList.get(getAdapterPosition()).getTitle());
                    bundle.putString("url", trendingList.get(getAdapterPosition()).getFeedUrl());
                    bundle.putSerializable("selectedMovie", trendingList.get(getAdapterPosition()));
                    ((ExtendedDashBoardActivity) mContext).showTvFragment(bundle);
                    break;


                case "RECIPE":
                case "POST":
                    // With the video-info flag off, the player opens directly; otherwise the movie
                    // info fragment opens with a DTM holding only the row position.
                    if (!GlobalObject.showVideoInfo){
                        DTM dtm = new DTM(getAdapterPosition(), pageNumber, trendingList.get(getAdapterPosition()).feedUrl, trendingList);
                        // The player gets its DTM through a static companion setter, not the
                        // Intent, so it must be set before startActivity; it holds the whole
                        // trendingList and this row's position.
                        VideoPlayerActivity.Companion.setDtm(dtm);
                        Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                        // A global flag set before launch; nothing in this class resets it.
                        GlobalObject.isFromCarouselWatchListSearch = true;
                        mContext.startActivity(intent);
                    }else {
                        DTM data = new DTM(getAdapterPosition(),0,"");
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable(mContext.getString(R.string.selectedList), data);
                        ((ExtendedDashBoardActivity) mContext).showMovieInfoFragment(bundle2);
                    }


                    break;
            }
        }
    }

    public void setClickListener(RecentSearchClickListener recentSearchClickListener) {
        this.recentSearchClickListener = recentSearchClickListener;
    }


    /**
     * Replaces the list reference without copying it and rebinds all rows; passing null shows an
     * empty list because getItemCount checks for null.
     */
    public void notifyTrendingListChanged(ArrayList<ObjectVideo> filteredList) {
        this.trendingList = filteredList;
        notifyDataSetChanged();
    }

}
