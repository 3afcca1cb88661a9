/*
 * Shows a show's seasons as vertical rows, each with a title, a count and a horizontal list of
 * videos run by its own CommonItemAdapter. onBindViewHolder builds that adapter, stores it in
 * rowHashMap by position, and adds a scroll listener that asks it for more videos when the user
 * nears the row's end. Paging is gated by state shared across rows: the static
 * CommonItemAdapter.isMoreFetched flag and GlobalObject.hasMoreDataMap keyed by the row's feed
 * URL. notifyItemChanges swaps a row's video list and rebinds it, which builds a new row adapter.
 */
package com.lorvinix.showinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldeto.CommonItemAdapter;
import com.future.kidcity.R;
import com.lorvinix.interfaces.AddToWatchListListener;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.ScreenType;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.BooleanUtils;

public class SeasonViewVerticalAdapter extends RecyclerView.Adapter<SeasonViewVerticalAdapter.CategoriesViewHolder> implements AddToWatchListListener {
    public String previousUrl = "";
    List<MutableLiveData<objectSubCategories>> subCatList;
    Context context;
    Fragment fragment;
    ShowInfoViewModel mViewModel;
    /**
     * Shared by every row: the first touch drag in any row sets it, and nothing here sets it back
     * to false.
     */
    private boolean isScrolling;
    int currentItems, totalItems, scrolledItems;
    private int pageNumber;
    private int showId;
    private int catId;
    private int rowHeight;
    private int rowWidth;
    public HashMap<Integer, CommonItemAdapter> rowHashMap = new HashMap<>();
    FragmentManager mFragmentManager;

    public SeasonViewVerticalAdapter(List<MutableLiveData<objectSubCategories>> subCatList, Context context, ShowInfoViewModel mViewModel, Fragment fragment,
                                     int showId, int catId, int rowHeight, int rowWidth, FragmentManager mFragmentManager) {
        this.subCatList = subCatList;
        this.context = context;
        this.fragment = fragment;
        this.mViewModel = mViewModel;
        pageNumber = 1;
        this.showId = showId;
        this.catId = catId;
        // Non-positive sizes fall back to defaults: a rowHeight of 0 becomes 110 and a rowWidth of
        // -1 becomes 170.
        this.rowHeight = (rowHeight <= 0) ? 110 : rowHeight;
        this.rowWidth = (rowWidth <= 0) ? 170 : rowWidth;
        this.mFragmentManager = mFragmentManager;
    }


    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.season_rec_vertical, parent, false);
        return new CategoriesViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesViewHolder holder, int position) {
        // Each LiveData in the list must hold a value; a null value throws at the next line.
        objectSubCategories objectCategories = subCatList.get(position).getValue();

        // Rows with a null or empty video list hide all three views but still keep their position
        // in the list.
        if (objectCategories.getObjectVideoList() != null && objectCategories.getObjectVideoList().size() != 0) {
            holder.rowTitleView.setVisibility(View.VISIBLE);
            holder.rowVidCount.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.VISIBLE);
        } else {
            holder.rowTitleView.setVisibility(View.GONE);
            holder.rowVidCount.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.GONE);
        }

        holder.rowTitleView.setText(objectCategories.title);
        holder.rowVidCount.setText(objectCategories.getCount());
        holder.rowVidCount.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
        holder.rowVidCount.setTypeface(MainUtils.getSmallFontStyle(context));
        holder.rowTitleView.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
        holder.rowTitleView.setTypeface(MainUtils.getFontStyle(context));
        // The feed URL identifies the row for paging: it is the view tag, the hasMoreDataMap key
        // and the fetchMore argument.
        String url = objectCategories.getFeed();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        layoutManager.canScrollHorizontally();
        holder.recyclerView.setLayoutManager(layoutManager);

        // Each bind creates a new adapter for the row, so rebinding after notifyItemChanges shows
        // the updated list.
        rowHashMap.put(holder.getAbsoluteAdapterPosition(), new CommonItemAdapter(objectCategories.getObjectVideoList(), context, this,
                ScreenType.SHOWINFOFRAGMENT, rowWidth, rowHeight, url, catId, position, showId, mFragmentManager));

        rowHashMap.get(holder.getAbsoluteAdapterPosition()).setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        holder.recyclerView.setAdapter(rowHashMap.get(holder.getAbsoluteAdapterPosition()));
        holder.recyclerView.setTag(R.string.tag, url);
        // The page_number tag is set to 0 only the first time this view is bound; a recycled view
        // keeps its earlier value.
        if (holder.recyclerView.getTag(R.string.page_number) == null) {
            holder.recyclerView.setTag(R.string.page_number, 0);
        }
        ViewCompat.setNestedScrollingEnabled(holder.recyclerView, false);

        // A listener is added on every bind and earlier ones stay on recycled views; each captures
        // its own url, list and position.
        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This AbsListView constant has the same value, 1, as RecyclerView's dragging
                // state, so it matches a touch drag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int currentItems = layoutManager.getChildCount();
                int totalItems = layoutManager.getItemCount();
                int scrolledItems =
                        ((LinearLayoutManager) recyclerView.getLayoutManager())
                                .findFirstVisibleItemPosition();

                if (isScrolling) {

                    // Fetches when the last visible item is within five of the end: with 20 items,
                    // the first visible at 12 and 4 on screen, 16 >= 15. No other fetch may be
                    // pending, and the URL must not be marked as having no more data; a missing
                    // map entry counts as more. The position check stops listeners from earlier
                    // binds of a recycled view.
                    if (scrolledItems + currentItems >= totalItems - 5
                            && CommonItemAdapter.isMoreFetched
                            && !BooleanUtils.isFalse(GlobalObject.hasMoreDataMap.get(url))
                            && holder.getAbsoluteAdapterPosition() == position) {
                        // Cleared before the call so further scroll events cannot start a second
                        // fetch.
                        CommonItemAdapter.isMoreFetched = false;
                        // The row's list must be an ArrayList or this cast throws.
                        rowHashMap.get(holder.getAbsoluteAdapterPosition()).fetchMore(url, (ArrayList<ObjectVideo>) objectCategories.getObjectVideoList(), pageNumber);
                    }
                }
            }
        });
    }

    /**
     * Replaces the row's video list and rebinds it; a pos past the end is ignored, and other
     * exceptions, such as from a negative pos, are caught.
     */
    public void notifyItemChanges(int pos, objectSubCategories objectSubCategory) {
        try {
            if (pos >= subCatList.size()) return;
            subCatList.get(pos).getValue().setObjectVideoList(objectSubCategory.getObjectVideoList());
            notifyItemChanged(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return subCatList.size();
    }


    public int getLayout() {
        return R.layout.verticle_rec_view;
    }

    @Override
    public void onItemClick(boolean isBookMarked, int position) {

    }

    public class CategoriesViewHolder extends RecyclerView.ViewHolder {

        TextView rowTitleView, rowVidCount;
        RecyclerView recyclerView;

        public CategoriesViewHolder(@NonNull View itemView) {
            super(itemView);
            rowTitleView = itemView.findViewById(R.id.subCatTitle);
            rowVidCount = itemView.findViewById(R.id.vid_count);
            recyclerView = itemView.findViewById(R.id.subCatRecView);

        }
    }
}
