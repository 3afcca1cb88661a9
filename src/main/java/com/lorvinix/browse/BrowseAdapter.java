/*
 * Shows each category as a circular tile with its title in upper case, a circle tinted with the
 * category colour, and an image loaded through Glide. Tapping a tile logs an analytics event and
 * navigates to the browse-details destination, passing the tile's title and position. Every tile
 * reads its data from the category list given to the constructor, at the index RecyclerView asks
 * to bind.
 */
package com.lorvinix.browse;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.future.kidcity.R;
import com.lorvinix.model.Category;
import com.lorvinix.utility.MainUtils;
import com.jalnevia.filmrise.EventTrackingManager;

import java.util.List;

public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.BrowseViewHolder> {
    /**
     * Kept as the reference passed in, not copied; a null list makes getItemCount report 0, so
     * nothing is bound.
     */
    List<Category> browseCategories;
    Context context;

    public BrowseAdapter(List<Category> categories, Context context) {
        this.browseCategories = categories;
        this.context = context;
    }

    @NonNull
    @Override
    public BrowseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_cat_rv, parent, false);


        return new BrowseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrowseViewHolder holder, final int position) {
        holder.categoryNameView.setText(browseCategories.get(position).getTitle().toUpperCase());
        // The stored colour has no leading '#', so one is added after trimming; for example "
        // FF8800 " becomes "#FF8800". Color.parseColor throws IllegalArgumentException if the
        // result is not a valid colour string.
        String color = "#" + browseCategories.get(position).getRGBColor().trim();
        // SRC_IN keeps the shape of the circular background and paints it in the category colour;
        // this works because the view holder sets that background first.
        holder.circularView.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);

        Glide.with(context)
                .load(MainUtils.getDrawable(context, browseCategories.get(position).getImageUrl()))

                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.categoryImageView);
        // Both bundles are created on every bind and captured by this tile's listener, so each
        // tile carries its own navigation and analytics arguments.
        final Bundle bundles = new Bundle();
        final Bundle bundleAnalytics = new Bundle();
        NavHostFragment.create(R.navigation.nav_graph, bundles);
        holder.circularView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the tile was bound, not one looked up at click
                // time.
                bundleAnalytics.putString("categoryTabName", browseCategories.get(position).getTitle());
                EventTrackingManager.getEventTrackingManager(context).
                        trackClickedItem("categoryTabClicked", bundleAnalytics, false, "");
                bundles.putString(context.getResources().getString(R.string.tabTitle), browseCategories.get(position).getTitle());
                bundles.putInt(context.getResources().getString(R.string.tabPosition), position);
                // The NavController is found by walking up from the clicked view; browseDetails
                // gets the title and position under keys read from string resources.
                Navigation.findNavController(view).navigate(R.id.browseDetails, bundles);
            }
        });

    }

    @Override
    public int getItemCount() {
        if (browseCategories != null) {
            return browseCategories.size();
        } else {
            return 0;
        }

    }

    public class BrowseViewHolder extends RecyclerView.ViewHolder {
        View circularView;
        ImageView categoryImageView;
        TextView categoryNameView;

        public BrowseViewHolder(@NonNull View itemView) {
            super(itemView);
            circularView = itemView.findViewById(R.id.circular_view);
            categoryImageView = itemView.findViewById(R.id.categoryImage);
            categoryNameView = itemView.findViewById(R.id.catTitle);
            // Sets the circular background once per holder so every later bind only has to re-tint
            // it.
            circularView.setBackgroundResource(R.drawable.circular_shape);
        }
    }


}
