/*
 * Shows a queue or playlist of videos in a two-column grid and keeps it in step with
 * MainRepository through PlayListViewModel. An item click dims the grid and shows a loading
 * layout. When the repository then reports a queue item added or removed, the grid is restored and
 * the queue list is observed again, mirrored into GlobalObject.queueList and redrawn.
 * refreshPlayList loads a playlist from a URL passed in a bundle, and it needs onActivityCreated
 * to have run first, because that is where the view model is obtained; it runs there with the
 * fragment's arguments.
 */
package com.lorvinix.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.future.kidcity.R;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.interfaces.CommonFragmentImp;
import com.lorvinix.model.ObjectVideo;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;

public class PlayListFragment extends Fragment implements AddToWatchListListener, CommonFragmentImp {

    private RecyclerView recyclerView;
    private WatchListAdapter adapter;
    private List<ObjectVideo> objectVideoList;
    private ConstraintLayout loadingLayout,viewLayout;
    private LottieAnimationView lottieAnimationView;
    /**
     * Keeps its last value when refreshPlayList receives a null bundle. A bundle without the
     * playListUrl key sets it to null.
     */
    private String playListUrl = "";
    private PlayListViewModel playListViewModel;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.v2_playlist_fragment, container, false);
        initializedViews(view);
        return view;
    }

    private void initializedViews(View view) {
        recyclerView = view.findViewById(R.id.playlist_rv);
        viewLayout = view.findViewById(R.id.view_layout);
        loadingLayout = view.findViewById(R.id.loading_layout);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // objectVideoList is still null at this point, so the grid starts without data until an
        // observer supplies a list. The fragment itself is passed as the click listener.
        adapter = new WatchListAdapter(objectVideoList, getContext(),this,true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives, including across configuration changes.
        playListViewModel = ViewModelProviders.of(this).get(PlayListViewModel.class);
        playListViewModel.IsQueueItemRemoved().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Reverses the dimming and loader set in onItemClick once the repository reports
                // the removal.
                recyclerView.setAlpha(1f);
                recyclerView.setAlpha(1f);
                loadingLayout.setVisibility(View.GONE);

                reload(aBoolean);
            }
        });


        playListViewModel.isQueueItemAdded().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Gives an addition the same restore-and-reload handling as a removal.
                recyclerView.setAlpha(1f);
                recyclerView.setAlpha(1f);
                loadingLayout.setVisibility(View.GONE);
                reload(aBoolean);
            }
        });
        // Opened through the nav graph (a playlist card's tap), the playlist comes as arguments.
        refreshPlayList(getArguments());
    }

    private void reload(Boolean aBoolean) {
        // Each call registers an observer on the repository's queue LiveData, with this fragment as
        // lifecycle owner, in place of the one the previous call registered.
        playListViewModel.getQueueListLiveDataObj().removeObservers(this);
        playListViewModel.getQueueListLiveDataObj().observe(this, objectVideoList -> {
            if(objectVideoList!=null){
                this.objectVideoList = objectVideoList;
                // The cast requires the repository to emit an ArrayList. This shared queueList is
                // the one ObjectVideo.setDrawable checks when not logged in to pick the favourite
                // icon.
                GlobalObject.queueList = (ArrayList<ObjectVideo>) objectVideoList;
                loadingLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            }else{
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(boolean isMovie , int position) {
        // Shows the loader and dims the grid to 20% while the repository works, and the added and
        // removed observers undo both.
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setAlpha(0.2f);
        recyclerView.setAlpha(0.2f);
    }

    @Override
    public void closeSearch() {

    }

    @Override
    public void resetSearchText() {

    }

    @Override
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refresh(Bundle bundle) {

    }

    @Override
    public void notifiedChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void loadCarousel() {

    }

    public void refreshPlayList(Bundle bundle) {
        loadingLayout.setVisibility(View.VISIBLE);
        // Reading back the bundle just set means a null bundle skips the block and leaves the
        // GlobalObject flags unchanged.
        setArguments(bundle);

        if (getArguments() != null) {
            playListUrl = getArguments().getString("playListUrl");
            // Both flags are written to GlobalObject for use elsewhere, and getBoolean yields
            // false when a key is absent.
            GlobalObject.isFromCarouselWatchListSearch = getArguments().getBoolean("isFromCarousel");
            GlobalObject.isFromWatchList = getArguments().getBoolean("fromWatchList");
        }
        // The URL must be stored before getPlayListVideos, because that call passes feedUrl to the
        // repository.
        playListViewModel.addFeedUrl(playListUrl);
        playListViewModel.getPlayListVideos().observe(this, new Observer<ArrayList<ObjectVideo>>() {
            @Override
            public void onChanged(ArrayList<ObjectVideo> objectVideos) {
                objectVideoList = objectVideos;
                // A null result leaves the loading layout showing and the view layout as it was.
                if(objectVideoList!=null) {
                    loadingLayout.setVisibility(View.GONE);
                    viewLayout.setVisibility(View.VISIBLE);
                }

                adapter.notifyDataSetChanged();
                // Hands the freshly delivered list to the adapter.
                adapter.notifyDataSetHasChanged(objectVideoList);
            }

        });
    }
}
