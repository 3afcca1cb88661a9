/*
 * Shows the details of one video picked from a list, with a row of the other videos in that list,
 * a favorite or watchlist toggle and a play action. The lifecycle calls run in order: onAttach
 * keeps the context, onCreate fetches the repository and the activity-wide view models, and
 * onCreateView inflates the binding. refresh(Bundle) must come after these, because it binds the
 * video at the selected position of the static movieList and fills the related row. playMovie
 * sends the same list either to a connected cast session or to VideoPlayerActivity. addRemoveMovie
 * changes the favorite list or the watchlist, and for the watchlist it waits on a MainRepository
 * callback before it updates the global lists, the stored prefs and the in-process broadcast.
 */
package com.lorvinix.movieinfo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.future.kidcity.R;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.material.snackbar.Snackbar;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.showinfo.ShowInfoViewModel;
import com.lorvinix.tvshow.TVShowViewModel;
import com.lorvinix.utility.Utilities;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;
import com.jalnevia.filmrise.databinding.FragmentRelatedOvieInfoBinding;

import java.util.ArrayList;
import java.util.List;

public class RelatedMovieInfo extends Fragment implements CommonFragmentImp {

    private final String TAG = this.getClass().getSimpleName();
    private FragmentRelatedOvieInfoBinding binding;

    /**
     * The video on display; refresh sets it from the arguments, then replaces it with movieList's
     * entry at the selected position.
     */
    private ObjectVideo movieObject;
    /**
     * Taken from the "selectedMovie" argument; playMovie uses its position to pick the starting
     * item of the cast queue.
     */
    DTM selectedDTM;
    private MovieInfoViewModel movieInfoViewModel;
    private ShowInfoViewModel showInfoViewModel;
    /**
     * Refilled from movieList on every refresh, after being cleared, so that repeated refreshes
     * never stack duplicate entries.
     */
    private List<ObjectVideo> relatedVideoList = new ArrayList<>();
    /**
     * Static, so every instance shares it; refresh and playMovie read it directly, and it must be
     * assigned before either runs.
     */
    public static List<ObjectVideo> movieList;
    public static DTM selectedMovieList;
    /**
     * Copied from selectedMovieList.isShowRelatedVideo(); when true, the related row is never set
     * up and keeps its layout visibility.
     */
    boolean isHideRelatedVideos = false;
    SharedPrefMemory sharedPrefMemory;
    /**
     * Starts empty, but getString returns null when the argument lacks "rowType", which is why
     * playMovie checks for null.
     */
    private String rowType ="";
    MainRepository mainRepository;
    /**
     * Overwritten with the current time in milliseconds on every watchlist broadcast.
     */
    String classTag="_";

    public static RelatedMovieInfo newInstance() {
        return new RelatedMovieInfo();
    }

    private Context mContext;

    @Override
    public void refresh() {

    }

    @Override
    public void resetSearchText() {

    }

    public void shareApp() {

    }

    @Override
    public void notifiedChanged() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to the activity, so other fragments of that activity share
        // their state; tvShowVM receives the back press.
        mainRepository = MainRepository.getInstance(getContext());
        showInfoViewModel = ViewModelProviders.of(getActivity()).get(ShowInfoViewModel.class);
        tvShowVM = ViewModelProviders.of(getActivity()).get(TVShowViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the root view itself, and the
        // container attaches it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_related_ovie_info, container, false);
        // Raises the back button above the views that overlap it in the layout, so it stays
        // clickable.
        binding.backBtnInfo.bringToFront();

        sharedPrefMemory = new SharedPrefMemory(getContext());
        return binding.getRoot();
    }

    RelatedVideoAdapter adapter;
    private TVShowViewModel tvShowVM;

    public void playMovie() {
        CastSession castSession = null;
        boolean castSessionAvailable=false;
        // Looks up cast only when the flag allows it and the device is not a car, so
        // getSharedInstance is never called otherwise.
        if (GlobalObject.isGooglePlayServiceInstalledandNotTV && !Utilities.isCar(mContext)){
            castSession = CastContext.getSharedInstance(mContext).getSessionManager().getCurrentCastSession();
            if(castSession!=null){
                castSessionAvailable = castSession.isConnected();
            }
        }
        // A connected session gets a queue built from movieList, starting at selectedDTM's
        // position, shown through a popup; otherwise playback runs locally.
        if (castSession != null && castSessionAvailable) {
            MediaInfo mSelectedMedia = MainUtils.buildMediaInfo((ArrayList<ObjectVideo>) RelatedMovieInfo.movieList, selectedDTM.getPosition());
            MainUtils.showQueuePopup(getContext(), binding.getRoot(), mSelectedMedia);
        } else {

            if(rowType!=null){
                // Compares case-insensitively against the "general" string resource, so for
                // example "General" also sets the player flag.
                if(rowType.equalsIgnoreCase(mContext.getString(R.string.general))){
                    VideoPlayerActivity.Companion.setRowTypeGeneral(true);
                }
            }
            // Copies selectedMovieList's fields into a new DTM carrying the current movieList, and
            // hands it to the player through its static companion before the activity starts.
            DTM dtm = new DTM(selectedMovieList.getCategoryId(),selectedMovieList.getSubCatId(), selectedMovieList.getShowId(), selectedMovieList.getPosition(), selectedMovieList.getPageNumber(),selectedMovieList.getUrl(), (ArrayList<ObjectVideo>) movieList);
            VideoPlayerActivity.Companion.setDtm(dtm);
            Intent intent = new Intent(getContext(), VideoPlayerActivity.class);
            mContext.startActivity(intent);
        }
    }

    public void setFavPlayListText() {
        // With login disabled the label reflects the watchlist (queueList); with login enabled it
        // reflects favorites. Both checks depend on ObjectVideo's equals.
        if (!GlobalObject.enableLogin) {
            if (GlobalObject.queueList != null) {
                if (GlobalObject.queueList.contains(movieObject)) {
                    binding.favText.setText(getResources().getString(R.string.remove_from_playlist));
                } else {
                    binding.favText.setText((getResources().getString(R.string.add_to_playlists)));
                }
            } else {
                binding.favText.setText((getResources().getString(R.string.add_to_playlists)));
            }
        } else {
            if (GlobalObject.favoriteList == null) {
                // Creates the favorites list when it is absent, so contains never runs on null and
                // later calls can add to it.
                GlobalObject.favoriteList = new ArrayList<>();
            }
            if (GlobalObject.favoriteList.contains(movieObject)) {
                binding.favText.setText(getResources().getString(R.string.remove_from_fav));
            } else {
                binding.favText.setText((getResources().getString(R.string.add_to_fav)));
            }
        }

    }


    public void addRemoveMovie() {
        // A uid of 0 with login enabled only shows the toast below; a nonzero uid toggles the
        // favorite at once, updating the label, icon, global list and repository without waiting
        // for a result.
        if (GlobalObject.enableLogin && GlobalObject.uid != 0) {
            if (GlobalObject.favoriteList.contains(movieObject)) {
                binding.favText.setText(getResources().getString(R.string.add_to_fav));
                binding.fav.setImageDrawable(Utilities.getImageFromDrawable(mContext, "add_fav"));
                GlobalObject.favoriteList.remove(movieObject);
                mainRepository.removeFromFavorite(movieObject);
            } else {
                // Index 0 puts the newest favorite first.
                GlobalObject.favoriteList.add(0,movieObject);
                mainRepository.addToFavorite(movieObject);
                binding.favText.setText(getResources().getString(R.string.remove_from_fav));
                binding.fav.setImageDrawable(Utilities.getImageFromDrawable(mContext, "rmv_favorite"));
            }
        } else if (GlobalObject.enableLogin && GlobalObject.uid == 0) {
            Toast.makeText(getContext(), "You need To login First", Toast.LENGTH_SHORT).show();
        } else {
            if (!Utilities.isNetworkConnected(mContext)) {
                Toast.makeText(mContext, "Internet connection not available", Toast.LENGTH_SHORT).show();
                return;
            }
            // Shows the spinner in place of the watchlist button until the repository callback
            // restores it.
            binding.miniProgressBar.setVisibility(View.VISIBLE);
            binding.favx.setVisibility(View.GONE);
            ObjectVideo objectVideo = movieObject;
            boolean isAdded = false;
            // Membership in queueList decides whether the call below removes or adds; a null list
            // means add.
            if (GlobalObject.queueList != null)
                if (GlobalObject.queueList.contains(objectVideo))
                    isAdded = true;

            MainRepository.WatchListCallInterface watchListCallInterface = new MainRepository.WatchListCallInterface() {
                @Override
                public void onFinished(View view, boolean isRemove, ObjectVideo objectVideo, boolean isApiSuccess) {
                    binding.favx.setVisibility(View.VISIBLE);
                    binding.miniProgressBar.setVisibility(View.GONE);
                    binding.favx.setTag(R.string.progreessing_tag, 2);
                    binding.miniProgressBar.setVisibility(View.GONE);
                    String actionKey = "";
                    if (isRemove && isApiSuccess) {

                        // A full 360 degree turn over 800 ms marks a completed change.
                        ObjectAnimator anim = ObjectAnimator.ofFloat(binding.favx, "rotation", 0f, 360f);
                        anim.setDuration(800);
                        anim.start();
                        // Removes the item from the stored prefs and from the in-memory queue
                        // together, so both stay in step.
                        sharedPrefMemory.removeWatchListItem(objectVideo);
                        GlobalObject.queueList.remove(objectVideo);
                        Snackbar snackbar = Snackbar.make(binding.favx, "Removed From Watchlist", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null);

                        View snackbarView = snackbar.getView();

                        snackbarView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));

                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(mContext.getResources().getColor(R.color.black));

                        snackbar.show();
                        // Status "remove" and, on the add path, "ADD" differ in case, so receivers
                        // must match each string exactly.
                        broadCastAddToWatchStatus(objectVideo.getId(), "remove", String.valueOf(System.currentTimeMillis()));
                        binding.favx.setImageDrawable(Utilities.getImageFromDrawable(mContext, "ic_add_to_watch_kindle"));

                        // actionKey stays "" unless the video has one, and that value goes to the
                        // event tracker.
                        if (!objectVideo.getActionKey().isEmpty()) {
                            actionKey = objectVideo.getActionKey();
                        }
                        EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("removeFromwatchlist", null, false, actionKey);
                    } else if (!isRemove && isApiSuccess) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(binding.favx, "rotation", 0f, 360f);
                        anim.setDuration(800);
                        anim.start();
                        // Created on first use, because the add path can run when the list was
                        // null during the membership check.
                        if (GlobalObject.queueList == null)
                            GlobalObject.queueList = new ArrayList<ObjectVideo>();
                        sharedPrefMemory.addWatchListItem(objectVideo);
                        // Index 0 puts the newest watchlist entry first.
                        GlobalObject.queueList.add(0, objectVideo);
                        Snackbar snackbar = Snackbar.make(binding.favx, "Added to Watchlist", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null);
                        View snackbarView = snackbar.getView();

                        snackbarView.setBackgroundColor(mContext.getResources().getColor(R.color.snackbarBackground));

                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(mContext.getResources().getColor(R.color.black));
                        snackbar.show();
                        broadCastAddToWatchStatus(objectVideo.getId(), "ADD", String.valueOf(System.currentTimeMillis()));
                        if (!objectVideo.getActionKey().isEmpty()) {
                            actionKey = objectVideo.getActionKey();
                        }
                        EventTrackingManager.getEventTrackingManager(mContext).trackClickedItem("addedtowatchlist", null, false, actionKey);
                        binding.favx.setImageDrawable(Utilities.getImageFromDrawable(mContext, "remove_watchlist"));
                    }

                }
            };

            // Both repository calls take the same callback, the button and the isAdded flag, so a
            // single handler serves both directions.
            if (isAdded)
                mainRepository.removeFromQueueList(objectVideo.getId(), objectVideo.feedType, watchListCallInterface, objectVideo, binding.favx, isAdded);
            else
                mainRepository.addToQueueList(objectVideo.getId(), objectVideo.feedType, watchListCallInterface, objectVideo, binding.favx, isAdded);
        }
    }



    public String getClassTag() {
        return classTag;
    }

    public void setClassTag(String classTag) {
        this.classTag = classTag;
    }


    /**
     * Stores the timestamp as classTag, then broadcasts a "statusChange" intent carrying id,
     * status and that tag through LocalBroadcastManager, so the message never leaves the app
     * process.
     */
    private void broadCastAddToWatchStatus(String objectId, String status, String classTag) {
        setClassTag(classTag);
        Intent intent = new Intent("statusChange");
        intent.putExtra("id", objectId);
        intent.putExtra("status", status);
        intent.putExtra("classTag", this.getClassTag());
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the later lookups of cast, strings, drawables and network state, and for
        // starting the player.
        mContext = context;
    }

    @Override
    public void loadCarousel() {

    }

    /**
     * The bundle parameter is not read; all input comes from getArguments().
     */
    @Override
    public void refresh(Bundle bundle) {

        if (getArguments() != null) {
          rowType = getArguments().getString("rowType");
        }

        if (getArguments() != null) {
            if (getArguments().get("selectedMovie") != null) {
                // The chained assignment stores the argument in both MovieInfo.selectedMovieList
                // and selectedDTM.
                MovieInfo.selectedMovieList = selectedDTM = (DTM) getArguments().getSerializable("selectedMovie");
            }
            if (getArguments().get("movieObject") != null) {
                movieObject = (ObjectVideo) getArguments().getSerializable("movieObject");
            }
        }
        // Any exception in this block, such as a null movieList, an out-of-range position or a
        // null queueList, skips the rest of it, and execution continues at the view model setup
        // below.
        try {
            movieObject = movieList.get(selectedMovieList.getPosition());
            isHideRelatedVideos = selectedMovieList.isShowRelatedVideo();
            binding.setMovie(movieObject);
            binding.setMovieInfoObj(this);
            // Videos in the general category get no watchlist button.
            if (MainUtils.isGeneralCategory(movieObject) ){
                binding.favx.setVisibility(View.GONE);
            }
            if(GlobalObject.queueList.contains(movieObject)){
                binding.favx.setImageDrawable(Utilities.getImageFromDrawable(mContext, "remove_watchlist"));
            }else{
                binding.favx.setImageDrawable(Utilities.getImageFromDrawable(mContext, "ic_add_to_watch_kindle"));
            }
        } catch (Exception ex) {
        }

        // Scoped to this fragment, unlike the two activity-wide view models set in onCreate.
        movieInfoViewModel = ViewModelProviders.of(this).get(MovieInfoViewModel.class);

        movieInfoViewModel.getIsFavAdded().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s.equalsIgnoreCase("true")){

                }
            }
        });

        movieInfoViewModel.getIsFavRemoved().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(s.equalsIgnoreCase("true")){

                }
            }
        });
        setFavPlayListText();
        if (!isHideRelatedVideos && movieList!=null) {
            binding.relatedVideosRv.setVisibility(View.VISIBLE);
            binding.relatedVideosLabel.setVisibility(View.VISIBLE);
            // Clearing before addAll keeps the list an exact copy of movieList.
            if (relatedVideoList.size() > 0) relatedVideoList.clear();
            relatedVideoList.addAll(movieList);
            // Fixed size lets the RecyclerView skip re-measuring itself when its items change.
            binding.relatedVideosRv.setHasFixedSize(true);
            binding.relatedVideosRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            ArrayList<ObjectVideo> videos=new ArrayList<>();
            videos.addAll(relatedVideoList);
            // remove drops only the first equal element. For example, with five videos and the
            // current one at index 2, the adapter shows four, while still receiving the full list
            // and the original position.
            videos.remove(movieObject);
            adapter = new RelatedVideoAdapter(videos, getContext(),isHideRelatedVideos, selectedMovieList.getPosition(), relatedVideoList, 0, 0);
            binding.relatedVideosRv.setAdapter(adapter);
        }

        binding.backBtnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the back press to the shared TVShowViewModel rather than handling
                // navigation here.
                tvShowVM.backClicked(true);
            }
        });
    }

    @Override
    public void closeSearch() {

    }
}
