/*
 * Shows a list of ObjectVideo items as fixed-size thumbnail cards in a RecyclerView, and handles
 * taps, long presses and watchlist-button presses according to the ScreenType chosen at
 * construction. The constructor fixes the card size, background color and a screen label once;
 * ViewItem sizes and styles every card from those fields, and onBindViewHolder loads images and
 * attaches listeners for each position. A tap goes to one of three handlers, which either start
 * VideoPlayerActivity by handing a DTM through its static companion setter or navigate to another
 * fragment with a Bundle. Paging runs through fetchMore, which sends request type 101 and advances
 * pageNumber; getNetworkResponse merges the parsed page into itemList. Watchlist and block state
 * are shared with the rest of the app through GlobalObject.queueList and
 * GlobalObject.blockUnblockList.
 */
package com.meldeto;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerDrawable;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.future.kidcity.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.AppJsonParser;
import com.lorvinix.blockUnblock.BlockUnBlockBottomSheetDialog;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.CustomShapeDrawable;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.ScreenType;
import com.lorvinix.utility.Utilities;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CommonItemAdapter extends RecyclerView.Adapter<CommonItemAdapter.ViewItem> implements NetworkInterface {

    /**
     * Static, so every adapter instance shares it. This class only ever sets it to true, once a
     * type-101 response or any network error arrives.
     */
    public static boolean isMoreFetched = true;

    /**
     * Card size in dp: setThumbnailSize converts it with dpToPixel. Comparing rowHeight with
     * rowWidth also picks portrait or landscape artwork and the matching block overlay.
     */
    public int rowWidth;
    public int rowHeight;
    /**
     * Label passed to BlockUnBlockBottomSheetDialog. It stays "Home" for any screen type the
     * constructor's switch does not list.
     */
    String type ="Home";
    /**
     * Replaced by notifyDataSetHasChanged and fetchMore, and changed in place by
     * getNetworkResponse when a page is merged.
     */
    ArrayList<ObjectVideo> itemList;
    AddToWatchListListener mAddToWatchListListener;
    ScreenType mScreenType;
    SharedPrefMemory sharedPrefMemory;
    private FragmentManager fragmentManager;
    private MainRepository repository;
    private Context mContext;
    /**
     * Sent as start-index by fetchMore, which increments it right after sending the request. It is
     * also copied into the DTMs built on the show-info path.
     */
    private int pageNumber = 1;
    /**
     * Key into GlobalObject.hasMoreDataMap once a short page arrives, and carried in the show-info
     * DTM.
     */
    private String seasonUrl;
    private int subCatId = 0;
    private int catId = 0;
    private int showId = 0;
    private APIRequests apiRequests;
    int backgroundColor;

    /**
     * The caller must pass an ArrayList, because the list is cast to ArrayList below; any other
     * List implementation throws ClassCastException.
     */
    public CommonItemAdapter(List<ObjectVideo> itemList, Context pContext, AddToWatchListListener
            pAddToWatchListListener, ScreenType pScreenType, int width, int height, String url, int pCatId, int pSubCatId, int pShowId, FragmentManager fm) {
        this.mContext = pContext;
        this.itemList = (ArrayList) itemList;
        this.mAddToWatchListListener = pAddToWatchListListener;
        this.mScreenType = pScreenType;
        repository = MainRepository.getInstance(mContext);
        sharedPrefMemory = new SharedPrefMemory(mContext);
        this.fragmentManager = fm;
        this.seasonUrl = url;
        this.catId = pCatId;
        this.subCatId = pSubCatId;
        this.showId = pShowId;
        // Passing this as the NetworkInterface routes request results back to getNetworkResponse
        // and getNetworkError.
        apiRequests = new APIRequests(pContext, this);
        Utilities.getGridStyle();

        try {
            // Either size being non-zero makes the caller's pair win outright: width 0 with height
            // 200 gives rowWidth 0 and rowHeight 200.
            if (width != 0 || height != 0) {

                rowWidth = width;
                rowHeight = height;

            } else {

                // A "flat-movie" grid uses the portrait sizes, anything else the landscape ones. A
                // configured value of zero or less falls back to a constant: ROWWIDTHPOTRAIT 0
                // gives rowWidth 110.
                if (GlobalObject.layout.getGridstyle().equalsIgnoreCase("flat-movie")) {
                    rowWidth = GlobalObject.ROWWIDTHPOTRAIT <= 0 ? 110 : GlobalObject.ROWWIDTHPOTRAIT;
                    rowHeight = GlobalObject.ROWHEIGHTPOTRAIT <= 0 ? 141 : GlobalObject.ROWHEIGHTPOTRAIT;
                } else {
                    rowWidth = GlobalObject.ROWWIDTHLANDSCAPE <= 0 ? 170 : GlobalObject.ROWWIDTHLANDSCAPE;
                    rowHeight = GlobalObject.ROWHEIGHTLANDSCAPE <= 0 ? 96 : GlobalObject.ROWHEIGHTLANDSCAPE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            // Reached when reading the layout or its grid style throws, for example when either is
            // null.
            rowWidth = 110;
            rowHeight = 140;
        }
        try {
            // Colors that fail validation, or that throw while parsing, become fully transparent,
            // so the card background shows nothing.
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
        // Screen types not listed here keep the default "Home" label.
        switch (mScreenType) {
            case TRENDINGFRAGMENT:
            case REMOVERECENTLYWATCHED:
                type = "Trending";
                break;
            case BROWSEFRAGMENTSHOW:
            case BROWSEFRAGMENTMOVIE:
                type = "Browse";
                break;
            case SHOWINFOFRAGMENT:
                type = "Show";
                break;
            case MOVIEINFOFRAGMENT:
                type = "Movie";
                break;
            case WATCHLISTSCREENSHOW:
            case WATCHLISTSCREENMOVIE:
                type = "Watchlist";
                break;
            default:
                break;
        }
    }

    @Override
    public ViewItem onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself. Inflating against
        // the parent still gives the root layout params, which setMargins and setThumbnailSize
        // change.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_category_rec_view, parent, false);
        return new ViewItem(view);
    }

    @Override
    public void onBindViewHolder(ViewItem holder, int position) {
        // Shimmer starts here and stops at the end of this same method, and ViewItem already hid
        // this layout. The visible loading effect comes from the ShimmerDrawable placeholder
        // below.
        holder.mShimmerFrameLayout.startShimmer();

        // Membership uses ObjectVideo equality. A blocked item gets an overlay whose shape follows
        // the card: 110x141 dp is taller than wide, so it gets block_portrait.
        if (GlobalObject.blockUnblockList.contains(itemList.get(position))) {
            holder.placeThumbnail.setVisibility(View.VISIBLE);

            if (rowHeight > rowWidth) {
                Glide.with(holder.itemView.getContext()).load(R.drawable.block_portrait).into(holder.placeThumbnail);
            } else {
                Glide.with(holder.itemView.getContext()).load(R.drawable.block_landscape).into(holder.placeThumbnail);
            }
        } else {
            // Holders are recycled, so the overlay must be hidden explicitly; otherwise a blocked
            // item's overlay would stay on a reused card.
            holder.placeThumbnail.setVisibility(View.GONE);
        }

        // Only these four screen types get the first-item margin treatment; cards on other screens
        // keep the margins they were inflated with.
        switch (mScreenType) {
            case MOVIEINFOFRAGMENT:
            case SHOWINFOFRAGMENT:
            case WATCHLISTSCREENSHOW:
            case BROWSEFRAGMENTSHOW:
                setMargins(holder, position);
                break;
            default:
                break;

        }

        // The remove icon appears only when the shared queue contains this item. A null or empty
        // queue always shows the add icon.
        if (GlobalObject.queueList != null && GlobalObject.queueList.size() > 0) {
            if (GlobalObject.queueList.contains(itemList.get(position))) {
                setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", holder.addToWatchListBtn);

            } else {
                setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", holder.addToWatchListBtn);
            }
        } else {
            setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", holder.addToWatchListBtn);
        }


        holder.favTitle.setText(itemList.get(position).title);
        holder.favTitle.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
        holder.favTitle.setTypeface(MainUtils.getSmallFontStyle(mContext));
        // Only the movie-info screen tags the image card. The root layout is tagged for every
        // screen further down.
        if (mScreenType.equals(ScreenType.MOVIEINFOFRAGMENT)) {
            holder.mItemsCardView.setTag(Integer.valueOf(position));
            holder.mItemsCardView.setTag(R.string.tag, itemList.get(position));
        }

        // A new shimmer is built for each bind and used only as the Glide placeholder while the
        // thumbnail loads.
        Shimmer shimmer = new Shimmer.AlphaHighlightBuilder()
                // The duration of shimmer, ms
                .setDuration(800)
                // The alpha value of shimmer starting point
                .setBaseAlpha((float) 0.7)
                // The alpha value of shimmer ending point
                .setHighlightAlpha((float) 0.2)
                // The direction of the shimmer gradient
                .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
                // Set to auto start
                .setAutoStart(true)
                .build();

        //Create the ShimmerDrawable
        ShimmerDrawable shimmerdrawable = new ShimmerDrawable();
        shimmerdrawable.setShimmer(shimmer);


        // Uses the same orientation test as the block overlay, so portrait-shaped cards get
        // portrait artwork.
        Glide.with(mContext).load((rowHeight > rowWidth) ? itemList.get(position).getHdImagePortrait() : itemList.get(position).getHdImageLandscape())
                .placeholder(shimmerdrawable).into(holder.favImage);

        // The listener keeps the position from bind time, and each lookup inside it calls
        // itemList.get(position) when the click happens.
        holder.addToWatchListBtn.setOnClickListener(view -> {
            try {
                // Playlist feed items cannot be queued; they get a toast and no change.
                if (!itemList.get(position).feedType.equalsIgnoreCase("playlist")) {
                    ObjectAnimator.ofFloat(holder.addToWatchListBtn, "rotation", 0f, 360f)
                            .setDuration(800)
                            .start();
                    // Removal order: persist through the repository, drop the item from the shared
                    // queue, reset the icon, clear it from shared preferences, then report the
                    // removal with the item's action key.
                    if (GlobalObject.queueList != null && GlobalObject.queueList.contains(itemList.get(position))) {
                        Snackbar snackbar = Snackbar.make(view, "Removed From Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor((mContext.getResources().getColor(R.color.snackbarBackground)));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(mContext.getResources().getColor(R.color.black));
                        snackbar.show();
                        repository.removeFromQueueList(itemList.get(position).getId(), itemList.get(position).feedType);
                        GlobalObject.queueList.remove(itemList.get(position));
                        holder.addToWatchListBtn.setImageDrawable(Utilities.getImageFromDrawable(mContext, "ic_add_to_watch_kindle"));
                        sharedPrefMemory.removeWatchListItem(itemList.get(position));
                        String actionkey= "";
                        // actionkey ends up as either an empty string or the item's own action
                        // key; the size check avoids an out-of-range get.
                        if (itemList.isEmpty()||position>itemList.size() - 1)
                        {
                            actionkey="";
                        }
                        else
                            if(itemList.get(position).getActionKey().isEmpty())
                            {
                                actionkey="";
                            }
                            else
                            {
                                actionkey= itemList.get(position).getActionKey();
                            }
                        MainUtils.removeFromWatchList(mContext, itemList.get(position).feedType,actionkey);
                        // The listener is told a change happened, with -1 passed as the index
                        // argument.
                        mAddToWatchListListener.onItemClick(true, -1);
                    } else if (GlobalObject.queueList != null && GlobalObject.queueList.contains(itemList.get(position))) {
                        mAddToWatchListListener.onItemClick(false, -1);
                        GlobalObject.queueList.remove(itemList.get(position));

                        Snackbar snackbar = Snackbar.make(view, "Removed From Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor((mContext.getResources().getColor(R.color.snackbarBackground)));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(mContext.getResources().getColor(R.color.black));
                        snackbar.show();

                        setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", holder.addToWatchListBtn);
                        repository.removeFromQueueList(itemList.get(position).getId(), itemList.get(position).feedType);
                        sharedPrefMemory.removeWatchListItem(itemList.get(position));

                        String actionkey1= "";
                            if(itemList.get(position).getActionKey().isEmpty())
                            {
                                actionkey1="";
                            }
                            else
                            {
                                actionkey1= itemList.get(position).getActionKey();
                            }
                        MainUtils.removeFromWatchList(mContext, itemList.get(position).feedType,actionkey1);

                    } else {
                        // The shared queue is created lazily on the first add, and new items go to
                        // index 0 so the most recent addition comes first.
                        if (GlobalObject.queueList == null) {
                            GlobalObject.queueList = new ArrayList<>();
                        }
                        GlobalObject.queueList.add(0, itemList.get(position));
                        Snackbar snackbar = Snackbar.make(view, "Added to Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor((mContext.getResources().getColor(R.color.snackbarBackground)));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(mContext.getResources().getColor(R.color.black));
                        snackbar.show();
                        setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", holder.addToWatchListBtn);
                        // Mirrors the removal path: repository, listener, then analytics with the
                        // action key.
                        repository.addToQueueList(itemList.get(position).getId(), itemList.get(position).feedType);
                        mAddToWatchListListener.onItemClick(true, -1);
                        String actionkey1= "";
                        if (itemList.isEmpty()||position>itemList.size() - 1)
                        {
                            actionkey1="";
                        }
                        else
                        if(itemList.get(position).getActionKey().isEmpty())
                        {
                            actionkey1="";
                        }
                        else
                        {
                            actionkey1= itemList.get(position).getActionKey();
                        }

                        MainUtils.addtoWatchList(mContext,itemList.get(position).feedType,actionkey1);
                    }
                }else {
                    Toast.makeText(mContext, "This Item cannot be added to watchlist", Toast.LENGTH_SHORT).show();

                }

            } catch (Exception e) {
                // Any failure in the toggle is only recorded, for example a null feedType throwing
                // on equalsIgnoreCase; the user sees no message.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        // Returning true consumes the long press even when the block feature is off, so no click
        // fires after it.
        holder.itemView.setOnLongClickListener(view -> {
            if (GlobalObject.enableBlockFeature) {
                BlockUnBlockBottomSheetDialog bottomSheetDialog = new BlockUnBlockBottomSheetDialog(itemList.get(position),type);
                bottomSheetDialog.show(fragmentManager, "");
            }
            return true;
        });
        // Tags the root layout with the position and the item.
        holder.relatedCardView.setTag(Integer.valueOf(position));
        holder.relatedCardView.setTag(R.string.tag, itemList.get(position));

        holder.itemView.setOnClickListener(v -> {

            // Blocked items only show a toast. Screen types without a case below do nothing on
            // tap.
            if (GlobalObject.blockUnblockList.contains(itemList.get(position))) {
                Toast.makeText(mContext, R.string.click_blocked_content, Toast.LENGTH_SHORT).show();
            } else {
                switch (mScreenType) {
                    case REMOVERECENTLYWATCHED:
                    case TRENDINGFRAGMENT:
                    case WATCHLISTSCREENMOVIE:
                        handleWatchListClick(position, v, mScreenType);
                        break;
                    case WATCHLISTSCREENSHOW:
                        handleWatchListClick(position, v, mScreenType
                        );
                        break;
                    case BROWSEFRAGMENTSHOW:
                        handleWatchListClick(position, v, mScreenType
                        );

                        break;
                    case BROWSEFRAGMENTMOVIE:
                        handleWatchListClick(position, v, mScreenType
                        );

                        break;
                    case SHOWINFOFRAGMENT:
                        handleShowInfoClick(position, v, holder);
                        break;
                    case MOVIEINFOFRAGMENT:
                        handleMovieInfoClick(position, v, holder);
                        break;
                }
            }

        });

        holder.mShimmerFrameLayout.stopShimmer();
    }

    /**
     * With showVideoInfo off, the player starts on this position over the whole itemList; the DTM
     * must be set on the companion before startActivity because the activity reads it from there.
     * With it on, the movie-info screen opens with a DTM built from the tagged item's index and
     * the item itself.
     */
    private void handleMovieInfoClick(int position, View clickedView, ViewItem holder) {
        String actionkey= itemList.get(position).getActionKey();
        EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("VideoClickedOnGridFromMovieDetail", null, false,actionkey);

        // Read from the clicked view's tag rather than from itemList, and used only for its index
        // in the else branch.
        final ObjectVideo selectedObject = (ObjectVideo) clickedView.getTag(R.string.tag);
        if (!GlobalObject.showVideoInfo) {
            DTM dtm = new DTM(position, 0, "", itemList);
            VideoPlayerActivity.Companion.setDtm(dtm);
            Intent intent = new Intent(mContext, VideoPlayerActivity.class);
            GlobalObject.PIPSTATUS = false;
            mContext.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            DTM dtm = new DTM(selectedObject.getIndex(), 0, "", true);
            bundle.putSerializable("selectedMovie", dtm);
            bundle.putSerializable("movieObject", itemList.get(position));
            Navigation.findNavController(clickedView).navigate(R.id.movieInfoFragment, bundle);
        }
    }

    /**
     * Three outcomes in order: a list-of-lists item opens the show-info screen; otherwise a
     * connected cast session gets a queue popup; otherwise the local player starts at this
     * position with the adapter's category ids and page.
     */
    private void handleShowInfoClick(int position, View clickedView, ViewItem holder) {
        String actionkey= itemList.get(position).getActionKey();
        EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("EpisodeClickedOnGridFromSubCategory", null, false,actionkey);
        boolean gpsDeviceConnection = false;
        CastSession mCastSession = null;

        // Any failure getting the cast context is swallowed, leaving gpsDeviceConnection false, so
        // the tap falls through to the local player.
        if (GlobalObject.isGooglePlayServiceInstalled) {
            try {
                CastContext mCastContext = CastContext.getSharedInstance(mContext);
                mCastSession = mCastContext.getSessionManager()
                        .getCurrentCastSession();
                if (mCastSession != null) {
                    gpsDeviceConnection = mCastSession.isConnected();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Upper-casing before equalsIgnoreCase adds nothing; the match is case-insensitive.
        // Integer.parseInt below needs a numeric id, and a NumberFormatException is not caught on
        // this click path.
        if (itemList.get(position).type.toUpperCase().equalsIgnoreCase("listoflist")) {
            Bundle bundle = new Bundle();
            bundle.putInt(mContext.getString(R.string.showId), Integer.parseInt(itemList.get(position).getId()));
            bundle.putString("url", itemList.get(position).getFeedUrl());
            bundle.putString(mContext.getResources().getString(R.string.tabTitle), "      " + itemList.get(position).getTitle());
            // Uses GlobalObject.mainSubcategory where the local-player DTM below uses this
            // adapter's subCatId.
            DTM dtm = new DTM(catId, GlobalObject.mainSubcategory, showId, position, pageNumber, seasonUrl);
            bundle.putSerializable("selectedShow", dtm);

            // Same key as the padded title above, so the bundle carries this unpadded title.
            bundle.putString(mContext.getResources().getString(R.string.tabTitle), itemList.get(position).getTitle());
            bundle.putSerializable("selectedMovie", itemList.get(position));

            Navigation.findNavController(clickedView).navigate(R.id.showInfoFragment, bundle);
        } else if (mCastSession != null && gpsDeviceConnection) {
            MediaInfo mediaInfo = MainUtils.buildMediaInfo(itemList, position);
            MainUtils.showQueuePopup(mContext, holder.itemView, mediaInfo);
        } else {
            DTM dtm = new DTM(catId, subCatId, showId, position, pageNumber, seasonUrl, itemList);
            VideoPlayerActivity.Companion.setDtm(dtm);
            Intent intent = new Intent(mContext, VideoPlayerActivity.class);
            GlobalObject.PIPSTATUS = false;
            mContext.startActivity(intent);
        }
    }

    /**
     * Builds a copy of itemList without list-of-lists entries, so the player gets only playable
     * items. The clicked position must then be remapped: for [A post, B listoflist, C post], a
     * click on C at position 2 becomes index 1 in [A, C].
     */
    private void handleWatchListClick(int position, View clickedView, ScreenType pScreenType) {
        ArrayList<ObjectVideo> listWithOutList = new ArrayList<>();
        List<ObjectVideo> listWithOutListDuplicate = new ArrayList<>();
        listWithOutList.clear();
        listWithOutList.addAll(itemList);
        // Both branches give the same filtered list; removeIf exists only from API 24, so older
        // devices filter by hand.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            listWithOutList.removeIf(objectVideo -> objectVideo.type.equalsIgnoreCase(mContext.getString(R.string.feedTypelistOfList)));
            Log.d("Size ", "" +  listWithOutList.size());
        } else {
            listWithOutListDuplicate.clear();
            for (int i = 0; i < listWithOutList.size(); i++) {
                if (!listWithOutList.get(i).getType().equalsIgnoreCase(mContext.getString(R.string.feedTypelistOfList))) {
                    listWithOutListDuplicate.add(listWithOutList.get(i));
                }
            }
            listWithOutList.clear();
            listWithOutList.addAll(listWithOutListDuplicate);
            Log.d("Size ",""+ listWithOutList.size());

        }
        // Types other than these three do nothing on tap.
        switch (itemList.get(position).type.toUpperCase()) {
            case "LISTOFLIST":
                Bundle bundle = new Bundle();
                bundle.putInt(mContext.getString(R.string.showId), Integer.parseInt(itemList.get(position).getId()));
                bundle.putString("url", itemList.get(position).getFeedUrl());
                bundle.putString(mContext.getResources().getString(R.string.tabTitle), "      " + itemList.get(position).getTitle());
                // Unlike the show-info path, category and subcategory are 0 and the show id comes
                // from the clicked item.
                DTM dtm = new DTM(0, 0, Integer.parseInt(itemList.get(position).getId()), position, pageNumber, itemList.get(position).getFeedUrl());
                bundle.putSerializable("selectedShow", dtm);
                bundle.putString(mContext.getResources().getString(R.string.tabTitle), itemList.get(position).getTitle());
                bundle.putSerializable("selectedMovie", itemList.get(position));
                // Only the recently-watched screen sends false; trending and browse screens send
                // true, as the watchlist screens do.
                if (pScreenType.equals(ScreenType.REMOVERECENTLYWATCHED)) {
                    bundle.putBoolean("fromWatchList", false);
                } else {
                    bundle.putBoolean("fromWatchList", true);
                }
                bundle.putBoolean("isFromCarousel", true);
                String actionkey= itemList.get(position).getActionKey();
                // Trending and the watchlist screens both fall through to the watchlist event
                // name.
                if (pScreenType.equals(ScreenType.BROWSEFRAGMENTSHOW)) {
                EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("ShowClickedOnGridFromSearch", null, false,actionkey);
                }
                else if (pScreenType.equals(ScreenType.REMOVERECENTLYWATCHED)) {
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("ShowClickedOnGridFromRemoveRecentlyWatchedScreen", null, false,actionkey);
                }
                else {
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("ShowClickedOnGridFromWatchlistScreen", null, false,actionkey);
                }
                Navigation.findNavController(clickedView).navigate(R.id.showInfoFragment, bundle);

                break;

            case "POST":
                // A POST item survives the filter, because only list-of-lists entries are removed,
                // so indexOf finds it by ObjectVideo equality.
                int pos = listWithOutList.indexOf(itemList.get(position));
                // The DTM takes its feed URL from the filtered list's matching element and plays
                // through the filtered list, starting at the remapped index.
                DTM dtm1 = new DTM(0, 0, 0, pos, 0, listWithOutList.get(listWithOutList.indexOf(itemList.get(position))).feedUrl, listWithOutList);
                VideoPlayerActivity.Companion.setDtm(dtm1);
                // The flag is set before the player activity is started.
                GlobalObject.isFromCarouselWatchListSearch = true;
                Intent intent = new Intent(mContext, VideoPlayerActivity.class);
                GlobalObject.PIPSTATUS = false;
                String actionkey1= itemList.get(position).getActionKey();

                if (pScreenType.equals(ScreenType.BROWSEFRAGMENTMOVIE)) {
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("VideoClickedOnGridFromSearch", null, false,actionkey1);
                }
                else if (pScreenType.equals(ScreenType.REMOVERECENTLYWATCHED)) {
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("VideoClickedOnGridFromRemoveRecentlyWatchedScreen", null, false,actionkey1);
                }
                else
                {
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("VideoClickedOnGridFromWatchlistScreen", null, false,actionkey1);
                }
                mContext.startActivity(intent);
                break;

            case "PLAYLIST":

                Bundle bundle1 = new Bundle();
                bundle1.putString("playListUrl", itemList.get(position).getFeedUrl());
                // The playlist screen always gets a landscape row style here, whatever this
                // adapter's card shape is.
                bundle1.putString("rowStyle", "landscape");
                if (pScreenType.equals(ScreenType.REMOVERECENTLYWATCHED)) {
                    bundle1.putBoolean("fromWatchList", false);
                } else {
                    bundle1.putBoolean("fromWatchList", true);
                }
                String actionkey2= itemList.get(position).getActionKey();
                if (pScreenType.equals(ScreenType.BROWSEFRAGMENTMOVIE) ||  pScreenType.equals(ScreenType.BROWSEFRAGMENTSHOW)){
                EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("PlayListClickedOnGridFromSearch", null, false,actionkey2);
                }
                else if (pScreenType.equals(ScreenType.REMOVERECENTLYWATCHED)) {
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("PlayListClickedOnGridFromRecentlyWatched", null, false,actionkey2);
            }
                else
                {
                    EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("PlayClickedOnGridFromWatchlistScreen", null, false,actionkey2);
                }
                // The bundle hands the playlist to the playlist screen.
                Navigation.findNavController(clickedView).navigate(R.id.playListFragment, bundle1);

                break;

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        return (itemList != null) ? itemList.size() : 0;
    }

    /**
     * Swaps in the caller's list reference and rebinds every row; nothing is diffed.
     */
    public void notifyDataSetHasChanged(ArrayList<ObjectVideo> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    @Override
    public void getNetworkResponse(String response, int requestType) {
        // Only paging responses are handled; any other request type is ignored and leaves
        // isMoreFetched unchanged.
        if (requestType == 101) {
            ArrayList<ObjectVideo> tempList = (new AppJsonParser()).parseVods(response);
            Set<ObjectVideo> movieData = new LinkedHashSet<>();
            if (tempList != null) {
                // Records the pre-merge size; the set pass below rebuilds the list in arrival
                // order (a HashSet put a season's episodes in id-hash order), and duplicates by
                // ObjectVideo equality are dropped.
                int ind = itemList.size();
                itemList.addAll(tempList);
                // The merge goes through the set so a page that overlaps earlier results does
                // not add the same item twice; the list is cleared and refilled from the set in
                // place, so callers holding this same ArrayList see the new contents.
                movieData.addAll(itemList);
                itemList.clear();
                itemList.addAll(movieData);
                // The items past the old size are the new ones.
                notifyItemRangeInserted(ind, itemList.size() - ind);
                isMoreFetched = true;
            }
            // A page of fewer than 20 items, or none, marks this seasonUrl as exhausted. A page of
            // 12 stores false, while a full page of 20 leaves the map untouched.
            if (tempList == null || tempList.size() < 20) {
                GlobalObject.hasMoreDataMap.put(seasonUrl, false);
                isMoreFetched = true;
            }
        }

    }

    @Override
    public void getNetworkError(VolleyError error, int requestType) {
        // Clears the flag on any failure so paging is not left marked in flight. pageNumber was
        // already advanced by fetchMore.
        isMoreFetched = true;
    }

    /**
     * Finds each view once and sizes the card, image, overlay and shimmer frame from the outer
     * adapter's row size. The constructor has set that size and the background color before any
     * holder exists.
     */
    class ViewItem extends RecyclerView.ViewHolder {
        ImageView favImage, placeThumbnail;
        CardView mItemsCardView;
        ConstraintLayout relatedCardView;
        TextView favTitle;
        FloatingActionButton addToWatchListBtn;
        ShimmerFrameLayout mShimmerFrameLayout;
        FrameLayout mCardFrameLayout;

        public ViewItem(View itemView) {
            super(itemView);
            favImage = itemView.findViewById(R.id.videoImg);
            placeThumbnail = itemView.findViewById(R.id.placimg);
            favTitle = itemView.findViewById(R.id.vodTitle);
            addToWatchListBtn = itemView.findViewById(R.id.floating_add_to_watchlist_btn);
            // Flattens the button so it sits on the card without a shadow.
            addToWatchListBtn.setCompatElevation(0);
            relatedCardView = itemView.findViewById(R.id.main_root_layout);
            mItemsCardView = itemView.findViewById(R.id.cv_vod_img);
            mCardFrameLayout = itemView.findViewById(R.id.mainFrameLayout);
            mShimmerFrameLayout = itemView.findViewById(R.id.mainshimmerlayout);
            mShimmerFrameLayout.setVisibility(View.GONE);
            // Layout params exist here because onCreateViewHolder inflates against the parent.
            setThumbnailSize(mCardFrameLayout);
            setThumbnailSize(favImage);
            setThumbnailSize(placeThumbnail);
            setThumbnailDesign(mCardFrameLayout, mItemsCardView);
            setThumbnailSize(mShimmerFrameLayout);
        }
    }

    /**
     * Reads three border settings from GlobalObject as strings. Each has its own fallback, so one
     * bad value does not reset the others: white border, curvature 35, weight 7.
     */
    private void setThumbnailDesign(FrameLayout frameLayout, CardView cardView) {
        int borderColor;
        float curvature;
        int borderweight;
        try {
            borderColor = Color.parseColor(GlobalObject.THUMBNAILBORDERCOLOR);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            borderColor = Color.parseColor("#FFFFFF");
        }

        try {
            curvature = Float.parseFloat(GlobalObject.THUMBNAILCURVATURE);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            curvature = 35;
        }

        try {
            borderweight = Integer.parseInt(GlobalObject.THUMBNAILBORDERWEIGHT);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            borderweight = 7;
        }
        CustomShapeDrawable shape = new CustomShapeDrawable(mContext, borderColor, curvature, borderweight);
        frameLayout.setBackground(shape);
        // The card radius reuses the curvature given to the border drawable, so the card corners
        // follow the border's rounding.
        cardView.setCardBackgroundColor(backgroundColor);
        cardView.setRadius(curvature);
    }


    /**
     * Adjusts the base dp size by the screen-size bucket, then converts it to pixels. A normal
     * screen (2) with 110x141 gives width 90 and height 136; an xlarge screen (4) with a landscape
     * 170x96 gives 200x116. An unknown bucket ignores the row size and uses 130x170.
     */
    private void setThumbnailSize(View view) {
        int width = rowWidth;
        int height = rowHeight;

        switch (GlobalObject.screenSize) {
            case 1://small display resolution
                height = rowHeight - 20 ;
                width = rowWidth - 25 ;
                break;
            case 2://normal display resolution
                Log.d("row", "" + rowHeight + rowWidth);
                height = rowHeight - 5 ;
                width = rowWidth - 20 ;
                break;
            case 3://large display resolution
                height = rowHeight + 40;
                width = rowWidth + 10;
                break;
            case 4://xlarge display resolution
                if (rowHeight > rowWidth) {
                    height = rowHeight + 70;
                    width = rowWidth + 60;
                } else {
                    height = rowHeight + 20;
                    width = rowWidth + 30;

                }
                break;
            default:
                height = 170;
                width = 130;
                break;
        }

        // Sets the width and height directly on the existing params; nothing here calls
        // setLayoutParams or requests a new layout.
        view.getLayoutParams().width = Utilities.dpToPixel(width);
        view.getLayoutParams().height = Utilities.dpToPixel(height);
    }

    /**
     * Loads the remote icon cropped to a circle. The named local drawable is the placeholder shown
     * while the URL loads.
     */
    private void setWatchListIcon(String imgResource, String pDrawable, FloatingActionButton imageView){
        Glide.with(mContext).load(imgResource).apply(RequestOptions.circleCropTransform())
                .placeholder(Utilities.getImageFromDrawable(mContext,pDrawable))
                .into(imageView);

    }

    /**
     * Only the first card gets the 24 left margin; the rest are set to 0 so recycled holders lose
     * it. These margins are raw pixels, not dp.
     */
    private void setMargins(ViewItem itemView, int pos) {
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (ViewGroup.MarginLayoutParams) itemView.itemView.getLayoutParams();
        if (pos == 0)
            marginLayoutParams.leftMargin = 24;
        else
            marginLayoutParams.leftMargin = 0;

        marginLayoutParams.rightMargin = 12;
        itemView.itemView.setLayoutParams(marginLayoutParams);
    }


    /**
     * Points the adapter at the caller's list so the merge in getNetworkResponse changes that same
     * list. streamUrl must already carry a query string, since parameters are appended with "&".
     * The first call sends start-index=1 and the next sends 2, whether or not the first succeeded.
     */
    public void fetchMore(String streamUrl, ArrayList<ObjectVideo> itemList, int position) {
        this.itemList = itemList;
        String completeFeedUrl = streamUrl + "&start-index=" + pageNumber + "&deviceId=" + GlobalObject.deviceId;
        apiRequests.callServer(completeFeedUrl, 101);
        Log.d("APIURLS", "Fetchmore Show Url: " + completeFeedUrl);
        EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("FetchMoreItemsOnGridOnShowDetailScreen", null, true,completeFeedUrl);
        EventTrackingManager.getEventTrackingManager(mContext).trackFirebaseClickEvent("recipeApiCall", null);
        pageNumber++;
    }

}
