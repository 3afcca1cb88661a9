package com.lorvinix.selectscreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.future.kidcity.R;
import com.lorvinix.interfaces.CategorySelectClickListener;
import com.lorvinix.model.Category;
import com.lorvinix.utility.MainUtils;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.Holder> {
    /**
     * Holds the caller's categories in their original order, with one SKIP entry added after them,
     * so the last index always belongs to SKIP.
     */
    private List<Category> categories = new ArrayList<>();
    private CategorySelectClickListener categorySelectClickListener;
    public boolean isItemsClickable = true;
    private Context context;

    public SubCategoryAdapter(List<Category> categoryList, Context context) {
        this.categories.addAll(categoryList);
        // The SKIP entry has no feed set. A click on it takes its feed from the first category
        // instead.
        Category category = new Category();
        category.title = "SKIP";
        category.setImageUrl("cat_skip");
        category.setRGBColor("FED501");
        this.categories.add(category);
        this.context = context;
    }

    @NonNull
    @Override
    public SubCategoryAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.select_cat_rv, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryAdapter.Holder holder, int position) {
        holder.categoryNameView.setText(categories.get(position).title.toUpperCase());
        // The stored color is a hex string without a leading hash, so one is added before parsing.
        // Color.parseColor throws IllegalArgumentException if the trimmed string is not a valid
        // color.
        String color = "#" + categories.get(position).getRGBColor().trim();
        // SRC_IN replaces the color of the circular background with the category color and keeps
        // the circle's shape.
        holder.circularView.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        Glide.with(context).load(MainUtils.getDrawable(context, categories.get(position).getImageUrl())).into(holder.categoryImageView);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        View circularView;
        ImageView categoryImageView;
        TextView categoryNameView;

        public Holder(@NonNull final View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each position from 0 to 7 has its own event name. Items at later positions
                    // are not tracked.
                    switch (getAbsoluteAdapterPosition()) {
                        case 0:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("moviesAndTvSelected", null, false, "");
                            break;
                        case 1:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("learningSelected", null, false, "");
                            break;
                        case 2:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("age0to2Selected", null, false, "");
                            break;
                        case 3:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("age2to4Selected", null, false, "");
                            break;
                        case 4:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("age4to6Selected", null, false, "");
                            break;
                        case 5:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("boys6to10Selected", null, false, "");
                            break;
                        case 6:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("girls6to10Selected", null, false, "");
                            break;
                        case 7:
                            EventTrackingManager.getEventTrackingManager(context).trackClickedItem("skipSelected", null, false, "");
                            break;
                    }
                    // Tracking has already happened by this point, so a click while clicks are
                    // blocked is reported but sends nothing to the listener.
                    if (!isItemsClickable)
                        return;
                    // Clicks on the last item (SKIP) are mapped to index 0. For example, with
                    // seven categories the list holds eight items. A tap at index 7 sets
                    // selectedHomeCat to 0 and sends the feed of category 0, while a tap at index
                    // 3 sends the feed of category 3.
                    GlobalObject.selectedHomeCat = getAbsoluteAdapterPosition() == categories.size() - 1 ? 0 : getAbsoluteAdapterPosition();  //for skip return 0th if click on last
                    String link = categories.get(GlobalObject.selectedHomeCat).feed;
                    // This calls the two-argument onCategoryClick, so the listener receives only
                    // the feed and the index.
                    categorySelectClickListener.onCategoryClick(link, GlobalObject.selectedHomeCat);

                }
            });
            circularView = itemView.findViewById(R.id.circular_view);
            categoryImageView = itemView.findViewById(R.id.categoryImage);
            categoryNameView = itemView.findViewById(R.id.catTitle);
            // Each holder gets the circular shape as its background when it is created, so that
            // onBindViewHolder has a drawable to tint.
            circularView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circular_shape));
            if (!isItemsClickable) {
            }

        }
    }

    public void setClickListener(CategorySelectClickListener cl) {
        categorySelectClickListener = cl;

    }
}
