/*
 * Binds one horizontal row of video and show thumbnails in a RecyclerView, with a single shimmer
 * placeholder cell while the list is null or empty. Each bound cell picks a portrait or landscape
 * image by comparing the row's height and width, and adds block, new-season, ranking and watchlist
 * decorations. Taps go to the video player, the cast queue popup, a movie-info screen or a
 * show-info screen. The watchlist button calls MainRepository, updates shared preferences and
 * GlobalObject.queueList, and sends a local "statusChange" broadcast; onAddToWatchStatus then
 * refreshes the cell with that id in adapters whose classTag differs. fetchMoreData pages the
 * row's feed through APIRequests, and getNetworkResponse appends the parsed items and stores the
 * list in GlobalObject.appData.
 */
package com.lorvinix.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.future.kidcity.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.AppJsonParser;
import com.lorvinix.blockUnblock.BlockUnBlockBottomSheetDialog;
import com.lorvinix.model.DTM;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.movieinfo.MovieInfo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.CustomShapeDrawable;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.Utilities;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkCallBackInterface;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements NetworkCallBackInterface because each APIRequests is built with this adapter as its
 * callback, so paged results and errors come back to getNetworkResponse and getNetworkError here.
 */
public class RowViewRecAdapter extends RecyclerView.Adapter<RowViewRecAdapter.MyRowViewHolder> implements NetworkCallBackInterface {
    /**
     * The constructor keeps the reference it is given without copying it, and getNetworkResponse
     * appends pages to it in place, so the caller's list and the GlobalObject.appData entry grow
     * with it.
     */
    private List<ObjectVideo> videosList;
    private Context context;
    /**
     * Treated as dp: setThumbnailSize adjusts them and passes them through Utilities.dpToPixel.
     * Wherever they are compared, height greater than width means a portrait row and chooses the
     * portrait image.
     */
    private int rowHeight,rowWidth;
    private APIRequests apiRequests;
    /**
     * Static, so one flag is shared by every row adapter. This class only sets it back to true,
     * after a page response, a parse failure or a network error.
     */
    public static boolean isMoreFetched = true;
    /**
     * getItemCount is the only method that writes this. Binding uses it to draw the placeholder,
     * and clicks use it to ignore taps on that placeholder.
     */
    private boolean isListEmpty = false;
    /**
     * Starts at 1. fetchMoreData sends it as start-index and then increments it. Its current value
     * also goes into every DTM built on a tap.
     */
    private int pageNumber;
    private String url;
    /**
     * Maps an item id to the position where it was last bound, so with duplicate ids the most
     * recent bind wins. onAddToWatchStatus uses it to refresh one cell.
     */
    public HashMap<String, Integer> idPositions = new HashMap<>();
    /**
     * The two values stored on the watchlist button under R.string.progreessing_tag. They let a
     * rebound holder tell a request still in flight from a finished one.
     */
    public static final int PROGRESSING = 1;
    public static final int COMPLETED = 2;

    /**
     * Bounds of the most recently appended page, computed in getNetworkResponse before the new
     * items are added.
     */
    private int startPosition = 0;
    private int endPosition = 0;

    /**
     * Rebuilt on each video tap from the non-category items. The same object is assigned to
     * MovieInfo.movieList and given to the DTM, so it is cleared and refilled rather than
     * replaced.
     */
    private List<ObjectVideo> movieOnlyList = new ArrayList<>();
    private int rowPosition;
    private String rowType;
    private int categoryId;
    private int subCategoryId;
    private int showId;
    private FragmentManager fragmentManager;
    private ProgressBar progressBar;
    SharedPrefMemory sharedPrefMemory;
    /**
     * Replaced by a timestamp string on each broadcast this adapter sends. onAddToWatchStatus
     * skips broadcasts that carry the adapter's current tag, so the sending row is not rebound a
     * second time.
     */
    String classTag = "_";
    MainRepository mainRepository;
    /**
     * Holds the row name. It is compared with the "general" string to hide the watchlist button on
     * such rows.
     */
    String verticalTitle;
    boolean isFromBrowse;
    boolean isNumberingRow;

    /**
     * Card background applied to each holder in setThumbnailDesign. It is resolved once here, so
     * later changes to the global menu color only affect new adapters.
     */
    int backgroundColor;

    /**
     * The row sizes arrive as strings. A null string falls back to 170 by 130, while a non-numeric
     * string makes Integer.parseInt throw before the adapter is built.
     */
    public RowViewRecAdapter(List<ObjectVideo> videosList, Context context, String rowHeightStr, String rowWidthStr, String url, String rowType, String rowName, int categoryId, int subCategoryID, int showID, int rowPosition, boolean isFromBrowse, boolean isNumberingRow, FragmentManager fragmentManager) {
        this.videosList = videosList;
        this.url = url;
        this.context = context;
        this.rowPosition = rowPosition;
        this.isFromBrowse = isFromBrowse;
        this.isNumberingRow = isNumberingRow;
        sharedPrefMemory = new SharedPrefMemory(context);
        this.fragmentManager = fragmentManager;
        this.rowHeight = (rowHeightStr != null) ? Integer.parseInt(rowHeightStr) : 170;
        this.rowWidth = (rowWidthStr != null) ? Integer.parseInt(rowWidthStr) : 130;
        // Only portrait dimensions are written to GlobalObject. For example, "300" and "200"
        // publish 300 by 200, while a landscape row such as 130 by 170 leaves the previous global
        // values in place.
        if (rowHeight > rowWidth) {
            GlobalObject.rowHeight = rowHeight;
            GlobalObject.rowWidth = rowWidth;
        }
        // Normalised to "" so the equalsIgnoreCase calls in binding and clicking never run on
        // null.
        if (rowType == null) {
            this.rowType = "";
        } else {
            this.rowType = rowType;
        }
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryID;
        this.showId = showID;
        mainRepository = MainRepository.getInstance(context);
        this.pageNumber = 1;
        verticalTitle = rowName;
        // Built with this adapter as the callback. fetchMoreData replaces it with a fresh instance
        // on each page request.
        apiRequests = new APIRequests(context, this);

        // Ensures GlobalObject.layout exists, because onBindViewHolder calls getShowicontitle on
        // it without a null check.
        if (GlobalObject.layout == null) {
            GlobalObject.layout = new Layout();
        }
        try {
            // Colors that fail isColorValid, or that still make Color.parseColor throw, take the
            // same fallback, and the exception is recorded in Crashlytics.
            if (MainUtils.isColorValid(GlobalObject.MENUBACKGROUNDCOLOR)) {
                backgroundColor = Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR);
            } else {
                backgroundColor = Color.parseColor("#00FFFFFF");
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            backgroundColor = Color.parseColor("#00FFFFFF");
        }

    }

    /**
     * Returns the live list, including any pages appended since construction, not a copy.
     */
    public List<ObjectVideo> getVideosList() {
        return videosList;
    }

    /**
     * Every cell uses the same layout, so viewType is ignored. Sizing and borders are applied once
     * per created holder in its constructor, not on each bind.
     */
    @NonNull
    @Override
    public MyRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sub_category_rec_view, parent, false);

        return new MyRowViewHolder(itemView);
    }


    /**
     * Listeners are attached once here and look up their item by adapter position when tapped, so
     * they follow the holder as RecyclerView recycles it.
     */
    public class MyRowViewHolder extends RecyclerView.ViewHolder {
        ImageView videoThumbnail;
        ImageView placeThumbnail;
        ProgressBar miniProgressBar;
        TextView videoTitle;
        FloatingActionButton addToWatchListBtn;
        ShimmerFrameLayout mShimmerFrameLayout;
        TextView rankingNumber;
        View viewNumber;
        ImageView imgSeasonShow;
        CardView mItemsCardView;
        FrameLayout mCardFrameLayout;


        public MyRowViewHolder(View itemView) {
            super(itemView);
            videoThumbnail = itemView.findViewById(R.id.videoImg);
            placeThumbnail = itemView.findViewById(R.id.placimg);
            miniProgressBar = itemView.findViewById(R.id.main_mini_progress_bar);
            videoTitle = itemView.findViewById(R.id.vodTitle);
            addToWatchListBtn = itemView.findViewById(R.id.floating_add_to_watchlist_btn);
            mShimmerFrameLayout = itemView.findViewById(R.id.mainshimmerlayout);
            rankingNumber = itemView.findViewById(R.id.numbering_txt);
            viewNumber = itemView.findViewById(R.id.numberview);
            imgSeasonShow = itemView.findViewById(R.id.img_newseason);
            mItemsCardView = itemView.findViewById(R.id.cv_vod_img);
            mCardFrameLayout = itemView.findViewById(R.id.mainFrameLayout);

            // Sizes come from the rowHeight and rowWidth fields at the time the holder is created.
            // The click handler can rewrite those fields, which affects only holders created
            // afterwards.
            setThumbnailSize(videoThumbnail, videoTitle);
            setThumbnailSize(mShimmerFrameLayout, videoTitle);
            setThumbnailSize(placeThumbnail, videoTitle);
            // Applies the shared border drawable to the frame and the corner radius and background
            // to the card.
            setThumbnailDesign(mCardFrameLayout, mItemsCardView);

            // Removes the floating button's shadow so the icon sits flat on the thumbnail.
            addToWatchListBtn.setCompatElevation(0.0f);


            // A long press opens the block/unblock sheet only when GlobalObject.enableBlockFeature
            // is set. Returning true consumes the long press in every case, so no click follows
            // it.
            videoThumbnail.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (GlobalObject.enableBlockFeature) {
                        // Label handed to the dialog, which tells it whether the press came from
                        // the categories screen or the home screen.
                        String trigger = isFromBrowse ? "Categories" : "Home";
                        BlockUnBlockBottomSheetDialog blockUnBlockDialog = new BlockUnBlockBottomSheetDialog(videosList.get(getAbsoluteAdapterPosition()), trigger);
                        blockUnBlockDialog.show(fragmentManager, "");
                    }
                    return true;
                }
            });

            videoThumbnail.setOnClickListener(new ImageView.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (context == null) {
                        return;
                    }
                    // A negative position means the holder is no longer bound to an adapter item,
                    // so there is nothing to open.
                    if (getAbsoluteAdapterPosition() < 0) {
                        return;
                    }
                    // Membership uses ObjectVideo.equals, so a blocked item only shows a toast and
                    // opens nothing.
                    if (GlobalObject.blockUnblockList.contains(videosList.get(getAbsoluteAdapterPosition()))) {
                        Toast.makeText(view.getContext(), R.string.click_blocked_content, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The single placeholder cell shown for an empty list has no item behind it,
                    // so taps on it are ignored.
                    if (!isListEmpty) {
                        if (rowType.equalsIgnoreCase(context.getString(R.string.non_click))) {
                            Toast.makeText(context, "Non Clickable", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Disabled while the tap is handled. The video and category branches set
                        // it back to clickable once navigation has been started.
                        itemView.setClickable(false);
                        int pos = getAdapterPosition();
                        if (pos == -1) {
                            return;
                        }
                        // The row keeps its configured size only when the tapped item reports a
                        // positive size. Otherwise the adapter fields are reset, so an item with
                        // getRowHeight 0 turns rowHeight into 170 for the bundles below and for
                        // holders created later.
                        rowHeight = (videosList.get(pos).getRowHeight() > 0) ? rowHeight : 170;
                        rowWidth = (videosList.get(pos).getRowWidth() > 0) ? rowWidth : 130;

                        // Only "video" and "category" feed types are handled. A tap on any other
                        // type does nothing more.
                        switch (videosList.get(pos).getFeedType()) {
                            case "video":
                                {
                                    // The analytics call sends the item's action key plus the row
                                    // and item positions as strings, under a name that depends on
                                    // whether the row is on the categories screen or the home
                                    // screen.
                                    String eventName = videosList.get(pos).getActionKey();
                                    if(isFromBrowse) {
                                        EventTrackingManager.getEventTrackingManager(context).trackClickedItem("VideoClickedOnGridFromCategoriesScreen", null, true, eventName, rowPosition + "", pos + "");
                                    } else {
                                        EventTrackingManager.getEventTrackingManager(context).trackClickedItem("VideoClickedOnGridFromHome", null, true, eventName, rowPosition + "", pos + "");
                                    }
                                    // General-category items open in a web view instead of the
                                    // player or info screens.
                                    if (MainUtils.isGeneralCategory(videosList.get(pos))) {
                                        MainUtils.navigateWebView(videosList.get(pos), context);
                                        return;
                                    }
                                    boolean IsCasting=false;
                                    CastSession castSession = null;
                                    // A cast session is only looked up when Play services are
                                    // installed. Any exception leaves IsCasting false, so the tap
                                    // falls through to local playback.
                                    try {
                                        if(GlobalObject.isGooglePlayServiceInstalled) {
                                            final CastContext castContext = CastContext.getSharedInstance(context);
                                            castSession = castContext.getSessionManager().getCurrentCastSession();
                                            if (castSession != null) {
                                                IsCasting = castSession.isConnected();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                        // Example: for a row of [video, category, video], a tap on
                                        // index 2 builds a two-item list in which the tapped video
                                        // sits at index 1. That index is what the player and info
                                        // screens receive.
                                        movieOnlyList.clear();
                                        // Keep only playable items, skipping category entries.
                                        for (int i = 0; i < videosList.size(); i++) {
                                            if (!videosList.get(i).getFeedType().equalsIgnoreCase(context.getString(R.string.feedTypeCategory)))
                                                movieOnlyList.add(videosList.get(i));
                                        }

                                    // While a connected cast session exists, the tap builds a
                                    // MediaInfo for the tapped item's place in the movie-only
                                    // queue and offers it in a popup instead of playing locally.
                                    if (castSession != null && IsCasting) {
                                        MediaInfo mData = MainUtils.buildMediaInfo((ArrayList<ObjectVideo>)movieOnlyList,movieOnlyList.indexOf(videosList.get(pos)));
                                        if (mData != null) {
                                            MainUtils.showQueuePopup(context, itemView, mData);
                                        }
                                    } else {
                                        // GlobalObject.showVideoInfo chooses the destination. When
                                        // it is false the player starts directly; when it is true
                                        // the movie-info screen opens first.
                                        if (!GlobalObject.showVideoInfo) {
                                            if (rowType != null) {
                                                if (rowType.equalsIgnoreCase(context.getString(R.string.general))) {
                                                    // This flag is only ever set to true here. Rows of
                                                    // other types do not change it.
                                                    VideoPlayerActivity.Companion.setRowTypeGeneral(true);
                                                }
                                            }
                                            // The player takes its queue from this static DTM, so
                                            // it must be set before startActivity. It carries the
                                            // row ids, the tapped index within movieOnlyList, the
                                            // page number, the feed url and the list itself.
                                            DTM dtm = new DTM(categoryId, subCategoryId, showId, movieOnlyList.indexOf(videosList.get(pos)), pageNumber, url, (ArrayList<ObjectVideo>) movieOnlyList);
                                            VideoPlayerActivity.Companion.setDtm(dtm);

                                            Intent intent = new Intent(context, VideoPlayerActivity.class);
                                            // Picture-in-picture status is cleared just before the
                                            // player launches.
                                            GlobalObject.PIPSTATUS = false;
                                            context.startActivity(intent);

                                        } else {
                                            Bundle data = new Bundle();
                                            data.putString("rowType", rowType);
                                            data.putInt("rowHeight", rowHeight);
                                            data.putInt("rowWidth", rowWidth);
                                            MovieInfo.movieList = (ArrayList<ObjectVideo>) movieOnlyList;
                                            // Each item's index is rewritten to its position in
                                            // the movie-only list, which is the list the info
                                            // screen reads.
                                            for (int i = 0; i < MovieInfo.movieList.size(); i++) {
                                                MovieInfo.movieList.get(i).setIndex(i);
                                            }
                                            // This DTM is built without the list. The info screen
                                            // gets the items from MovieInfo.movieList, set just
                                            // above.
                                            data.putSerializable("selectedMovie", new DTM(categoryId, subCategoryId, showId, movieOnlyList.indexOf(videosList.get(pos)), pageNumber, url));
                                            Navigation.findNavController(view).navigate(R.id.movieInfoFragment, data);

                                        }
                                    }
                                itemView.setClickable(true);
                                break;
                            }
                            // A category item is a show: both branches open showInfoFragment, and
                            // the second also passes the item itself and the row size.
                            case "category": {


                                String eventName = videosList.get(pos).getActionKey();
                                if(isFromBrowse) {
                                    EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ShowClickedOnGridFromCategoriesScreen", null, true, eventName, rowPosition + "", pos + "");
                                } else {
                                    EventTrackingManager.getEventTrackingManager(context).trackClickedItem("ShowClickedOnGridFromHome", null, true, eventName, rowPosition + "", pos + "");
                                }
                                itemView.setClickable(true);
                                if (!GlobalObject.showVideoInfo) {
                                    Bundle bundle = new Bundle();
                                    // The item id is parsed as an int, so a non-numeric id throws
                                    // NumberFormatException here.
                                    bundle.putInt(context.getString(R.string.showId), Integer.parseInt(videosList.get(pos).getId()));
                                    bundle.putString("url", videosList.get(pos).getFeedUrl());
                                    // Unlike the video branch, pos here is the index in the full
                                    // videosList, categories included.
                                    DTM selectedShow = new DTM(categoryId, subCategoryId, showId, pos, pageNumber, url);
                                    bundle.putSerializable("selectedShow", selectedShow);
                                    bundle.putString(context.getResources().getString(R.string.tabTitle), videosList.get(pos).title);
                                    Navigation.findNavController(view).navigate(R.id.showInfoFragment, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt(context.getString(R.string.showId), Integer.parseInt(videosList.get(pos).getId()));
                                    bundle.putString("url", videosList.get(pos).getFeedUrl());
                                    bundle.putString(context.getResources().getString(R.string.tabTitle), videosList.get(pos).title);
                                    DTM selectedShow = new DTM(categoryId, subCategoryId, showId, pos, pageNumber, url);
                                    bundle.putSerializable("selectedShow", selectedShow);
                                    bundle.putSerializable("selectedMovie", videosList.get(pos));
                                    bundle.putInt("rowHeight", rowHeight);
                                    bundle.putInt("rowWidth", rowWidth);
                                    Navigation.findNavController(view).navigate(R.id.showInfoFragment, bundle);
                                }
                                // Records in global state that a show was opened, with its
                                // position and this row's feed url.
                                GlobalObject.VideoType = "show";
                                GlobalObject.showIndex = pos;
                                GlobalObject.tvShowRowDataUrl = url;
                                break;
                            }
                        }


                    }
                }
            });
        }
    }


    /**
     * Binds one cell: either the placeholder, or the item's image, overlays, title and watchlist
     * button. Margins are set last for every position.
     */
    @Override
    public void onBindViewHolder(@NonNull MyRowViewHolder myRowViewHolder, int position) {
        // On the watchlist screen, the add/remove button is hidden before any other visibility
        // logic runs.
        if (GlobalObject.isFromWatchList) {
            myRowViewHolder.addToWatchListBtn.setVisibility(View.GONE);
        }
        // Ranking applies only to the first ten positions and is 1-based, so position 0 shows "1"
        // and position 9 shows "10". When enableDisplayNumber is off, the number views keep the
        // visibility set in the layout.
        if (isNumberingRow) {

            if (GlobalObject.enableDisplayNumber) {
                if (position < 10) {
                    myRowViewHolder.rankingNumber.setText(position + 1 + "");
                    myRowViewHolder.rankingNumber.setVisibility(View.VISIBLE);
                    myRowViewHolder.viewNumber.setVisibility(View.VISIBLE);
                } else {
                    myRowViewHolder.rankingNumber.setVisibility(View.GONE);
                    myRowViewHolder.viewNumber.setVisibility(View.GONE);
                }
            }
        }


        // Placeholder cell: the shimmer runs in place of the thumbnail, and the title and
        // watchlist button stay hidden.
        if (isListEmpty) {
            myRowViewHolder.videoThumbnail.setVisibility(View.INVISIBLE);
            myRowViewHolder.mShimmerFrameLayout.setVisibility(View.VISIBLE);
            myRowViewHolder.mShimmerFrameLayout.startShimmer();
            myRowViewHolder.videoTitle.setVisibility(View.INVISIBLE);
            myRowViewHolder.addToWatchListBtn.setVisibility(View.GONE);


        } else if (!videosList.isEmpty()) {
            // A real item replaces the placeholder, so the shimmer is stopped and hidden before
            // the thumbnail is shown.
            myRowViewHolder.mShimmerFrameLayout.stopShimmer();
            myRowViewHolder.mShimmerFrameLayout.setVisibility(View.GONE);
            myRowViewHolder.videoThumbnail.setVisibility(View.VISIBLE);
            ObjectVideo vod = videosList.get(position);
            // Records the position for this id before any other work, so a later watchlist
            // broadcast can refresh exactly this cell.
            idPositions.put(vod.getId(), position);
            if (null == vod) {
                return;
            }

            // A blocked item gets an overlay image that matches the row's orientation on top of
            // its thumbnail. Otherwise the overlay is hidden, so a recycled holder does not keep
            // it.
            if (GlobalObject.blockUnblockList.contains(vod)) {
                myRowViewHolder.placeThumbnail.setVisibility(View.VISIBLE);
                if (rowHeight > rowWidth) {
                    Glide.with(myRowViewHolder.itemView.getContext())
                            .load(R.drawable.block_portrait)
                            .into(myRowViewHolder.placeThumbnail);
                } else {
                    Glide.with(myRowViewHolder.itemView.getContext())
                            .load(R.drawable.block_landscape)
                            .into(myRowViewHolder.placeThumbnail);
                }
            } else {
                myRowViewHolder.placeThumbnail.setVisibility(View.GONE);
            }

            // When showDisplayNewOverlay is off, the new-season image keeps whatever visibility
            // the holder last had.
            if (GlobalObject.showDisplayNewOverlay) {
                // The new-season overlay is made visible only when the flag is the string "true",
                // and hidden otherwise, so a recycled holder does not keep it.
                if (vod.getNewShowOverlay().equalsIgnoreCase("true")) {
                    myRowViewHolder.imgSeasonShow.setVisibility(View.VISIBLE);
                    Glide.with(myRowViewHolder.itemView.getContext())
                            .load(R.drawable.newseason)
                            .into(myRowViewHolder.imgSeasonShow);
                } else {
                    myRowViewHolder.imgSeasonShow.setVisibility(View.GONE);
                }
            }

            // Rows that cannot be clicked, general rows and general-category items never show a
            // watchlist button.
            if (rowType.equalsIgnoreCase(context.getString(R.string.non_click))
                    || rowType.equalsIgnoreCase(context.getString(R.string.general))
                    || verticalTitle.equalsIgnoreCase(context.getString(R.string.general))
                    || MainUtils.isGeneralCategory(vod)) {
                myRowViewHolder.addToWatchListBtn.setVisibility(View.GONE);
            } else {

                // The icon reflects membership in GlobalObject.queueList, which is checked with
                // equals. An empty or null queue always gets the add icon.
                if (GlobalObject.queueList != null && GlobalObject.queueList.size() > 0) {
                    if (GlobalObject.queueList.contains(videosList.get(position))) {
                        setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", myRowViewHolder.addToWatchListBtn);
                    } else {
                        setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", myRowViewHolder.addToWatchListBtn);
                    }
                } else {
                    setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", myRowViewHolder.addToWatchListBtn);
                }

                // The progress tag lives on the button view itself, so an in-flight watchlist
                // request still shows its spinner after the holder is rebound. Without one, a button
                // hidden for an earlier general item shows again (outside the watch list).
                if (null != myRowViewHolder.addToWatchListBtn.getTag(R.string.progreessing_tag)) {
                    if ((int) myRowViewHolder.addToWatchListBtn.getTag(R.string.progreessing_tag) == PROGRESSING) {
                        myRowViewHolder.addToWatchListBtn.setVisibility(View.GONE);
                        myRowViewHolder.miniProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        myRowViewHolder.addToWatchListBtn.setVisibility(View.VISIBLE);
                        myRowViewHolder.miniProgressBar.setVisibility(View.GONE);
                    }
                } else if (!GlobalObject.isFromWatchList) {
                    myRowViewHolder.addToWatchListBtn.setVisibility(View.VISIBLE);
                }
            }

            // A title is shown only when the layout setting is the string "true", ignoring case.
            // Otherwise it is hidden, including when the setting is null.
            if (null != GlobalObject.layout.getShowicontitle() && GlobalObject.layout.getShowicontitle().equalsIgnoreCase("true")) {
                myRowViewHolder.videoTitle.setVisibility(View.VISIBLE);
                myRowViewHolder.videoTitle.setText(vod.getTitle());
                myRowViewHolder.videoTitle.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
                myRowViewHolder.videoTitle.setTypeface(MainUtils.getSmallFontStyle(context));
            } else {
                myRowViewHolder.videoTitle.setVisibility(View.GONE);
            }

            // Keeps the bound position on the button as a separate keyed tag, apart from the item
            // stored in its default tag.
            myRowViewHolder.addToWatchListBtn.setTag(R.string.tab_position, position);

            // The click handler reads the item back from this tag, so it always acts on the item
            // most recently bound to this holder.
            myRowViewHolder.addToWatchListBtn.setTag(vod);
            // Shows the spinner and marks the button PROGRESSING before the request starts, so
            // rebinding during the request keeps the spinner. Add or remove is chosen by queue
            // membership at the moment of the click.
            myRowViewHolder.addToWatchListBtn.setOnClickListener(v -> {

                myRowViewHolder.addToWatchListBtn.setEnabled(false);
                myRowViewHolder.addToWatchListBtn.setTag(R.string.progreessing_tag, PROGRESSING);
                myRowViewHolder.addToWatchListBtn.setVisibility(View.GONE);
                myRowViewHolder.miniProgressBar.setVisibility(View.VISIBLE);

                ObjectVideo clickedVideoEntity = (ObjectVideo) v.getTag();
                boolean isQueueItem = GlobalObject.queueList != null && GlobalObject.queueList.contains(clickedVideoEntity);

                // The repository calls this back with the holder's itemView, the add/remove choice
                // made at click time and the result.
                MainRepository.WatchListCallInterface watchListCallInterface = new MainRepository.WatchListCallInterface() {

                    @Override
                    public void onFinished(View view, boolean isQueueItem, ObjectVideo videoEntity, boolean success) {
                        myRowViewHolder.addToWatchListBtn.setEnabled(true);
                        // The view passed back is this holder's itemView, so the lookup finds the
                        // same button the click disabled.
                        FloatingActionButton floatingActionButton = view.findViewById(R.id.floating_add_to_watchlist_btn);
                        floatingActionButton.setVisibility(View.VISIBLE);
                        floatingActionButton.setTag(R.string.progreessing_tag, COMPLETED);
                        view.findViewById(R.id.main_mini_progress_bar).setVisibility(View.GONE);
                        String actionKey;
                        // Removal: spin the button once, drop the item from shared preferences and
                        // from the in-memory queue, notify the user and other rows, then switch to
                        // the add icon.
                        if (isQueueItem && success) {
                            // Turns the button through 0 to 360 degrees over 800 ms to confirm the
                            // change.
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(myRowViewHolder.addToWatchListBtn, "rotation", 0, 360);
                            objectAnimator.setDuration(800);
                            objectAnimator.start();
                            sharedPrefMemory.removeWatchListItem(videoEntity);
                            GlobalObject.queueList.remove(videoEntity);
                            Snackbar snackbar = Snackbar.make(v, "Removed From Watchlist", Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(context.getResources().getColor(R.color.black));
                            snackbar.show();
                            // The current time in milliseconds becomes both the broadcast's
                            // classTag and this adapter's own tag, so this row ignores the echo of
                            // its own change.
                            broadCastAddToWatchStatus(videoEntity.getId(), "remove", String.valueOf(System.currentTimeMillis()));
                            setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", myRowViewHolder.addToWatchListBtn);

                            // Defaults to an empty key and uses the item's key only when it is not
                            // empty.
                            actionKey = "";
                            if (!videoEntity.getActionKey().isEmpty()) {
                                actionKey = videoEntity.getActionKey();
                            }

                            MainUtils.removeFromWatchList(context, videoEntity.getFeedType(), actionKey);
                        } else if (!isQueueItem && success) {
                            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(myRowViewHolder.addToWatchListBtn, "rotation", 0, 360);
                            objectAnimator.setDuration(800);
                            objectAnimator.start();
                            if (GlobalObject.queueList == null) {
                                GlobalObject.queueList = new ArrayList<>();
                            }
                            sharedPrefMemory.addWatchListItem(videoEntity);
                            GlobalObject.queueList.add(0, videoEntity);
                            Snackbar snackbar = Snackbar.make(v, "Added to Watchlist", Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                            textView.setTextColor(context.getResources().getColor(R.color.black));
                            snackbar.show();
                            broadCastAddToWatchStatus(videoEntity.getId(), "ADD", String.valueOf(System.currentTimeMillis()));

                            actionKey = "";
                            if (!videoEntity.getActionKey().isEmpty()) {
                                actionKey = videoEntity.getActionKey();
                            }

                            MainUtils.addtoWatchList(context, videoEntity.getFeedType(), actionKey);

                            setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", myRowViewHolder.addToWatchListBtn);

                        }
                    }
                };

                // Calls the remove endpoint for items already queued and the add endpoint
                // otherwise. Both pass the same callback and the holder's itemView.
                if (isQueueItem) {
                    mainRepository.removeFromQueueList(clickedVideoEntity.getId(), clickedVideoEntity.feedType, watchListCallInterface, clickedVideoEntity, myRowViewHolder.itemView, isQueueItem);
                } else {
                    mainRepository.addToQueueList(clickedVideoEntity.getId(), clickedVideoEntity.feedType, watchListCallInterface, clickedVideoEntity, myRowViewHolder.itemView, isQueueItem);
                }
            });

            Uri uri = null;
            // Portrait rows load the portrait image, and all other rows, including square ones,
            // load the landscape image.
            if (rowHeight > rowWidth) {
                uri = Uri.parse(vod.getHdImagePortrait());

            } else {
                uri = Uri.parse(vod.getHdImageLandscape());
            }

            Glide.with(myRowViewHolder.itemView.getContext())
                    .load(uri)
                    .into(myRowViewHolder.videoThumbnail);


        }


        // Extra margin before the first item of the row and after every item.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) myRowViewHolder.itemView.getLayoutParams();
        // The margins are raw pixel values and are not passed through dpToPixel. Setting the left
        // margin on every bind stops a recycled first cell from carrying its larger margin to
        // other positions.
        if (position == 0) {
            mp.leftMargin = 24;
        } else
            mp.leftMargin = 0;

        mp.rightMargin = 12;
        myRowViewHolder.itemView.setLayoutParams(mp);
    }

    /**
     * Receiver side of the "statusChange" broadcast. It refreshes the cell only when this adapter
     * has bound that id and the broadcast came from a different sender tag. An unknown id does
     * nothing.
     */
    public void onAddToWatchStatus(String id, String status, String classTag) {
        if (idPositions.get(id) != null && !getClassTag().equalsIgnoreCase(classTag))
            notifyItemChanged(idPositions.get(id));
    }

    public String getClassTag() {
        return classTag;
    }

    public void setClassTag(String classTag) {
        this.classTag = classTag;
    }

    /**
     * Stores the tag before building the intent, so the extra it sends and the tag that
     * onAddToWatchStatus compares against are the same value.
     */
    private void broadCastAddToWatchStatus(String id, String status, String classTag) {
        setClassTag(classTag);
        Intent intent = new Intent("statusChange");
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        intent.putExtra("classTag", getClassTag());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * RecyclerView asks for the count before binding, so isListEmpty reflects the current list by
     * the time onBindViewHolder or a click reads it.
     */
    @Override
    public int getItemCount() {
        // Reporting a count of 1 for a null or empty list yields one placeholder cell. It also
        // sets isListEmpty, which binding and clicks read; a list that has items clears it.
        if(videosList == null) {
            isListEmpty = true;
            return 1;
        }else if (videosList.size() > 0) {
            isListEmpty = false;
            return videosList.size();
        } else {
            isListEmpty = true;
            return 1;
        }
    }

    /**
     * This three-argument callback is left empty, so results delivered through this form have no
     * effect on the row.
     */
    @Override
    public void getNetworkResponse(String response, int calltype, int expCalltype) {

    }

    @Override
    public void getNetworkError(VolleyError error, int calltype, int expCalltype) {
        // Only writes an empty debug log line.
        Log.d("", "");
    }

    /**
     * Only call type 3, the type fetchMoreData sends, is handled. Example: with 20 items and a
     * parsed page of 10, startPosition is 20 and endPosition is 29.
     */
    @Override
    public void getNetworkResponse(String response, int calltype) {
        if (calltype == 3) {
            try {

                // The start position is taken before the new items are appended, so it is the
                // index of the first new item.
                startPosition = videosList.size();
                List<ObjectVideo> appData = (new AppJsonParser()).parseVods(response);
                if (null != appData) {
                    endPosition = startPosition + (appData.size() - 1);
                    Log.d("SizeOflist34", "Video list" + " : " + startPosition + " moreList : " + endPosition);
                    videosList.addAll(appData);
                } else {
                    // A null parse result marks this feed url as having no more data in
                    // GlobalObject.hasMoreDataMap.
                    GlobalObject.hasMoreDataMap.put(url, false);
                }
                isMoreFetched = true;
                // The grown list is cached under the feed url, so other screens that read this url
                // get the appended pages.
                GlobalObject.appData.put(url, videosList);
                notifyItemRangeChanged(startPosition, endPosition);
            } catch (Exception e) {
                e.printStackTrace();
                isMoreFetched = true;
            }
        }
    }

    /**
     * Any network error allows another page request, so the row can retry later.
     */
    @Override
    public void getNetworkError(VolleyError error, int calltype) {
        Log.d("", "");
        isMoreFetched = true;
    }

    /**
     * Loads the icon from a URL with a circular crop, using a named drawable as the placeholder
     * shown until the URL loads.
     */
    private void setWatchListIcon(String imageURL, String imageReference, FloatingActionButton watchListBtn) {
        Glide.with(context)
                .load(imageURL)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(Utilities.getImageFromDrawable(context, imageReference))
                .into(watchListBtn);
    }

    /**
     * Example: with rowHeight 170 and rowWidth 130, screen size 1 gives 150 by 105 dp, 2 gives 170
     * by 130, and 3 or 4 give 240 by 190. Any other value keeps 170 by 130 no matter what the row
     * size is.
     */
    private void setThumbnailSize(final View thumbnail, View titleView) {
        int heightDp = 170, widthDp = 130;
        switch (GlobalObject.screenSize) {
            case 1:
                heightDp = rowHeight - 20;
                widthDp = rowWidth - 25;
                break;

            case 2:
                heightDp = rowHeight;
                widthDp = rowWidth;
                break;

            case 3:
                heightDp = rowHeight + 70;
                widthDp = rowWidth + 60;
                break;

            case 4:
                heightDp = rowHeight + 70;
                widthDp = rowWidth + 60;
                break;
        }
        thumbnail.getLayoutParams().width = Utilities.dpToPixel(widthDp);
        thumbnail.getLayoutParams().height = Utilities.dpToPixel(heightDp);
    }

    // Sets the font and size of the ranking number shown on the image.
    private void setRankingTextSize(TextView rankingNumbwe) {

        // Example: with rowWidth 130, screen size 3 gives a 160 dp wide number at size 120. Screen
        // size 1 ignores the row width and uses 130 dp at size 70.
        int hdSize = 130;
        int fontSize = 90;
        switch (GlobalObject.screenSize) {
            case 1:
                hdSize = 130;
                fontSize = 70;
                break;

            case 2:
                hdSize = rowWidth + 5;
                fontSize = 100;
                break;

            case 3:
                hdSize = rowWidth + 30;
                fontSize = 120;
                break;

            case 4:
                hdSize = rowWidth + 60;
                fontSize = 120;
                break;
        }
        Typeface boldtypeface;
        // The number always uses the bold font resource, loaded through ResourcesCompat.
        boldtypeface= ResourcesCompat.getFont(context, R.font.helveticaneue_bold);
        rankingNumbwe.setTypeface(boldtypeface);

        rankingNumbwe.getLayoutParams().width = Utilities.dpToPixel(hdSize);
        // The single-argument setTextSize takes scaled pixels, so the font size follows the user's
        // text scale.
        rankingNumbwe.setTextSize(fontSize);
    }

    /**
     * The parameters are joined with "&", so they extend whatever query baseUrl already carries.
     * The first call sends start-index=1 and leaves pageNumber at 2 for the next call.
     */
    public void fetchMoreData(String baseUrl) {

        String connectorSymbol = "&";
        String finalUrl = baseUrl + connectorSymbol + "start-index=" + String.valueOf(pageNumber) + "&deviceId=" + GlobalObject.deviceId;
        pageNumber++;
        // A fresh APIRequests is built for each page, with this adapter as its callback.
        apiRequests = new APIRequests(context, this);
        // Call type 3 is the value getNetworkResponse checks before appending the page.
        apiRequests.callServer(finalUrl, 3);
        Log.d("APIURLS", "Fetchmore Home Url: " + finalUrl);
        // Increments a global counter of recipe calls, which is written to the debug log along
        // with the URL.
        GlobalObject.recipeCall = GlobalObject.recipeCall + 1;
        Log.d("Recipe2Call", "Recipe Call Pagination" + GlobalObject.recipeCall + " " + finalUrl);
        if (isFromBrowse) {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("FetchMoreItemsOnGridOnCategoriesScreen", null, true, finalUrl, rowPosition + "", "");
        } else {
            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("FetchMoreItemsOnGridOnHomeScreen", null, true, finalUrl, rowPosition + "", "");
        }
        EventTrackingManager.getEventTrackingManager(context).trackFirebaseClickEvent("recipeApiCall", null);
    }

    /**
     * Each theme value falls back when it cannot be parsed: the border color, curvature 5 and
     * border weight 7. Each failure is also recorded in Crashlytics.
     */
    private void setThumbnailDesign(final FrameLayout borderLayout, final CardView cardView) {

        int borderColor;
        try {
            borderColor = Color.parseColor(GlobalObject.THUMBNAILBORDERCOLOR);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            borderColor = Color.parseColor("#FFFFFF");
        }

        float thumbnailCurvature;
        try {
            thumbnailCurvature = Float.parseFloat(GlobalObject.THUMBNAILCURVATURE);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            thumbnailCurvature = 5;
        }

        int borderWeight;
        try {
            borderWeight = Integer.parseInt(GlobalObject.THUMBNAILBORDERWEIGHT);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            borderWeight = 7;
        }

        // The custom drawable takes the border color, curvature and weight, and becomes the
        // frame's background.
        Drawable customDrawable = new CustomShapeDrawable(context, borderColor, thumbnailCurvature, borderWeight);

        borderLayout.setBackground(customDrawable);
        // The card uses the same curvature as its radius as the border drawable, and the
        // background color resolved in the constructor.
        cardView.setCardBackgroundColor(backgroundColor);
        cardView.setRadius(thumbnailCurvature);
    }

}
