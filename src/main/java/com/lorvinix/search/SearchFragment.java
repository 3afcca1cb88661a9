/*
 * Search screen of ExtendedDashBoardActivity: trending videos (TrendingViewModel) until a query is
 * submitted, then its results (SearchViewModel). The static searchView lets onNewIntent push a voice
 * query into the search bar, as BrowseFragment does.
 */
package com.lorvinix.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.future.kidcity.R;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.interfaces.CommonFragmentImp;

import java.util.ArrayList;

/**
 * The query is sent only on submit, never while typing; results, errors and trending lists all
 * come back through LiveData observed for the view's lifetime.
 */
public class SearchFragment extends Fragment implements CommonFragmentImp, AddToWatchListListener, SearchView.OnQueryTextListener {

    /**
     * Static so onNewIntent can reach it without an instance. It holds the view of the most
     * recently created fragment and stays null until onCreateView runs.
     */
    private static SearchView searchView;
    private RecyclerView trendingRv, searchResponseRv;
    private SearchViewAdapter searchViewAdapter;
    private TrendingQueryAdapter trendingQueryAdapter;
    private SearchViewModel searchViewModel;
    private TrendingViewModel trendingViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.search_fragment, container, false);
        searchView = root.findViewById(R.id.search_view);
        searchView.setOnQueryTextListener(this);
        trendingRv = root.findViewById(R.id.trending_rv);
        trendingRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Both adapters start empty and are filled later by the LiveData observers below.
        trendingQueryAdapter = new TrendingQueryAdapter(new ArrayList<>(), getContext(), this);
        trendingRv.setAdapter(trendingQueryAdapter);
        searchResponseRv = root.findViewById(R.id.search_response_rv);
        searchResponseRv.setLayoutManager(new LinearLayoutManager(getContext()));
        searchViewAdapter = new SearchViewAdapter(new ArrayList<>(), getContext(), this);
        searchResponseRv.setAdapter(searchViewAdapter);
        searchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        trendingViewModel = ViewModelProviders.of(this).get(TrendingViewModel.class);
        // Every search reply replaces the result rows and swaps the trending list for the result
        // list.
        searchViewModel.getLiveObjectVideos().observe(getViewLifecycleOwner(), videos -> {
            searchViewAdapter.notifyObjectSetChanged(videos);
            trendingRv.setVisibility(View.GONE);
            searchResponseRv.setVisibility(View.VISIBLE);
        });
        // Search errors only show a toast; whichever list is visible stays as it is.
        searchViewModel.getLiveDataError().observe(getViewLifecycleOwner(), error -> Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show());
        // Trending updates refill their adapter but leave visibility alone, so they do not hide
        // search results already on screen.
        trendingViewModel.getLiveObjecttrending().observe(getViewLifecycleOwner(), videos -> trendingQueryAdapter.notifyTrendingListChanged(videos));
        return root;
    }

    /**
     * Passing true submits the query, so onQueryTextSubmit runs and both searches and logs it. It
     * requires onCreateView to have run first.
     */
    public static void onNewIntent(String query) {
        searchView.setQuery(query, true);
    }

    /**
     * Tells callers whether search results, rather than the trending list, are on screen.
     */
    public boolean isSearchResponseRVVisible() {
        return searchResponseRv.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Starts the search with an empty third argument; the results arrive through the observer
        // set in onCreateView.
        searchViewModel.searchVideo(query, getContext(), "");
        searchViewModel.logSearchKeys(query, getContext());
        // Returning true marks the query as handled, so SearchView performs no default search
        // action of its own.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to SearchView's default handling; no search starts until
        // submit.
        return false;
    }

    /**
     * Back to the trending list, reloaded.
     */
    @Override
    public void refresh() {
        searchResponseRv.setVisibility(View.GONE);
        trendingRv.setVisibility(View.VISIBLE);
        // The reloaded trending list arrives through the trending observer and refills its
        // adapter.
        trendingViewModel.trendingVideo();
    }

    @Override
    public void closeSearch() {
        searchView.clearFocus();
    }

    @Override
    public void resetSearchText() {
        // False clears the text without submitting, so no empty search is sent.
        searchView.setQuery("", false);
    }

    @Override
    public void notifiedChanged() {
        // Redraws both lists from the data they already hold, without fetching anything new.
        searchViewAdapter.notifyDataSetChanged();
        trendingQueryAdapter.notifyDataSetChanged();
    }

    @Override
    public void refresh(Bundle bundle) {
    }

    @Override
    public void loadCarousel() {
    }

    @Override
    public void onItemClick(boolean isAdded, int position) {
    }
}
