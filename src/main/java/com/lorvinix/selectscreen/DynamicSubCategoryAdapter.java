/*
 * Shows the options of a select screen as a list of tiles, each with a title and an image loaded
 * by Glide behind a shared shimmer placeholder. The options are copied once in the constructor, so
 * later changes to the Selectscreen do not reach the list. Binding stores each row's Option and
 * position as view tags, and the holder's click handler reads them back. It reports the tap to
 * event tracking, then, while isItemsClickable is true, sends the option's feed, position, title
 * and carousel flag to the CategorySelectClickListener.
 */
package com.lorvinix.selectscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerDrawable;
import com.future.datamanager.Option;
import com.future.kidcity.R;
import com.lorvinix.interfaces.CategorySelectClickListener;
import com.lorvinix.model.Selectscreen;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;

/**
 * setClickListener must be called before the first tap, because the click handler calls the
 * listener without a null check.
 */
public class DynamicSubCategoryAdapter extends RecyclerView.Adapter<DynamicSubCategoryAdapter.Holder> {
    private List<Option> options = new ArrayList<>();
    private CategorySelectClickListener categorySelectClickListener;
    /**
     * Public so the owning activity can block taps while a category is loading and allow them
     * again when loading ends.
     */
    public boolean isItemsClickable = true;
    private Context context;
    private ShimmerDrawable shimmerDrawable;

    public DynamicSubCategoryAdapter(Context context, Selectscreen selectscreen) {
        this.options.addAll(selectscreen.getOptions());
        this.context = context;
        shimmerDrawable = GlobalObject.shimmerDrawable;
    }

    @NonNull
    @Override
    public DynamicSubCategoryAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.select_cat_rv, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicSubCategoryAdapter.Holder holder, int position) {
        // Besides the title, the row's Option and its position are stored as view tags, because
        // the click handler reads its data from the tapped view rather than from this method.
        holder.categoryNameView.setText(options.get(position).getTitle());
        holder.itemView.setTag(options.get(position));
        holder.itemView.setTag(R.string.tag, position);
        // The shimmer drawable is taken once in the constructor from GlobalObject and shown in the
        // image until Glide finishes loading the option's image.
        Glide.with(context).load(options.get(position).getImg()).placeholder(shimmerDrawable).into(holder.categoryImageView);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView categoryImageView;
        TextView categoryNameView;

        public Holder(@NonNull final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Option tag = (Option) view.getTag();
                    int pos = (int) view.getTag(R.string.tag);
                    // Tracking runs before the clickable check, so a tap is still reported while
                    // clicks are blocked.
                    EventTrackingManager.getEventTrackingManager(context).trackClickedItem(tag.getTitle().toUpperCase(), null, false, "");
                    if (!isItemsClickable)
                        return;

                    // The current adapter position is saved globally as the selected home
                    // category, and the feed and zero-index-carousel flag are read from the option
                    // at that position, while the position passed on comes from the tag set at
                    // bind time.
                    GlobalObject.selectedHomeCat = getAdapterPosition();
                    String link = options.get(getAdapterPosition()).getSubCategoryFeed();
                    boolean zeroIndexCarousel = options.get(getAbsoluteAdapterPosition()).isHavingZeroIndexCarousel();
                    categorySelectClickListener.onCategoryClick(link, pos, tag.getTitle(), itemView, zeroIndexCarousel);
                }
            });
            categoryImageView = itemView.findViewById(R.id.categoryImage);
            categoryNameView = itemView.findViewById(R.id.catTitle);
            if (!isItemsClickable) {
            }

        }
    }

    public void setClickListener(CategorySelectClickListener cl) {
        categorySelectClickListener = cl;

    }
}
