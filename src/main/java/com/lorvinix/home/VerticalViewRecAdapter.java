/*
 * Renders a vertical list of content rows, each row a horizontal RecyclerView driven by its own
 * RowViewRecAdapter, which is created anew on every bind. Binding reads the row's LiveData value,
 * stamps the row's sizes onto its videos, registers the new row adapter in two maps and attaches a
 * scroll listener that requests the next page near the row's end. Paging uses shared static state:
 * GlobalObject.hasMoreDataMap says per feed whether more pages exist, and
 * RowViewRecAdapter.isMoreFetched allows one pending fetch across all rows. invalidate later uses
 * the saved adapters to push watch-status changes to every row holding a video.
 */
package com.lorvinix.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.future.kidcity.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.model.Layout;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.model.objectSubCategories;
import com.lorvinix.utility.MainUtils;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.BooleanUtils;

public class VerticalViewRecAdapter extends RecyclerView.Adapter<VerticalViewRecAdapter.CategoriesViewHolder> {
    /**
     * Held by reference; element 0 is also read on every bind to drive the one-time catch-up fetch
     * of a "Recently Watched" row.
     */
    ArrayList<MutableLiveData<objectSubCategories>> subCatList;
    Context context;
    /**
     * Latest row adapter per bind position; a rebind replaces the entry, and invalidate walks
     * these values.
     */
    HashMap<Integer, RowViewRecAdapter> saveAdapters = new HashMap<>();
    /**
     * Shared by every row's scroll listener and only ever set to true here, so after a drag in any
     * row, later scrolls in all rows are judged by position alone.
     */
    private boolean isScrolling;
    private LinearLayoutManager layoutManager;
    /**
     * Scratch values overwritten by each onScrolled call of any row.
     */
    int currentItems, scrolledItems, totalItems;
    /**
     * Becomes true only once the catch-up fetch has run, so each bind retries it until row 0's
     * adapter exists and its conditions hold.
     */
    private boolean isRecentlyFetched = false;
    private boolean isFromBrowse;
    private int categoryId, showId;
    /**
     * Keyed by the holder's absolute adapter position, while scroll listeners look rows up by bind
     * position; entry 0 must exist before the catch-up fetch can run.
     */
    public HashMap<Integer, RowViewRecAdapter> rowHashMap = new HashMap<>();
    private FragmentManager fragmentManager;


    public VerticalViewRecAdapter(ArrayList<MutableLiveData<objectSubCategories>> subCatList, Context context,
                                  int categoryId, int showId, boolean isFromBrowse, FragmentManager fragmentManager) {
        this.subCatList = subCatList;
        this.context = context;
        this.isFromBrowse = isFromBrowse;
        this.categoryId = categoryId;
        this.showId = showId;
        this.fragmentManager = fragmentManager;

        // onBindViewHolder reads the primary text color from GlobalObject.layout, so a default
        // Layout is put in place when none exists yet.
        if (GlobalObject.layout == null) {
            GlobalObject.layout = new Layout();
        }

    }

    @NonNull
    @Override
    public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vertical_rec_view, parent, false);
        CategoriesViewHolder holder = new CategoriesViewHolder(view);
        // The field is reassigned on every new holder; the scroll listeners read the child count
        // of their own row's manager instead.
        layoutManager = new LinearLayoutManager(parent.getContext(), RecyclerView.HORIZONTAL, false);
        holder.subCatRecView.setLayoutManager(layoutManager);


        return holder;
    }

    /**
     * Replaces the video list inside the existing row value at index and redraws only that row. An
     * index past the end is ignored. A negative index or a null row value throws inside the try,
     * so the error is logged to Crashlytics and nothing is redrawn.
     */
    public void notifyItemChanges(int index, objectSubCategories objectSubCategories) {
        try {
            if (index >= subCatList.size())
                return;
            Objects.requireNonNull(subCatList.get(index).getValue()).setObjectVideoList(objectSubCategories.getObjectVideoList());
            notifyItemChanged(index);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesViewHolder holder, int position) {
        // The row value is used without a null check, so every element must hold a value before it
        // is bound.
        objectSubCategories objectSubCategory = subCatList.get(position).getValue();
        holder.rowTitleView.setText(objectSubCategory.getTitle());
        holder.rowTitleView.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
        holder.rowTitleView.setTypeface(MainUtils.getFontStyle(context));
        holder.rowCountTv.setText(objectSubCategory.getCount());


        String url = objectSubCategory.getFeed();
        // Row 0's feed and count are read whatever position is being bound; a non-numeric count
        // throws NumberFormatException, which is not caught here.
        String recentlyWatchedFeed = subCatList.get(0).getValue().getFeed();

        int itemCount = 0;
        if (subCatList.get(0).getValue().getCount() != null) {
            itemCount = Integer.parseInt(subCatList.get(0).getValue().getCount());
        }
        // Catch-up for a "Recently Watched" first row runs when three conditions hold: more data
        // is not ruled out (a null map entry counts as more), row 0's adapter is registered, and
        // the count is above 20. It then requests count / 20 + 1 pages; for example, count 45
        // gives iterationCount 2 and three fetchMoreData calls, for loop values 0, 1 and 2.
        if (!isRecentlyFetched && subCatList.get(0).getValue().title.equalsIgnoreCase("Recently Watched")) {
            if (!BooleanUtils.isFalse(GlobalObject.hasMoreDataMap.get(recentlyWatchedFeed)) && rowHashMap.get(0) != null && itemCount > 20) {
                int iterationCount = itemCount / 20;
                for (int i = 0; i <= iterationCount; i++) {
                    rowHashMap.get(0).fetchMoreData(recentlyWatchedFeed);
                }
                isRecentlyFetched = true;
            }
        }

        if (objectSubCategory.getObjectVideoList() != null) {
            // Every video of the row is stamped with the row's width and height, parsed from
            // strings, and with its deep link; a non-numeric size throws.
            for (int i = 0; i < objectSubCategory.getObjectVideoList().size(); i++) {
                objectSubCategory.getObjectVideoList().get(i).setRowWidth(Integer.parseInt(objectSubCategory.getRowWidth()));
                objectSubCategory.getObjectVideoList().get(i).setRowHeight(Integer.parseInt(objectSubCategory.getRowHeight()));
                objectSubCategory.getObjectVideoList().get(i).setDynamicDeepLink(objectSubCategory.getDynamicDeepLink());
            }

            // These two row styles publish their sizes to global fields; when several rows share a
            // style, the last one bound sets the values.
            if (objectSubCategory.getRowStyle().equalsIgnoreCase("two-row-flat-landscape-custom")) {
                GlobalObject.ROWHEIGHTLANDSCAPE = Integer.parseInt(objectSubCategory.getRowHeight());
                GlobalObject.ROWWIDTHLANDSCAPE = Integer.parseInt(objectSubCategory.getRowWidth());
            } else if (objectSubCategory.getRowStyle().equalsIgnoreCase("flat-movie")) {
                GlobalObject.ROWHEIGHTPOTRAIT = Integer.parseInt(objectSubCategory.getRowHeight());
                GlobalObject.ROWWIDTHPOTRAIT = Integer.parseInt(objectSubCategory.getRowWidth());
            }


        }
        // A new row adapter is built on each bind and given both the bind position and the
        // absolute adapter position minus one.
        RowViewRecAdapter adapter = new RowViewRecAdapter(objectSubCategory.getObjectVideoList(),
                context, objectSubCategory.getRowHeight(), objectSubCategory.getRowWidth(), objectSubCategory.getFeed(),
                objectSubCategory.getRowType(), objectSubCategory.getTitle(), categoryId, position, showId, holder.getAbsoluteAdapterPosition() - 1, isFromBrowse, objectSubCategory.isNumberRow(), fragmentManager);
        saveAdapters.put(position, adapter);
        rowHashMap.put(holder.getAbsoluteAdapterPosition(), adapter);


        // PREVENT_WHEN_EMPTY makes the horizontal list hold back restoring its saved scroll state
        // until the adapter has items.
        rowHashMap.get(holder.getAbsoluteAdapterPosition()).setStateRestorationPolicy(
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        holder.subCatRecView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // With nested scrolling off, the horizontal row does not pass its scroll deltas up to the
        // vertical parent.
        ViewCompat.setNestedScrollingEnabled(holder.subCatRecView, false);

        // The listener of an earlier bind is removed first, so a recycled holder only pages the row
        // it now shows.
        holder.subCatRecView.clearOnScrollListeners();
        holder.subCatRecView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Near-end test: with 4 children laid out, first visible item 12 and 20 items, 4 +
                // 12 = 16 reaches 20 - 5 = 15, so a fetch is requested if no other fetch is
                // pending.
                currentItems = recyclerView.getLayoutManager().getChildCount();
                totalItems = rowHashMap.get(position).getItemCount();
                int backLastVisibleItem = ((LinearLayoutManager) holder.subCatRecView.getLayoutManager()).findLastVisibleItemPosition();
                scrolledItems = ((LinearLayoutManager) holder.subCatRecView.getLayoutManager()).findFirstVisibleItemPosition();

                if (isScrolling && (currentItems + scrolledItems) >= (totalItems - 5) && RowViewRecAdapter.isMoreFetched) {
                    // A feed whose map entry is false has no more pages; a null or true entry lets
                    // the fetch go ahead. The static flag is cleared before the call so other
                    // rows' listeners do not start a second fetch.
                    if (!BooleanUtils.isFalse(GlobalObject.hasMoreDataMap.get(url))) {
                        RowViewRecAdapter.isMoreFetched = false;
                        rowHashMap.get(position).fetchMoreData(url);
                    }
                }
            }
        });
        // Rows are shown only for "Recently Watched" or the listed row types (or a null type); any
        // other type hides title, count and list. The non-click type is spelt as the feeds and
        // RowViewRecAdapter (R.string.non_click) spell it, "non_click".
        if (objectSubCategory.getTitle().equals("Recently Watched") || (objectSubCategory.getRowType() == null || objectSubCategory.getRowType().equalsIgnoreCase("userid") || objectSubCategory.getRowType().equalsIgnoreCase("new-qid") ||
                objectSubCategory.getRowType().equalsIgnoreCase("nodeid") || objectSubCategory.getRowType().equalsIgnoreCase("listoflist") ||
                objectSubCategory.getRowType().equalsIgnoreCase("non_click") || objectSubCategory.getRowType().equalsIgnoreCase("mixedcontent") ||
                objectSubCategory.getRowType().equalsIgnoreCase("row_number"))) {
            holder.rowTitleView.setVisibility(View.VISIBLE);
            holder.rowCountTv.setVisibility(View.VISIBLE);
            // The list is switched back only when it is GONE, as a bind of a hidden row type on
            // this holder leaves it.
            if (holder.subCatRecView.getVisibility() == View.GONE)
                holder.subCatRecView.setVisibility(View.VISIBLE);
        } else {
            holder.rowTitleView.setVisibility(View.GONE);
            holder.subCatRecView.setVisibility(View.GONE);
            holder.rowCountTv.setVisibility(View.GONE);
        }

    }


    @Override
    public int getItemCount() {
        return subCatList.size();
    }

    /**
     * The argument is not read; the whole list is redrawn from subCatList, so that list must be
     * updated before calling.
     */
    public void notifyDataChanged(ArrayList<objectSubCategories> objectSubCategories) {
        notifyDataSetChanged();
    }


    /**
     * Holds the title, count text and horizontal list of one row; the views are looked up once per
     * inflation.
     */
    public class CategoriesViewHolder extends RecyclerView.ViewHolder {
        TextView rowTitleView, rowCountTv;
        RecyclerView subCatRecView;

        public CategoriesViewHolder(@NonNull View itemView) {
            super(itemView);
            rowTitleView = itemView.findViewById(R.id.subCatTitle);
            rowCountTv = itemView.findViewById(R.id.vid_count);
            subCatRecView = itemView.findViewById(R.id.subCatRecView);
        }
    }

    public int getLayout() {
        return R.layout.verticle_rec_view;
    }


    /**
     * Checks every saved row adapter and calls onAddToWatchStatus for each video whose id matches
     * videoUri, ignoring case. A row that lists the video twice is notified twice, and a video
     * with a null id throws.
     */
    public void invalidate(String videoUri, String watchStatus, String position) {
        for (Map.Entry<Integer, RowViewRecAdapter> entry : saveAdapters.entrySet()) {
            RowViewRecAdapter adapter = entry.getValue();
            if (adapter.getVideosList() != null) {
                if (adapter.getVideosList().size() > 0) {
                    for (int i = 0; i < adapter.getVideosList().size(); i++) {
                        if (adapter.getVideosList().get(i).getId().equalsIgnoreCase(videoUri)) {
                            adapter.onAddToWatchStatus(videoUri, watchStatus, position);
                        }
                    }
                }
            }
        }
    }
}
