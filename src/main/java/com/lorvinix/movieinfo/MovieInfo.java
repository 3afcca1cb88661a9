/*
 * Shows a detail screen for one video and lets the user play, share, and add or remove it from
 * favourites or the watchlist. onCreateView reads the movie, its DTM and row sizes from the
 * fragment arguments, binds the movie to the layout and styles the text from GlobalObject.layout.
 * It then fills a horizontal row with every other video from the static movieList. The static
 * movieList and selectedMovieList are shared across instances, and playMovie reads them again to
 * feed either a Cast queue popup or the video player. Favourite and watchlist state live in
 * GlobalObject lists. addRemoveMovie changes those lists, and the label and icon are re-derived
 * from them in onCreateView, onResume, notifiedChanged and the watchlist callback.
 */
package com.lorvinix.movieinfo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meldeto.CommonItemAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.future.kidcity.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.home.DashboardActivity;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.showinfo.ShowInfoViewModel;
import com.lorvinix.splash.SplashActivity;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.PlayButtonBackground;
import com.lorvinix.utility.ScreenType;
import com.lorvinix.utility.Utilities;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.ShareAppManager;
import com.jalnevia.filmrise.SharedPrefMemory;
import com.jalnevia.filmrise.databinding.FragmentMovieInfoBinding;

import java.util.ArrayList;
import java.util.List;

public class MovieInfo extends Fragment implements CommonFragmentImp, AddToWatchListListener {

        private final String TAG = this.getClass().getSimpleName();

        /**
         * Set in onCreateView. Every method that touches views, including onResume,
         * notifiedChanged and onConfigurationChanged, reads it without creating it.
         */
        private FragmentMovieInfoBinding binding;
        private ShowInfoViewModel showInfoViewModel;
        private Context mContext;
        /**
         * The video shown. It comes from the "movieObject" argument, or else from movieList at
         * selectedDTM's position. Membership checks against queueList and favoriteList use it
         * through contains, so they depend on ObjectVideo equality.
         */
        private ObjectVideo movieObject;
        /**
         * Comes from the "selectedMovie" argument. Its position indexes movieList, and its
         * isShowRelatedVideo flag decides whether the related row is shown.
         */
        DTM selectedDTM;
        /**
         * Static copy of the DTM, so it outlives this instance. playMovie copies category,
         * subcategory, show, position, page and url from it into the player's DTM.
         */
        public static DTM selectedMovieList;

        /**
         * Shared static list. The movie is looked up in it by position, the related row is copied
         * from it, and playMovie casts it to ArrayList, so it must hold an ArrayList when
         * playMovie runs.
         */
        public static List<ObjectVideo> movieList = new ArrayList<>();
        /**
         * Cleared and refilled from movieList whenever the view is created, so recreating the view
         * does not stack duplicate entries.
         */
        private List<ObjectVideo> relatedVideoList = new ArrayList<>();

        boolean isHideRelatedVideos = false;
        /**
         * Compared case-insensitively with the general string resource in playMovie. It stays ""
         * when there are no arguments, but getString can leave it null when the key is missing.
         */
        private String rowType = "";
        /**
         * Passed to the related-row adapter. Bundle.getInt gives 0 when the key is absent.
         */
        private int rowHeight = 0;
        private int rowWidth = 0;
        /**
         * Kept so notifiedChanged can refresh the related row. It is null when the row was never
         * built.
         */
        CommonItemAdapter adapter;
        SharedPrefMemory sharedPrefMemory;

        MainRepository mainRepository;

        /**
         * Gets the repository singleton and the ShowInfoViewModel scoped to the activity, so
         * backClicked reaches the model shared by the activity's fragments rather than one owned
         * by this fragment.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                mainRepository = MainRepository.getInstance(getContext());
                showInfoViewModel = ViewModelProviders.of(getActivity()).get(ShowInfoViewModel.class);
        }


        /**
         * Steps run in order: inflate and adjust the layout, read the arguments, resolve the
         * movie, bind it, style the text, set the label, then build the related row. The view is
         * returned even if resolving the movie failed.
         */
        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

                binding = DataBindingUtil.inflate(inflater, R.layout.fragment_movie_info, container, false);

                if (Integer.parseInt("1001")==1027){
                        binding.sharex.setVisibility(View.GONE);
                }

                // Raises the back button and big play icon above later-drawn siblings in their
                // parent, so overlapping views do not cover them.
                binding.backBtnInfo.bringToFront();
                binding.bigPlayIcon.bringToFront();
                // Removes the watchlist button's shadow.
                binding.favx.setCompatElevation(0);
                sharedPrefMemory=new SharedPrefMemory(getContext());
                View view = binding.getRoot();


                // mContext is set in onAttach, which runs before onCreateView, so it is non-null
                // here.
                if (MainUtils.isTablet(mContext) && getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        // Only tablets in landscape get the larger heights at creation; phones and
                        // portrait keep the layout's default sizes.
                        binding.vodLayout.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height);
                        binding.btnPlayImg.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.img_btn_height);
                }

                // rowHeight and rowWidth are read again before the movie arguments, independently
                // of the block further down.
                if (getArguments() != null) {
                        rowType = getArguments().getString("rowType");
                        rowHeight = getArguments().getInt("rowHeight");
                        rowWidth = getArguments().getInt("rowWidth");
                }

                // The mobile background is loaded first. onConfigurationChanged swaps it for the
                // landscape image only when rotation is handled later without recreation.
                Glide.with(requireContext())
                        .load(GlobalObject.MOBILEBACKGROUNDIMAGE)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(binding.imgBackground);

                // Color.parseColor throws on a malformed string. The error is recorded and the
                // root keeps its layout background.
                try {
                        if (MainUtils.isColorValid(GlobalObject.MENUBACKGROUNDCOLOR)) {
                                binding.rootCoordinate.setBackgroundColor(Color.parseColor(GlobalObject.MENUBACKGROUNDCOLOR));
                        }
                } catch (Exception exception) {
                        exception.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(exception);
                }

                if (getArguments() != null) {
                        if (getArguments().get("selectedMovie") != null) {
                                selectedDTM = (DTM) getArguments().getSerializable("selectedMovie");
                                // Published to the static field that playMovie and the log line
                                // below read.
                                selectedMovieList = selectedDTM;
                        }

                        if (getArguments().get("movieObject") != null) {
                                movieObject = (ObjectVideo) getArguments().getSerializable("movieObject");
                        }
                }

                try {
                        // A null list opens the dashboard and finishes the host activity.
                        if (movieList ==null){
                                startActivity(new Intent(getContext(), DashboardActivity.class));
                                requireActivity().finish();
                        }
                        // With a DTM, an empty list or a position past the end only shows a toast
                        // and navigates away. Execution still continues, so movieList.get below
                        // throws unless movieObject came from the arguments.
                        if (selectedDTM != null && (movieList.size() <= 0 || selectedDTM.getPosition() >= movieList.size())) {
                                Toast.makeText(getContext(), "Something is  went wrong", Toast.LENGTH_SHORT).show();
                                if (showInfoViewModel != null) {
                                        showInfoViewModel.backClicked(true);
                                } else {
                                        Intent intent = new Intent(mContext, SplashActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        mContext.startActivity(intent);
                                }
                        }

                        // Without a movie in the arguments, take it from the list at the selected position
                        if (movieObject == null) {
                                // If neither argument was given, selectedDTM is null here and the
                                // resulting exception falls to the catch below, which opens the
                                // dashboard.
                                movieObject = movieList.get(selectedDTM.getPosition());
                        }

                        // The name is inverted: the value comes from isShowRelatedVideo, but a
                        // true value hides the related row. A movie passed without a DTM keeps it.
                        isHideRelatedVideos = selectedDTM != null && selectedDTM.isShowRelatedVideo();
                        // Binds the movie for the layout's data expressions and exposes this
                        // fragment to the layout as movieInfoObj.
                        binding.setMovie(movieObject);
                        binding.setMovieInfoObj(this);

                        // Movies in the general category get no watchlist button.
                        if (MainUtils.isGeneralCategory(movieObject)) {
                                binding.favx.setVisibility(View.GONE);
                        }

                        // The icon shows the current membership. A missing queueList counts as not
                        // queued.
                        if (GlobalObject.queueList != null && GlobalObject.queueList.contains(movieObject)) {
                                setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", binding.favx);
                        } else {
                                setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", binding.favx);
                        }

                } catch (Exception exception) {
                        // Any failure while resolving or binding the movie is recorded and opens
                        // the dashboard. The rest of onCreateView still runs.
                        FirebaseCrashlytics.getInstance().recordException(exception);
                        startActivity(new Intent(getContext(), DashboardActivity.class));
                }


                // Runs even when the try block above failed. If selectedDTM was never set,
                // selectedMovieList may be null or left over from an earlier screen; the log line
                // below reads it only when it is set.
                changeTextStyle();

                if (selectedMovieList != null)
                        Log.d("dtmdetailset",  "catId : " + selectedMovieList.getCategoryId() + " subCatId : " + selectedMovieList.getSubCatId() + " showId : " + selectedMovieList.getShowId());
                // When login is enabled this also creates an empty favoriteList if none exists,
                // which addRemoveMovie later relies on.
                setFavPlayListText();

                binding.backBtnInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Back is reported through the shared view model rather than by
                                // popping the fragment here.
                                showInfoViewModel.backClicked(true);
                        }
                });

                if (!isHideRelatedVideos && movieList != null) {
                        binding.relatedVideosRv.setVisibility(View.VISIBLE);
                        binding.relatedVideosLabel.setVisibility(View.VISIBLE);
                        // Clearing first keeps the copy equal to movieList on each view creation.
                        if (relatedVideoList.size() > 0) {
                                relatedVideoList.clear();
                        }

                        // Related videos are the whole list without the current movie
                        relatedVideoList.addAll(movieList);

                        // Lays the related videos out in one horizontal row.
                        binding.relatedVideosRv.setHasFixedSize(true);
                        binding.relatedVideosRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                        ArrayList<ObjectVideo> movieListNew = new ArrayList<>();
                        movieListNew.addAll(relatedVideoList);

                        // remove drops the first element equal to the movie. For example, [A, B,
                        // C] showing B becomes [A, C]; a list holding only B becomes empty and the
                        // row is hidden.
                        movieListNew.remove(movieObject);

                        if (movieListNew.size() > 0) {
                                // This fragment is passed as the adapter's listener, and the row
                                // sizes from the arguments size the items.
                                adapter = new CommonItemAdapter(movieListNew, getContext(), this, ScreenType.MOVIEINFOFRAGMENT, rowWidth, rowHeight, "", 0, 0, 0, getActivity().getSupportFragmentManager());
                                binding.relatedVideosRv.setAdapter(adapter);
                        } else {
                                binding.relatedVideosRv.setVisibility(View.GONE);
                                binding.relatedVideosLabel.setVisibility(View.GONE);
                        }
                }

                return view;
        }

        /**
         * Applies the primary colour and fonts from the global layout theme, and the focus colour
         * to the play button background. Any exception, such as a null theme, a bad colour or a
         * non-numeric THUMBNAILCURVATURE, stops the remaining steps. Steps already done stay
         * applied.
         */
        private void changeTextStyle() {
                try {
                        int primary = MainUtils.getParseColor(GlobalObject.layout.textColorPrimary());
                        int focus = MainUtils.getParseColor(GlobalObject.layout.getTextfocuscolor());

                        binding.movieInfo.setTextColor(primary);
                        binding.favText.setTextColor(primary);
                        binding.shareText.setTextColor(primary);
                        binding.movieInfoTitle.setTextColor(primary);
                        binding.ageRating.setTextColor(primary);
                        binding.seasonsCount.setTextColor(primary);
                        binding.year.setTextColor(primary);
                        binding.movieDesc.setTextColor(primary);
                        binding.directorView.setTextColor(primary);
                        binding.directorDescView.setTextColor(primary);
                        binding.castView.setTextColor(primary);
                        binding.castViewDesc.setTextColor(primary);
                        binding.relatedVideosLabel.setTextColor(primary);

                        // Float.parseFloat throws NumberFormatException on a non-numeric
                        // curvature, which skips the font steps below.
                        PlayButtonBackground playButtonBackground = new PlayButtonBackground(getContext(), focus, focus, 3.0f, Float.parseFloat(GlobalObject.THUMBNAILCURVATURE));
                        LayerDrawable layerDrawable = playButtonBackground.getLayerDrawable();
                        binding.moviePlayButton.setBackground(layerDrawable);

                        // The larger style is used for titles and headers, the small style for
                        // details and button captions.
                        Typeface fontStyle = MainUtils.getFontStyle(getContext());
                        Typeface smallFontStyle = MainUtils.getSmallFontStyle(getContext());

                        // Set font style
                        binding.movieInfo.setTypeface(fontStyle);
                        binding.favText.setTypeface(smallFontStyle);
                        binding.shareText.setTypeface(smallFontStyle);
                        binding.movieInfoTitle.setTypeface(fontStyle);
                        binding.ageRating.setTypeface(smallFontStyle);
                        binding.seasonsCount.setTypeface(smallFontStyle);
                        binding.year.setTypeface(smallFontStyle);
                        binding.movieDesc.setTypeface(smallFontStyle);
                        binding.directorView.setTypeface(fontStyle);
                        binding.directorDescView.setTypeface(smallFontStyle);
                        binding.castView.setTypeface(fontStyle);
                        binding.castViewDesc.setTypeface(smallFontStyle);
                } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlytics.getInstance().recordException(e);
                }
        }

        /**
         * Loads the icon from url, circle-cropped, into the button. The named drawable shows while
         * it loads. Uses mContext, so it needs the fragment to be attached.
         */
        private void setWatchListIcon(String url, String iconName, FloatingActionButton view) {
                Glide.with(mContext)
                        .load(url)
                        .apply(RequestOptions.circleCropTransform())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(Utilities.getImageFromDrawable(mContext, iconName))
                        .into(view);
        }


        /**
         * Android calls this only when the hosting activity handles the change itself instead of
         * being recreated. It rebinds the movie and swaps the background and heights for the new
         * orientation.
         */
        @Override
        public void onConfigurationChanged(@NonNull Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                if (binding != null && movieObject != null) {
                        binding.setMovie(movieObject);
                }
                // Unlike onCreateView, this landscape branch applies the larger heights on any
                // device, not only tablets. The landscape test reads the current resources, while
                // the portrait test reads newConfig.
                if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        Glide.with(this)
                                .load(GlobalObject.LANDSCAPEBACKGROUNDIMAGE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(binding.imgBackground);

                        binding.vodLayout.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height);
                        binding.vodImg.setScaleType(ImageView.ScaleType.FIT_XY);
                        binding.btnPlayImg.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.img_btn_height);

                } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Glide.with(requireContext())
                                .load(GlobalObject.MOBILEBACKGROUNDIMAGE)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(binding.imgBackground);
                        binding.vodLayout.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.vod_layout_height_in_portrait);
                        binding.btnPlayImg.getLayoutParams().height = getActivity().getResources().getDimensionPixelSize(R.dimen.normal_btn_height);

                        binding.vodImg.setScaleType(ImageView.ScaleType.FIT_XY);

                }
        }

        /**
         * Records the play click, then branches. With a connected Cast session it builds media
         * from movieList at the selected position and shows the queue popup. Otherwise it hands
         * the player a fresh DTM through VideoPlayerActivity's companion and starts the player.
         * Both branches read selectedDTM or selectedMovieList, so they need a DTM to have been
         * supplied.
         */
        public void playMovie() {

                String actionKey = movieObject.getActionKey();

                EventTrackingManager.getEventTrackingManager(getContext())
                        .trackClickedItem("PlayClickedOnTopCardFromMovieDetail", null, false, actionKey);

                CastContext castContext = null;
                CastSession castSession = null;
                boolean isCastSessionEstablished = false;

                // Cast is queried only when Play Services is flagged as installed.
                // getSharedInstance can throw, and any failure counts as no session.
                if (GlobalObject.isGooglePlayServiceInstalled) {
                        try {
                                castContext = CastContext.getSharedInstance(mContext);
                                castSession = castContext.getSessionManager().getCurrentCastSession();
                                if (castSession != null) isCastSessionEstablished = castSession.isConnected();
                        } catch (Exception e) {
                                e.printStackTrace();
                                FirebaseCrashlytics.getInstance().recordException(e);
                                isCastSessionEstablished = false;
                        }
                }

                if (castSession != null && isCastSessionEstablished) {
                        MediaInfo mediaInfo = MainUtils.buildMediaInfo((ArrayList<ObjectVideo>) movieList, selectedDTM.getPosition());
                        MainUtils.showQueuePopup(getContext(), binding.getRoot(), mediaInfo);
                } else {
                        // Flags a general row for the player before it starts. A null rowType
                        // skips the flag.
                        if (rowType != null && rowType.equalsIgnoreCase(mContext.getString(R.string.general))) {
                                VideoPlayerActivity.Companion.setRowTypeGeneral(true);
                        }
                        // Copies the selected DTM's fields and attaches the current movieList, so
                        // the player receives the same list the detail screen used.
                        DTM dtm = new DTM(selectedMovieList.getCategoryId(),
                                selectedMovieList.getSubCatId(),
                                selectedMovieList.getShowId(),
                                selectedMovieList.getPosition(),
                                selectedMovieList.getPageNumber(),
                                selectedMovieList.getUrl(),
                                (ArrayList<ObjectVideo>) movieList);

                        VideoPlayerActivity.Companion.setDtm(dtm);
                        Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
                        // Resets the picture-in-picture flag before the player opens.
                        GlobalObject.PIPSTATUS = false;
                        mContext.startActivity(intent);
                }
        }

        /**
         * Sets the button caption from global state. With login off it reflects queueList
         * membership and treats a null list as not queued. With login on it reflects favoriteList,
         * which is created empty if missing so later contains and add calls work.
         */
        public void setFavPlayListText() {

                if (!GlobalObject.enableLogin) {
                        if (GlobalObject.queueList != null) {
                                if (GlobalObject.queueList.contains(movieObject)) {
                                        binding.favText.setText(mContext.getResources().getString(R.string.remove_from_playlist));

                                } else {
                                        binding.favText.setText(mContext.getResources().getString(R.string.add_to_playlists));
                                }
                        } else {
                                binding.favText.setText(mContext.getResources().getString(R.string.add_to_playlists));
                        }
                } else {
                        if (GlobalObject.favoriteList == null) {
                                GlobalObject.favoriteList = new ArrayList<>();
                        }

                        if (GlobalObject.favoriteList.contains(movieObject)) {
                                binding.favText.setText(mContext.getResources().getString(R.string.remove_from_fav));

                        } else {
                                binding.favText.setText(mContext.getResources().getString(R.string.add_to_fav));

                        }
                }

        }

        /**
         * Asks ShareAppManager for a link to this movie, then records the share click under the
         * movie's action key.
         */
        public void shareApp() {

                ShareAppManager.getShareAppManager().getShareLink(getContext(), movieObject);

                String actionKey = movieObject.getActionKey();

                EventTrackingManager.getEventTrackingManager(getContext())
                        .trackClickedItem("VideoShareIconClicked", null, false, actionKey);

        }

        /**
         * Three cases. Login on with a nonzero uid toggles the favourite locally and in the
         * repository at once. Login on with uid 0 only shows a toast. Login off toggles the
         * watchlist through the repository and updates the UI in its callback.
         */
        public void addRemoveMovie() {
                if (GlobalObject.enableLogin && GlobalObject.uid != 0) {

                        // favoriteList is non-null here because setFavPlayListText created it in
                        // onCreateView under the same login setting.
                        if (GlobalObject.favoriteList.contains(movieObject)) {
                                binding.favText.setText(getResources().getString(R.string.add_to_fav));
                                binding.fav.setImageDrawable(Utilities.getImageFromDrawable(mContext, "add_fav"));
                                GlobalObject.favoriteList.remove(movieObject);
                                mainRepository.removeFromFavorite(movieObject);
                        } else {
                                // Inserted at index 0 so the newest favourite comes first.
                                GlobalObject.favoriteList.add(0, movieObject);
                                mainRepository.addToFavorite(movieObject);
                                binding.favText.setText(getResources().getString(R.string.remove_from_fav));
                                binding.fav.setImageDrawable(Utilities.getImageFromDrawable(mContext, "rmv_favorite"));
                        }

                } else if (GlobalObject.enableLogin && GlobalObject.uid == 0) {
                        Toast.makeText(getContext(), "You need To login First", Toast.LENGTH_SHORT).show();
                } else {

                        // Returns before the button is hidden, so an offline tap leaves the UI
                        // unchanged.
                        if (!Utilities.isNetworkConnected(mContext)){
                                Toast.makeText(mContext,"Internet connection not available",Toast.LENGTH_SHORT).show();
                                return;
                        }

                        // The spinner replaces the button until the repository callback restores
                        // it, which blocks repeated taps during the call.
                        binding.miniProgressBar.setVisibility(View.VISIBLE);

                        binding.favx.setVisibility(View.GONE);
                        ObjectVideo objectVideo;

                                objectVideo = movieObject;
                                boolean remove = false;

                                // Whether to remove is decided from queueList membership at tap
                                // time.
                                if (GlobalObject.queueList != null && GlobalObject.queueList.contains(objectVideo)) {
                                        remove = true;
                                }

                                MainRepository.WatchListCallInterface callInterface = new MainRepository.WatchListCallInterface() {
                                        @Override
                                        public void onFinished(View view, boolean isRemove, ObjectVideo objectVideo, boolean flag) {
                                                binding.favx.setVisibility(View.VISIBLE);
                                                binding.miniProgressBar.setVisibility(View.GONE);

                                                binding.favx.setTag(R.string.progreessing_tag, 2);
                                                binding.miniProgressBar.setVisibility(View.GONE);

                                                String actionKey="";
                                                if (isRemove && flag) {

                                                        ObjectAnimator animation = ObjectAnimator.ofFloat(binding.favx, "rotation", 0f, 360f);
                                                        animation.setDuration(800);
                                                        animation.start();

                                                        // The stored watchlist and the in-memory queueList
                                                        // are updated together so both stay in step.
                                                        sharedPrefMemory.removeWatchListItem(objectVideo);

                                                        GlobalObject.queueList.remove(objectVideo);

                                                        Snackbar snackbar = Snackbar.make(binding.favx, "Removed From Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                                                        View sbView = snackbar.getView();
                                                        sbView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                                                        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                                                        textView.setTextColor(mContext.getResources().getColor(R.color.black));
                                                        snackbar.show();

                                                        // Tells other local receivers which video changed,
                                                        // using the current time as the class tag.
                                                        broadCastAddToWatchStatus(objectVideo.getId(), "remove", String.valueOf(System.currentTimeMillis()));

                                                        setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", binding.favx);

                                                        actionKey= !objectVideo.getActionKey().isEmpty()?objectVideo.getActionKey() :"";
                                                        MainUtils.removeFromWatchList(mContext,objectVideo.getFeedType(),actionKey);

                                                } else if (!isRemove && flag) {

                                                        ObjectAnimator animation = ObjectAnimator.ofFloat(binding.favx, "rotation", 0f, 360f);
                                                        animation.setDuration(800);
                                                        animation.start();

                                                        // queueList can still be null on the first addition.
                                                        if (GlobalObject.queueList == null) {
                                                                GlobalObject.queueList = new ArrayList<>();
                                                        }
                                                        sharedPrefMemory.addWatchListItem(objectVideo);
                                                        // Added at index 0 so the newest entry comes first.
                                                        GlobalObject.queueList.add(0, objectVideo);
                                                        Snackbar snackbar = Snackbar.make(binding.favx, "Added to Watchlist", Snackbar.LENGTH_SHORT).setAction("Action", null);
                                                        View sbView = snackbar.getView();
                                                        sbView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));
                                                        TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
                                                        textView.setTextColor(mContext.getResources().getColor(R.color.black));
                                                        snackbar.show();

                                                        broadCastAddToWatchStatus(objectVideo.getId(), "ADD", String.valueOf(System.currentTimeMillis()));

                                                        actionKey= !objectVideo.getActionKey().isEmpty()?objectVideo.getActionKey() :"";
                                                        MainUtils.addtoWatchList(mContext,objectVideo.getFeedType(),actionKey);

                                                        setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", binding.favx);
                                                }
                                                // The label follows queueList as it now stands.
                                                setFavPlayListText();
                                        }

                                };

                                // The repository call matches the remove decision, and it receives
                                // the button and the flag along with the callback.
                                if (remove) {
                                        mainRepository.removeFromQueueList(objectVideo.getId(), objectVideo.feedType, callInterface, objectVideo, binding.favx, remove);
                                } else {
                                        mainRepository.addToQueueList(objectVideo.getId(), objectVideo.feedType, callInterface, objectVideo, binding.favx, remove);
                                }

                }

        }

        /**
         * This interface callback and the empty ones below have no effect on this screen.
         */
        @Override
        public void closeSearch() {

        }

        @Override
        public void refresh() {

        }

        @Override
        public void refresh(Bundle bundle) {

        }

        @Override
        public void resetSearchText() {

        }

        @Override
        public void onItemClick(boolean isFav, int pos) {

        }

        /**
         * Stores the context before onCreateView runs and registers this fragment as the globally
         * active one.
         */
        @Override
        public void onAttach(@NonNull Context context) {
                super.onAttach(context);
                this.mContext = context;
                GlobalObject.active = this;

        }

        @Override
        public void loadCarousel() {

        }

        /**
         * Refreshes the related row and re-derives the watchlist icon from queueList. An
         * exception, such as binding not yet being created, is recorded instead of thrown.
         */
        @Override
        public void notifiedChanged() {
                try {
                        if (adapter != null) {
                                adapter.notifyDataSetChanged();
                        }
                        if (GlobalObject.queueList != null && GlobalObject.queueList.contains(movieObject)) {
                                setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", binding.favx);
                        } else {
                                setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", binding.favx);
                        }

                } catch (Exception exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception);
                }

        }

         /**
          * Starts as "_". Each broadcast overwrites it with that broadcast's timestamp string.
          */
         String classTag = "_";
        public String getClassTag() {
                return classTag;
        }

        public void setClassTag(String classTag) {
                this.classTag = classTag;
        }

        /**
         * Sends a local broadcast with action "statusChange" and extras id, status and classTag.
         * The status is "ADD" on addition and "remove" on removal, so receivers see differing
         * case. The tag is stored first so the extra and getClassTag agree.
         */
        private void broadCastAddToWatchStatus(String videoId, String type, String classTag) {


                setClassTag(classTag);
                Intent intent = new Intent("statusChange");
                intent.putExtra("id", videoId);
                intent.putExtra("status", type);
                intent.putExtra("classTag", getClassTag());
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }

        /**
         * queueList is global, so the icon is re-derived on every resume to show changes made
         * while this fragment was paused.
         */
        @Override
        public void onResume() {
                super.onResume();
                try {
                        if (GlobalObject.queueList != null && GlobalObject.queueList.contains(movieObject)) {
                                setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", binding.favx);
                        } else {
                                setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", binding.favx);
                        }

                } catch (Exception exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception);
                }
        }
}
