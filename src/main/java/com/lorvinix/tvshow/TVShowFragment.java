/*
 * Shows the detail screen of a TV show: it reads the selected show and feed URL from the fragment
 * arguments, asks the activity-scoped TVShowViewModel for the show's seasons, and fills a header
 * and a vertical season list. onCreate must run before onCreateView, because it obtains the view
 * model, repository and preference store that loadData and the watchlist button use. onCreateView
 * parses the arguments, binds the header and starts loadData, whose observer fills
 * objectSubCategoriesList. playMovie and addRemoveMovie read that list, so they only show a
 * message until a non-empty season batch has arrived. State is shared through static fields in
 * GlobalObject, MovieFetcher and VideoPlayerActivity, and refresh(Bundle) reuses the same instance
 * for another show.
 */
package com.lorvinix.tvshow;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.future.kidcity.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.lorvinix.home.VerticalViewRecAdapter;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.showinfo.SeasonViewVerticalAdapter;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.MovieFetcher;
import com.jalnevia.filmrise.SharedPrefMemory;
import com.jalnevia.filmrise.databinding.ShowInfoFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as the detail page and also as the callback for season rows (AddToWatchListListener), so
 * row clicks come back to onItemClick.
 */
public class TVShowFragment extends Fragment implements CommonFragmentImp, AddToWatchListListener {

    private final String TAG = this.getClass().getSimpleName();
    private TVShowViewModel mViewModel;
    private TextView categoryTv;
    public ObjectVideo showObject;
    private FrameLayout frameLayout;
    private AppBarLayout appBarLayout;
    private ConstraintLayout loadingLayout, viewLayout;
    private ImageView filmriseLogo;
    private RecyclerView verticalRecView;
    private VerticalViewRecAdapter verticleViewRecAdapter;
    private ShowInfoFragmentBinding binding;
    private List<objectSubCategories> objectSubCategoriesList;
    private MainRepository mainRepository;
    private ConstraintLayout rootConstraint;
    /**
     * Created in initializeView; refresh and renderDataOnScreen clear it, so neither may run
     * before onCreateView.
     */
    private ArrayList<MutableLiveData<objectSubCategories>> subCategoriesArrayList;
    private int showId, categoryId;
    private SharedPrefMemory sharedPrefMemory;
    private String url;
    Toolbar toolbar;
    /**
     * Static, so the latest selection is visible across instances; playMovie reads its category,
     * subcategory and page number when it builds the player's DTM.
     */
    public static DTM dtmObject;
    private LottieAnimationView lottieAnimationView;
    private List<ObjectVideo> movieOnlyList = new ArrayList<>();

    public static TVShowFragment newInstance() {
        return new TVShowFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        binding = DataBindingUtil.inflate(inflater, R.layout.show_info_fragment, container, false);
        // Only tablets in landscape get the taller header and play-button heights here; portrait
        // keeps the layout's values, and later rotations are handled in onConfigurationChanged.
        if (MainUtils.isTablet(getContext())) {
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.vodLayout.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height);
                binding.btnPlayImg.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.img_btn_height);
            }
        }
        // Raised above overlapping siblings so the large play icon and its overlay are drawn on
        // top of the header image.
        binding.bigPlayIcon.bringToFront();
        binding.view.bringToFront();
        rootConstraint = binding.rootConstraint;
        // A DTM is expected under "selectedShow"; getPosition is called on it directly, so a
        // bundle without it throws here.
        if (getArguments() != null) {
            dtmObject = (DTM) getArguments().getSerializable("selectedShow");
            GlobalObject.tvShowPosition = dtmObject.getPosition();
            GlobalObject.mainCategory = dtmObject.getCategoryId();
            GlobalObject.mainSubcategory = dtmObject.getSubCatId();
            GlobalObject.isFromCarouselWatchListSearch = getArguments().getBoolean("isFromCarousel");
            showId = getArguments().getInt(getString(R.string.showId));
            url = getArguments().getString("url");
            // showObject is only replaced when a movie is supplied; otherwise it keeps its
            // previous value, which setRetainInstance lets outlive activity recreation.
            if (getArguments().get("selectedMovie") != null) {
                showObject = (ObjectVideo) getArguments().getSerializable("selectedMovie");
            }
            GlobalObject.isFromWatchList = getArguments().getBoolean("fromWatchList");
        }

        if (showObject != null) {
            if (getArguments() != null) {
                if (StringUtils.isEmpty(showObject.getId())) {
                    showId = 0;
                } else {
                    showId = Integer.parseInt(showObject.getId());
                }

                showId = getArguments().getInt(getString(R.string.showId));
                // The appended text begins with "&", so the feed URL is expected to already carry
                // a query string.
                url = showObject.getFeedUrl() + "&country=us";
                binding.setTitle(showObject.getTitle());
                binding.setImageUrl(showObject.getHdImageLandscape());
                binding.setDescription(showObject.getDescription());
            }

            // Follows membership in the shared queue, which viewing leaves as it is: a present
            // show's button reads "remove", an absent one's reads "add".
            if (GlobalObject.queueList != null && GlobalObject.queueList.contains(showObject)) {
                binding.favText.setText(getResources().getString(R.string.remove_from_playlist));
                binding.fav.setImageDrawable(Utilities.getImageFromDrawable(getContext(), "rmv_favorite"));
            } else {
                binding.favText.setText(getResources().getString(R.string.add_to_playlists));
                binding.fav.setImageDrawable(Utilities.getImageFromDrawable(getContext(), "add_fav"));
            }

            // The watchlist icon follows the same membership.
            if (GlobalObject.queueList != null && GlobalObject.queueList.contains(showObject)) {
                binding.favx.setImageDrawable(Utilities.getImageFromDrawable(getContext(), "remove_watchlist"));
            } else {
                binding.favx.setImageDrawable(Utilities.getImageFromDrawable(getContext(), "ic_add_to_watch_kindle"));
            }
        }

        // showObject may still be null here, in which case the layout gets a null movie.
        binding.setMovie(showObject);
        binding.backBtnInfo.bringToFront();
        // loadData only touches binding views directly, so it can start before initializeView sets
        // up the RecyclerView.
        loadData();
        initializeView();
        return binding.getRoot();
    }

    /**
     * Observes the season list for this URL and show id with the fragment as owner, so updates
     * stop when the fragment is destroyed; each non-empty emission recomputes the totals and
     * installs a new adapter.
     */
    private void loadData() {

        mViewModel.getShowsData(url, showId).observe(TVShowFragment.this, new Observer<List<MutableLiveData<objectSubCategories>>>() {
            @Override
            public void onChanged(List<MutableLiveData<objectSubCategories>> subCategories) {
                // An empty list is treated as "still loading": the animation shows and the content
                // is hidden until a later emission carries seasons.
                if (subCategories.size() == 0) {
                    // show progress
                    binding.loadingAnim.setVisibility(View.VISIBLE);
                    binding.nestedParentView.setVisibility(View.GONE);
                } else {

                    binding.loadingAnim.setVisibility(View.GONE);
                    binding.nestedParentView.setVisibility(View.VISIBLE);
                    objectSubCategoriesList = mutableLiveDataToNonMutable(subCategories);
                    Log.d("sizeoflist", objectSubCategoriesList.size() + "");
                    if (objectSubCategoriesList.size() > 0) {
                        int totalVideos = 0;
                        long runtime = 0;
                        String watchTime = "";
                        // Sums video counts and runtimes over all seasons with a non-null,
                        // non-empty list; e.g. seasons with runtimes {"600",""} and {"1200"} give
                        // totalVideos 3 and runtime 1800.
                        for (int i = 0; i < objectSubCategoriesList.size(); i++) {
                            if (objectSubCategoriesList.get(i).getObjectVideoLis() != null && objectSubCategoriesList.get(i).getObjectVideoLis().size() > 0) {
                                totalVideos += objectSubCategoriesList.get(i).getObjectVideoLis().size();
                                for (int j = 0; j < objectSubCategoriesList.get(i).getObjectVideoLis().size(); j++) {
                                    // Empty runtime strings are skipped; any other non-numeric
                                    // value makes Long.parseLong throw NumberFormatException.
                                    if (!objectSubCategoriesList.get(i).getObjectVideoLis().get(j).getRuntime().equalsIgnoreCase("")) {
                                        runtime += Long.parseLong(objectSubCategoriesList.get(i).getObjectVideoLis().get(j).getRuntime());
                                    }
                                }
                                // Recomputed from the running total after each non-empty season,
                                // so the last non-empty season leaves the grand total in
                                // watchTime.
                                watchTime = MainUtils.getTimeInterval(String.valueOf(runtime));
                            }
                        }
                        // E.g. "3 videos / " followed by MainUtils.getTimeInterval("1800"); if no
                        // season has videos this reads "0 videos / " with an empty time.
                        binding.vidCountWatchTime.setText(totalVideos + " videos / " + watchTime);
                        // The fragment is passed as the row callback so that watchlist clicks
                        // inside a season reach onItemClick.
                        SeasonViewVerticalAdapter seasonViewVerticalAdapter = new SeasonViewVerticalAdapter(subCategories, getContext(), mViewModel, TVShowFragment.this, showId, dtmObject.getCategoryId(), 0, 0, getActivity().getSupportFragmentManager());
                        binding.seasonRvVertical.setAdapter(seasonViewVerticalAdapter);
                    }

                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives activity recreation, so fields such as showObject, url and showId
        // persist across rotations.
        setRetainInstance(true);
        mainRepository = MainRepository.getInstance(getContext());
        sharedPrefMemory = new SharedPrefMemory(getContext());
        // Scoped to the activity, so the same TVShowViewModel is shared with other fragments of
        // that activity; it must be set before onCreateView calls loadData.
        mViewModel = ViewModelProviders.of(getActivity()).get(TVShowViewModel.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Undoes the dimming that onItemClick applies, but only once the view model reports the
        // add as true.
        mainRepository.getIsQueueItemAdded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAdded) {
                if (isAdded) {
                    if (verticalRecView != null && lottieAnimationView != null) {
                        verticalRecView.setAlpha(1.0f);
                        lottieAnimationView.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Unlike the add observer, this restores the list whatever value arrives.
        mainRepository.getIsQueueItemRemoved().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRemoved) {
                if (verticalRecView != null && lottieAnimationView != null) {
                    verticalRecView.setAlpha(1.0f);
                    lottieAnimationView.setVisibility(View.GONE);
                }
            }
        });


    }


    /**
     * Observes a list of per-season LiveData: the outer emission replaces the adapter data and
     * publishes season data on MovieFetcher, then each season is observed separately so it updates
     * only its own row.
     */
    private void loadGrid() {

        mViewModel.getShowsData(url, showId).observe(this, new Observer<List<MutableLiveData<objectSubCategories>>>() {
            @Override
            public void onChanged(List<MutableLiveData<objectSubCategories>> subCategories) {
                if (subCategories != null) {
                    renderDataOnScreen(subCategories);
                    MovieFetcher.tvSeasons = subCategories.size();
                    MovieFetcher.tvSeasonsList = mutableLiveDataToNonMutable(subCategories);
                    if (subCategories.size() > 0) {
                        for (int i = 0; i < subCategories.size(); i++) {
                            // Copied to a local so each anonymous observer captures its own row
                            // index.
                            int index = i;
                            subCategories.get(i).observe(TVShowFragment.this, new Observer<objectSubCategories>() {
                                @Override
                                public void onChanged(objectSubCategories subCategories) {
                                    if (subCategories.getObjectVideoLis() != null) {
                                        verticleViewRecAdapter.notifyItemChanges(index, subCategories);
                                        System.out.println("XX_____size----" + subCategories.getObjectVideoLis().size());
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces the contents in place rather than the reference, so an adapter holding this same
     * list sees the new items after notifyDataSetChanged.
     */
    private void renderDataOnScreen(List<MutableLiveData<objectSubCategories>> subCategories) {
        subCategoriesArrayList.clear();
        subCategoriesArrayList.addAll(subCategories);
        verticleViewRecAdapter.notifyDataSetChanged();
        if (subCategories.size() > 0) {
            binding.loadingAnim.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a snapshot of each LiveData's current value; an element is null if its LiveData has no
     * value yet, and an empty input returns null rather than an empty list.
     */
    public ArrayList<objectSubCategories> mutableLiveDataToNonMutable(List<MutableLiveData<objectSubCategories>> values) {
        if (values.size() > 0) {
            ArrayList<objectSubCategories> getValuesList = new ArrayList<>();
            for (int i = 0; i < values.size(); i++) {
                getValuesList.add(values.get(i).getValue());
            }
            return getValuesList;
        } else {
            return null;
        }
    }

    /**
     * Sets up the season list as a fixed-size vertical list and creates the backing list that
     * refresh and renderDataOnScreen clear.
     */
    private void initializeView() {

        verticalRecView = binding.seasonRvVertical;
        lottieAnimationView = binding.loadingAnim;
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());

        verticalRecView.setHasFixedSize(true);
        verticalRecView.setLayoutManager(layoutManager);
        subCategoriesArrayList = new ArrayList<>();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the page marks that no show is displayed and drops the carousel/watchlist/search
        // origin flag; refresh sets isShow back to true.
        if (hidden) {
            GlobalObject.isShow = false;
            if (GlobalObject.isFromCarouselWatchListSearch) {
                GlobalObject.isFromCarouselWatchListSearch = false;
            }
        }
    }

    @Override
    public void notifiedChanged() {
    }

    @Override
    public void loadCarousel() {
    }

    @Override
    public void closeSearch() {

    }

    @Override
    public void resetSearchText() {
    }

    /**
     * Loads a different show into this existing instance, parsing the bundle the same way as
     * onCreateView, but the URL comes only from the "url" argument with no country suffix.
     */
    @Override
    public void refresh(Bundle bundle) {
        com.google.android.exoplayer2.util.Log.d("called", "calledtvvv");
        setArguments(bundle);
        if (getArguments() != null) {
            dtmObject = (DTM) getArguments().getSerializable("selectedShow");
            GlobalObject.tvShowPosition = dtmObject.getPosition();
            GlobalObject.mainCategory = dtmObject.getCategoryId();
            GlobalObject.mainSubcategory = dtmObject.getSubCatId();
            GlobalObject.isFromCarouselWatchListSearch = getArguments().getBoolean("isFromCarousel");
            showId = getArguments().getInt(getString(R.string.showId));
            url = getArguments().getString("url");
            if (getArguments().get("selectedMovie") != null) {
                showObject = (ObjectVideo) getArguments().getSerializable("selectedMovie");
            }
            GlobalObject.isFromWatchList = getArguments().getBoolean("fromWatchList");
        }
        // Must follow onCreateView, since subCategoriesArrayList and binding are created there.
        GlobalObject.isShow = true;
        subCategoriesArrayList.clear();
        if (GlobalObject.queueList != null && GlobalObject.queueList.contains(showObject)) {
            binding.favx.setImageDrawable(Utilities.getImageFromDrawable(getContext(), "remove_watchlist"));
        } else {
            binding.favx.setImageDrawable(Utilities.getImageFromDrawable(getContext(), "ic_add_to_watch_kindle"));
        }
        binding.setMovie(showObject);
        binding.backBtnInfo.bringToFront();
        // showObject is dereferenced without a check, so this bundle or an earlier one must have
        // supplied "selectedMovie".
        binding.setTitle(showObject.getTitle());
        binding.setImageUrl(showObject.getHdImageLandscape());
        binding.setDescription(showObject.getDescription());
        loadData();
        // Back clicks are reported to the shared view model instead of being handled here, so the
        // activity's observers decide what back means.
        binding.backBtnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewModel.backClicked(true);
            }
        });
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onItemClick(boolean isPlaylist, int position) {
        // Dims the list to 20% opacity and shows the animation while a row's watchlist request
        // runs; the queue observers in onActivityCreated restore it.
        verticalRecView.setAlpha(0.2f);
        lottieAnimationView.setVisibility(View.VISIBLE);
    }

    public void shareApp() {
    }

    /**
     * Only the first season's videos are played; without a non-empty first season a "no content"
     * message is shown instead.
     */
    public void playMovie() {
        if (objectSubCategoriesList != null && objectSubCategoriesList.size() != 0 && objectSubCategoriesList.get(0).getObjectVideoLis() != null && objectSubCategoriesList.get(0).getObjectVideoLis().size() != 0) {
            boolean isCast;
            // The cast session is queried only when Play Services is flagged as present on a
            // non-TV device and this is not a car; otherwise casting is treated as off.
            if (GlobalObject.isGooglePlayServiceInstalledandNotTV && !Utilities.isCar(getContext())) {
                CastContext mCastContext = CastContext.getSharedInstance(getContext());
                CastSession castSession = mCastContext.getSessionManager().getCurrentCastSession();
                isCast = castSession != null && castSession.isConnected();
            } else {
                isCast = false;
            }
            if (isCast) {
                // When casting, media info starts at index 0 of the first season and is offered
                // through the queue popup instead of opening the local player.
                MediaInfo mediaInfo = MainUtils.buildMediaInfo((ArrayList<ObjectVideo>) objectSubCategoriesList.get(0).getObjectVideoLis(), 0);
                MainUtils.showQueuePopup(getContext(), binding.getRoot(), mediaInfo);
            } else {
                // The player receives its data through a static DTM set before the activity
                // starts, starting at index 0 of the first season with this show's id and URL.
                DTM dtm = new DTM(dtmObject.getCategoryId(), dtmObject.getSubCatId(), showId, 0, dtmObject.getPageNumber(), url, (ArrayList<ObjectVideo>) objectSubCategoriesList.get(0).getObjectVideoLis());
                VideoPlayerActivity.Companion.setDtm(dtm);
                Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                getContext().startActivity(intent);
            }
        } else {
            Utilities.showMsg("No videos found.", (String) getText(R.string.no_content), getContext(), getActivity(), false);
        }

    }

    /**
     * Replaced by broadCastAddToWatchStatus before each broadcast, so the default only survives
     * until the first watchlist change.
     */
    String classTag = "_";

    public String getClassTag() {
        return classTag;
    }

    public void setClassTag(String classTag) {
        this.classTag = classTag;
    }

    /**
     * Sends a local "statusChange" broadcast with the video id, status and class tag; callers pass
     * the current time as the tag, so each broadcast carries a distinct value.
     */
    private void broadCastAddToWatchStatus(String videoID, String status, String classTag) {
        setClassTag(classTag);
        Intent intent = new Intent("statusChange");
        intent.putExtra("id", videoID);
        intent.putExtra("status", status);
        intent.putExtra("classTag", getClassTag());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }


    /**
     * Adds or removes the show from the watchlist depending on whether showObject is already in
     * GlobalObject.queueList, swapping the button for a progress bar until the repository calls
     * back.
     */
    public void addRemoveMovie(View v) {
        if (objectSubCategoriesList != null && objectSubCategoriesList.size() != 0 && objectSubCategoriesList.get(0).getObjectVideoLis() != null && objectSubCategoriesList.get(0).getObjectVideoLis().size() != 0) {
            // If the first video of the first season has feed type "playlist" (any case), the
            // action is refused with a toast and nothing is sent.
            if (objectSubCategoriesList.get(0).getObjectVideoLis().get(0).feedType.equalsIgnoreCase("playlist")) {
                Toast.makeText(getContext(), "This Item cannot be added to watchlist", Toast.LENGTH_SHORT).show();
                return;
            }
            final ImageView favoriteView = binding.favx;
            // The first video and position 0 are stored on the button as tags alongside the
            // in-progress marker set below.
            favoriteView.setTag(objectSubCategoriesList.get(0).getObjectVideoLis().get(0));
            favoriteView.setTag(R.string.tab_position, 0);
            // Membership is judged on showObject itself, not on the first video whose tag was just
            // set.
            boolean inList = GlobalObject.queueList != null && GlobalObject.queueList.contains(showObject);

            // Tag value 1 marks a request in flight; the callback sets it to 2 when the request
            // finishes.
            favoriteView.setTag(R.string.progreessing_tag, 1);
            favoriteView.setVisibility(View.GONE);
            binding.miniProgressBar.setVisibility(View.VISIBLE);
            MainRepository.WatchListCallInterface watchListCallInterface = new MainRepository.WatchListCallInterface() {
                @Override
                public void onFinished(final View mView, boolean inList, final ObjectVideo localMovie, boolean isSuccess) {
                    binding.favx.setVisibility(View.VISIBLE);
                    binding.favx.setTag(R.string.progreessing_tag, 2);
                    binding.miniProgressBar.setVisibility(View.GONE);
                    // With success and inList true the show is dropped from preferences and the
                    // shared queue, a "removed" snackbar and broadcast go out, and the icon
                    // returns to "add".
                    if (inList && isSuccess) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.favx, "rotation", 0f, 360f);
                        animator.setDuration(800);
                        animator.start();
                        sharedPrefMemory.removeWatchListItem(localMovie);
                        GlobalObject.queueList.remove(localMovie);
                        Snackbar snackbar = Snackbar.make(v, "Removed From Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getContext().getResources().getColor(R.color.snackbarBackground));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(getContext().getResources().getColor(R.color.black));
                        snackbar.show();
                        broadCastAddToWatchStatus(localMovie.getId(), "remove", String.valueOf(System.currentTimeMillis()));
                        binding.favx.setImageDrawable(Utilities.getImageFromDrawable(getContext(), "ic_add_to_watch_kindle"));
                        String actionKey = "";
                        // getActionKey is expected to be non-null, since isEmpty is called on it;
                        // an empty key is tracked as "".
                        if (!localMovie.getActionKey().isEmpty()) {
                            actionKey = localMovie.getActionKey();
                        }
                        EventTrackingManager.getEventTrackingManager(getContext()).trackClickedItem("removeFromwatchlist", null, false, actionKey);
                    } else if (!inList && isSuccess) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.favx, "rotation", 0f, 360f);
                        animator.setDuration(800);
                        animator.start();
                        if (GlobalObject.queueList == null) {
                            GlobalObject.queueList = new ArrayList<>();
                        }
                        sharedPrefMemory.addWatchListItem(localMovie);
                        GlobalObject.queueList.add(0, localMovie);
                        Snackbar snackbar = Snackbar.make(v, "Added to Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getContext().getResources().getColor(R.color.snackbarBackground));
                        TextView textView = sbView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(getContext().getResources().getColor(R.color.black));
                        snackbar.show();
                        broadCastAddToWatchStatus(localMovie.getId(), "ADD", String.valueOf(System.currentTimeMillis()));
                        String actionKey = "";
                        if (!localMovie.getActionKey().isEmpty()) {
                            actionKey = localMovie.getActionKey();
                        }
                        EventTrackingManager.getEventTrackingManager(getContext()).trackClickedItem("addedtowatchlist", null, false, actionKey);
                        binding.favx.setImageDrawable(Utilities.getImageFromDrawable(getContext(), "remove_watchlist"));
                    }
                }
            };
            // The in-list state chosen above also picks which repository call runs and is passed
            // through so the callback receives it.
            if (inList) {
                mainRepository.removeFromQueueList(showObject.getId(), showObject.feedType, watchListCallInterface, showObject, v, inList);
            } else {
                mainRepository.addToQueueList(showObject.getId(), showObject.feedType, watchListCallInterface, showObject, v, inList);
            }
        } else {
            Utilities.showMsg("No videos found ,", "You cannot add videos from empty category", getContext(), getActivity(), false);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Returns early only when both are null; if just one is null, the lines below still run.
        if (binding == null && showObject == null) {
            return;
        }
        if (binding != null && showObject != null)
            binding.setImageUrl(showObject.getHdImageLandscape());

        if (MainUtils.isTablet(getContext()) && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.vodLayout.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height);
            binding.btnPlayImg.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.img_btn_height);
        } else if (MainUtils.isTablet(getContext()) && newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.vodLayout.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height_in_portrait);
            binding.btnPlayImg.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.normal_btn_height);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        com.google.android.exoplayer2.util.Log.d("fixedd", "onbackcalled");
    }
}
