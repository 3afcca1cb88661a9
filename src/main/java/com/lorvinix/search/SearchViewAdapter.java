/*
 * Shows search results as rows with a title and a landscape thumbnail, and lets each row toggle
 * its video in the shared watchlist or open it. Rows are bound by position from the list passed
 * in, and notifyObjectSetChanged swaps in a new list and redraws every row. Watchlist state lives
 * in GlobalObject.queueList. Binding reads it to pick the button icon, and the button handler
 * edits it before passing the change to MainRepository and the listener. A row tap builds a DTM
 * from either a filtered copy of the results or the row's own position, then hands it to the
 * player or to the dashboard activity.
 */
package com.lorvinix.search;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.future.kidcity.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lorvinix.home.ExtendedDashBoardActivity;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;

public class SearchViewAdapter extends RecyclerView.Adapter<SearchViewAdapter.SearchViewHolder> {

    /**
     * Backing list that bind and both click handlers read by position. notifyObjectSetChanged
     * replaces it wholesale, so holder lookups always use the current list.
     */
    private List<ObjectVideo> searchList;
    /**
     * Used for resources, Glide, toasts and starting activities. Row taps cast it to
     * ExtendedDashBoardActivity, so it must be that activity for those taps to work.
     */
    private Context context;
    /**
     * Set to 1 here and never reassigned, so every DTM built for the player carries page 1.
     */
    private int pageNumber;
    private MainRepository mainRepository;
    private AddToWatchListListener addToWatchListListener;
    /**
     * Scratch list rebuilt on every row tap: a copy of searchList without list-of-list entries,
     * which is handed to the player.
     */
    private List<ObjectVideo> moviesOnlyList = new ArrayList<>();
    /**
     * Used only below API 24, as the buffer for the manual filter.
     */
    private List<ObjectVideo> moviesList = new ArrayList<>();

    public SearchViewAdapter(List<ObjectVideo> searchList, Context context, AddToWatchListListener addToWatchListListener) {
        this.searchList = searchList;
        this.context = context;
        pageNumber = 1;
        mainRepository = MainRepository.getInstance(context);
        this.addToWatchListListener = addToWatchListListener;
    }


    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; passing true would
        // attach it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searched_itemlist, parent, false);

        //Setting screenbackground
        view.setBackgroundColor(context.getResources().getColor(R.color.screenbackground));

        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        ObjectVideo object = searchList.get(position);
        try {
            MainUtils.formatSeconds(Integer.valueOf(object.getRuntime()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.movieTitle.setText(object.getTitle());
        // Builds a shimmer that sweeps left to right over 800 ms between alpha 0.7 and 0.2. Glide
        // shows it as the placeholder until the landscape image loads.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                .setDuration(800)
                .setBaseAlpha(.7f)
                .setHighlightAlpha(.2f)
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                .setAutoStart(true)
                .build();
        ShimmerDrawable shimmerDrawable = new ShimmerDrawable();
        shimmerDrawable.setShimmer(shimmer);
        Glide.with(context).load(object.getHdImageLandscape())
                .placeholder(shimmerDrawable).into(holder.thumbImage);



        // The icon depends on whether this video is already in the shared queue, tested with
        // List.contains and so with ObjectVideo's equals. For example, a result already queued
        // shows remove_watchlist.
        if (GlobalObject.queueList != null && GlobalObject.queueList.size() > 0) {
            if (GlobalObject.queueList.contains(searchList.get(position))) {
                holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "remove_watchlist"));
            } else {
                holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "add_to_watchlist"));

            }
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any results arrive.
        if (searchList != null) {
            return searchList.size();
        }
        return 0;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list appear on
     * the next bind.
     */
    public void notifyObjectSetChanged(List<ObjectVideo> searchedList) {

        this.searchList = searchedList;
        notifyDataSetChanged();

    }


    /**
     * Non-static inner class, so its listeners can read searchList, context, pageNumber and the
     * scratch lists of the enclosing adapter.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {

        TextView movieTitle, movieGenre;
        FloatingActionButton addToWatchListBtn;
        ImageView thumbImage;

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
            movieTitle = itemView.findViewById(R.id.title_tv);
            thumbImage = itemView.findViewById(R.id.thumbnailImageview);

            // Text colour comes from the layout's primary text colour string, parsed once per
            // holder rather than on each bind.
            movieTitle.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
            addToWatchListBtn = itemView.findViewById(R.id.add_to_watchlist_btn);

            addToWatchListBtn.setOnClickListener(v ->
            {
                // Items whose feedType is playlist only get a toast. feedType must be non-null, or
                // this comparison throws.
                if (!searchList.get(getAdapterPosition()).feedType.equalsIgnoreCase("playlist")) {
                    // Spins the button a full 360 degrees over 800 ms as feedback, alongside the
                    // icon swap.
                    ObjectAnimator oa = ObjectAnimator.ofFloat(addToWatchListBtn, "rotation", 0, 360f);
                    oa.setDuration(800L);
                    oa.start();

                    // An item already queued is removed: it leaves the global list, a snackbar
                    // confirms, the listener gets false, the icon flips back and the repository
                    // gets the item's id and feedType.
                    if (GlobalObject.queueList != null && GlobalObject.queueList.contains(searchList.get(getAdapterPosition()))) {
                        GlobalObject.queueList.remove(searchList.get(getAdapterPosition()));
                        Snackbar snackbar = Snackbar.make(v, "Removed From Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(context.getResources().getColor(R.color.black));
                        snackbar.show();
                        // -1 is passed as the second argument in both the add and remove branches.
                        addToWatchListListener.onItemClick(false, -1);
                        addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "add_to_watchlist"));
                        mainRepository.removeFromQueueList(searchList.get(getAdapterPosition()).getId(), searchList.get(getAdapterPosition()).feedType);
                        String action = !searchList.get(getAdapterPosition()).getActionKey().isEmpty() ? searchList.get(getAdapterPosition()).getActionKey() : "";
                        EventTrackingManager.getEventTrackingManager(context).trackClickedItem("removeFromwatchlist", null, false, action);
                    } else {

                        // The global list may not exist yet, so the first add creates it.
                        if (GlobalObject.queueList == null) {
                            GlobalObject.queueList = new ArrayList<>();
                        }
                        // Inserted at index 0, so the newest addition comes first in the queue.
                        GlobalObject.queueList.add(0, searchList.get(getAdapterPosition()));
                        Snackbar snackbar = Snackbar.make(v, "Added to Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(context.getResources().getColor(R.color.black));
                        snackbar.show();
                        addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(context, "remove_watchlist"));
                        mainRepository.addToQueueList(searchList.get(getAdapterPosition()).getId(), searchList.get(getAdapterPosition()).feedType);
                        addToWatchListListener.onItemClick(true, -1);
                        String action = !searchList.get(getAdapterPosition()).getActionKey().isEmpty() ? searchList.get(getAdapterPosition()).getActionKey() : "";
                        EventTrackingManager.getEventTrackingManager(context).trackClickedItem("addedtowatchlist", null, false, action);
                    }
                } else {
                    Toast.makeText(context, "This Item cannot be added to watchlist", Toast.LENGTH_SHORT).show();
                }
            });


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleared first because the field survives between taps; without this, each
                    // tap would append another copy of the results.
                    moviesOnlyList.clear();
                    moviesOnlyList.addAll(searchList);
                    // removeIf exists only from API 24. Older devices copy the items they keep
                    // into moviesList and then back.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        moviesOnlyList.removeIf(video -> video.type.equalsIgnoreCase(context.getString(R.string.feedTypelistOfList)));
                    } else {
                        moviesList.clear();
                        for (int index = 0; index < moviesOnlyList.size(); index++) {
                            if (!moviesOnlyList.get(index).getType().equalsIgnoreCase(context.getString(R.string.feedTypelistOfList))) {
                                moviesList.add(moviesOnlyList.get(index));
                            }
                        }
                        moviesOnlyList.clear();
                        moviesOnlyList.addAll(moviesList);
                        Log.d("Size ", "" + moviesOnlyList.size());
                    }

                    // Only RECIPE, POST and LISTOFLIST react, and any other type makes the tap do
                    // nothing. Upper-casing makes the match case-insensitive.
                    switch (searchList.get(getAdapterPosition()).getType().toUpperCase()) {

                        case "RECIPE":
                        case "POST":
                            // With the info flag on, the player opens directly. The index is
                            // looked up in the filtered list, not taken from the adapter: for
                            // results [show, A, B], tapping B at position 2 gives index 1.
                            if (GlobalObject.showVideoInfo) {
                                DTM dtm1 = new DTM(moviesOnlyList.indexOf(searchList.get(getAdapterPosition())), pageNumber, moviesOnlyList.get(moviesOnlyList.indexOf(searchList.get(getAdapterPosition()))).feedUrl,
                                        (ArrayList<ObjectVideo>) moviesOnlyList);
                                VideoPlayerActivity.Companion.setDtm(dtm1);
                                Intent intent = new Intent(context, VideoPlayerActivity.class);
                                // Set before startActivity, so the flag already holds when the
                                // player opens.
                                GlobalObject.isFromCarouselWatchListSearch = true;
                                context.startActivity(intent);
                            } else {
                                // Otherwise the info screen gets the raw adapter position, which
                                // also counts list-of-list rows.
                                DTM dtm = new DTM(getAdapterPosition(), 0, "");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable(context.getString(R.string.selectedList), dtm);
                                ((ExtendedDashBoardActivity) context).showMovieInfoFragment(bundle);
                            }
                            break;

                        case "LISTOFLIST":
                            Bundle bundle = new Bundle();
                            // The id must parse as an int, or a NumberFormatException ends the
                            // tap. It is parsed twice, once for the DTM and once for the showId
                            // extra.
                            DTM dtm = new DTM(0, 0, Integer.parseInt(searchList.get(getAdapterPosition()).getId()),
                                    getAdapterPosition(), 0, searchList.get(getAdapterPosition()).getFeedUrl());
                            bundle.putSerializable("selectedShow", dtm);
                            bundle.putInt(context.getString(R.string.showId), Integer.parseInt(searchList.get(getAdapterPosition()).getId()));
                            bundle.putBoolean("fromWatchList", false);
                            bundle.putBoolean("isFromCarousel", true);
                            bundle.putString(context.getResources().getString(R.string.tabTitle), searchList.get(getAdapterPosition()).getTitle());
                            bundle.putString("url", searchList.get(getAdapterPosition()).getFeedUrl());
                            bundle.putSerializable("selectedMovie", searchList.get(getAdapterPosition()));
                            ((ExtendedDashBoardActivity) context).showTvFragment(bundle);

                            break;
                    }
                }
            });
        }
    }
}
