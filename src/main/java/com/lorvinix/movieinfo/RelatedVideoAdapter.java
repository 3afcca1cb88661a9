/*
 * Shows a row of related videos as cards, each with a thumbnail, a title and a button that adds
 * the video to or removes it from the watchlist. Each holder is sized and styled once, when it is
 * created, from rowHeight, rowWidth and the GlobalObject settings; binding then sets the margins,
 * loads the image and attaches the click handlers. A card click either starts VideoPlayerActivity
 * with a DTM holding the whole list or navigates to movieInfoFragment, depending on
 * GlobalObject.showVideoInfo. The watchlist button checks the shared GlobalObject.queueList to
 * choose between add and remove, marks itself as pending and calls MainRepository. The callback
 * then updates queueList, SharedPrefMemory, the icon and a snackbar, and sends a local
 * "statusChange" broadcast.
 */
package com.lorvinix.movieinfo;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.future.kidcity.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorvinix.model.DTM;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.repositories.MainRepository;
import com.lorvinix.utility.CustomShapeDrawable;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.utility.Utilities;
import com.lorvinix.videoplayer.VideoPlayerActivity;
import com.jalnevia.filmrise.EventTrackingManager;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose holders read this adapter's row size and context, so the constructor
 * must set those before any holder is created.
 */
public class RelatedVideoAdapter extends RecyclerView.Adapter<RelatedVideoAdapter.RelatedVideoViewHolder> {


    /**
     * Backing list for every position; a null list gives a count of zero, so onBindViewHolder is
     * never called for it.
     */
    private List<ObjectVideo> objectVideoList;
    private Context context;
    /**
     * Row size in dp, since setThumbnailSize passes both values through Utilities.dpToPixel;
     * rowHeight also picks portrait or landscape art.
     */
    public int rowHeight;
    public int rowWidth;
    SharedPrefMemory sharedPrefMemory;
    MainRepository mainRepository;
    /**
     * Starts as "_" and is replaced by the timestamp string of each watchlist broadcast.
     */
    String classTag = "_";

    /**
     * Only the list, the context and the row size are kept; a non-positive height or width falls
     * back to a default.
     */
    public RelatedVideoAdapter(List<ObjectVideo> objectVideoList, Context context, boolean isHideRelatedVideos, int selectedPosition, List<ObjectVideo> relatedVideoList, int rowHeight, int rowWidth) {
        this.objectVideoList = objectVideoList;
        this.context = context;
        this.sharedPrefMemory = new SharedPrefMemory(context);
        this.mainRepository = MainRepository.getInstance(context);
        System.out.println(GlobalObject.queueList);
        // A height of 0 or less becomes 170 and a width of 0 or less becomes 130, so by default
        // rows are taller than wide.
        this.rowHeight = rowHeight <= 0 ? 170 : rowHeight;
        this.rowWidth = rowWidth <= 0 ? 130 : rowWidth;
    }

    @NonNull
    @Override
    public RelatedVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater =
                LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item itself; inflating against
        // the parent gives RecyclerView.LayoutParams, which extend MarginLayoutParams, so the
        // casts below hold.
        View itemView = inflater.inflate(R.layout.related_list_item_2, parent, false);
        return new RelatedVideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedVideoViewHolder holder, int position) {
        // Only the first card gets a left inset, in raw pixels rather than dp, so the row starts
        // 24 px from the edge.
        if (position == 0) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            layoutParams.leftMargin = 24;
            layoutParams.rightMargin = 8;
            holder.itemView.setLayoutParams(layoutParams);

        } else {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 8;
            holder.itemView.setLayoutParams(layoutParams);
        }

        // After this block the first item has margins of 24 left and 24 right, and every other
        // item has 0 left and 24 right.
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = 24;
        } else {
            layoutParams.leftMargin = 0;
        }

        // Keeps right edge inset consistent across itemViews.
        layoutParams.rightMargin = 24;
        holder.itemView.setLayoutParams(layoutParams);

        // The object is fetched once here but read again by position for the title.
        ObjectVideo objectVideo = objectVideoList.get(position);
        holder.videoTitle.setText(objectVideoList.get(position).title);
        // The position and the video are stored on the card so the click handler can read them
        // back from the clicked view.
        holder.relatedCardView.setTag(position);
        holder.relatedCardView.setTag(R.string.tag, objectVideo);
        // A portrait image is used when rows are taller than wide. For example, the 170 by 130
        // default loads getHdImagePortrait, while 120 by 200 loads the landscape image.
        Glide.with(context).load(rowHeight > rowWidth ? objectVideo.getHdImagePortrait() : objectVideo.getHdImageLandscape())
                .placeholder(R.drawable.movie_tile)
                .into(holder.thumbnailImage);
        holder.relatedCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                // The listener keeps the position it was bound with and uses it for the action key
                // sent with the click event.
                String itemType = objectVideoList.get(position).getActionKey();
                EventTrackingManager.getEventTrackingManager(context).trackClickedItem("VideoClickedOnGridFromMovieDetail", null, false, itemType);
                ObjectVideo objectVideo = (ObjectVideo) v.getTag(R.string.tag);
                // With video info turned off, the card opens the player straight away. The cast
                // requires objectVideoList to really be an ArrayList, otherwise it throws
                // ClassCastException.
                if (!GlobalObject.showVideoInfo) {
                    DTM dtm = new DTM(position, 0, "", (ArrayList<ObjectVideo>) objectVideoList);
                    VideoPlayerActivity.Companion.setDtm(dtm);
                    Intent intent = new Intent(context, VideoPlayerActivity.class);
                    // Picture-in-picture status is cleared before the player starts.
                    GlobalObject.PIPSTATUS = false;
                    context.startActivity(intent);

                } else {
                    Bundle bundle = new Bundle();
                    // Here the DTM is built from the video's own index rather than its adapter
                    // position. findNavController only works when the card sits inside a
                    // navigation host.
                    DTM tempDtm = new DTM(objectVideo.getIndex(), 0, "", true);
                    bundle.putSerializable("selectedMovie", tempDtm);
                    bundle.putSerializable("movieObject", objectVideo);
                    Navigation.findNavController(v).navigate(R.id.movieInfoFragment, bundle);
                }

            }
        });

        // General-category items never show the watchlist button.
        if (MainUtils.isGeneralCategory(objectVideoList.get(position))) {
            holder.addToWatchListBtn.setVisibility(View.GONE);
        } else {
            // A recycled holder may come from a general item with its button hidden; only a
            // pending request (progress tag 1) keeps it hidden here.
            holder.addToWatchListBtn.setVisibility(Integer.valueOf(1).equals(holder.addToWatchListBtn.getTag(R.string.progreessing_tag)) ? View.GONE : View.VISIBLE);
            if (GlobalObject.queueList != null && GlobalObject.queueList.size() > 0) {
                if (GlobalObject.queueList.contains(objectVideoList.get(position))) {
                    setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", holder.addToWatchListBtn);
                } else {
                    setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", holder.addToWatchListBtn);
                }
            } else {
                setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", holder.addToWatchListBtn);
                // The progress tag stays on a recycled holder. A value of 1 means a watchlist
                // request is still pending, so the spinner is shown instead of the button. The
                // spinner follows this tag only when the queue is empty or null.
                if (holder.addToWatchListBtn.getTag(R.string.progreessing_tag) != null) {
                    if ((Integer) holder.addToWatchListBtn.getTag(R.string.progreessing_tag) == 1) {
                        holder.addToWatchListBtn.setVisibility(View.GONE);
                        holder.miniProgressBar.setVisibility(View.VISIBLE);
                    } else {
                        holder.addToWatchListBtn.setVisibility(View.VISIBLE);
                        holder.miniProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The button carries its video so the click handler can read it from the view, not from
        // the position.
        holder.addToWatchListBtn.setTag(R.string.tab_position, Integer.valueOf(position));
        holder.addToWatchListBtn.setTag(objectVideo);
        holder.addToWatchListBtn.setOnClickListener(v -> {
            // Progress tag 1 marks a pending request and swaps the button for the spinner, so a
            // rebind of this holder keeps the spinner visible.
            holder.addToWatchListBtn.setTag(R.string.progreessing_tag, 1);
            holder.addToWatchListBtn.setVisibility(View.GONE);
            holder.miniProgressBar.setVisibility(View.VISIBLE);
            ObjectVideo objVideo = (ObjectVideo) v.getTag();
            // Whether the video is already queued is decided at click time, and that decides
            // between the remove and add requests below.
            boolean isAdded = GlobalObject.queueList != null && GlobalObject.queueList.contains(objVideo);
            MainRepository.WatchListCallInterface watchListCallInterface = new MainRepository.WatchListCallInterface() {
                @Override
                public void onFinished(View frame, boolean isAdded, ObjectVideo objVideo_, boolean success) {
                    FloatingActionButton fbtn = frame.findViewById(R.id.add_to_watchlist_btn);
                    fbtn.setVisibility(View.VISIBLE);
                    fbtn.setTag(R.string.progreessing_tag, 2);
                    View progressBar = frame.findViewById(R.id.mini_progress_bar);
                    progressBar.setVisibility(View.GONE);
                    // When the video was queued and the call succeeded, it is removed. If success
                    // is false, only the button and spinner are reset, and the queue and icon stay
                    // as they were.
                    if (isAdded && success) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(holder.addToWatchListBtn, "rotation", 0, 360)
                                .setDuration(800);
                        anim.start();

                        // The shared queue and the stored preferences are both updated, so later
                        // binds in any adapter that reads GlobalObject.queueList show the new
                        // state.
                        sharedPrefMemory.removeWatchListItem(objVideo_);
                        GlobalObject.queueList.remove(objVideo_);
                        Snackbar snackbar = Snackbar.make(v, "Removed From Watchlist", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(context.getResources().getColor(R.color.black));
                        snackbar.show();
                        String id = objVideo_.getId();
                        String feedtype = objVideo_.getFeedType();
                        // The third argument is a timestamp string, not a tag name. It becomes the
                        // broadcast's "classTag" extra.
                        broadCastAddToWatchStatus(id, "remove", String.valueOf(System.currentTimeMillis()));
                        setWatchListIcon(GlobalObject.ADDTOWATCHLISTIMAGEURL, "ic_add_to_watch_kindle", holder.addToWatchListBtn);
                        String actionKey = "";
                        if (!objVideo_.getActionKey().isEmpty()) {
                            actionKey = objVideo_.getActionKey();
                        }
                        // An empty action key is passed on as the empty string.
                        MainUtils.removeFromWatchList(context, feedtype, actionKey);

                    } else if (!isAdded && success) {
                        ObjectAnimator anim = ObjectAnimator.ofFloat(holder.addToWatchListBtn, "rotation", 0, 360)
                                .setDuration(800);
                        anim.start();
                        // The queue may not exist yet when the first item is added, so it is
                        // created before inserting.
                        if (GlobalObject.queueList == null) {
                            GlobalObject.queueList = new ArrayList<>();
                        }
                        sharedPrefMemory.addWatchListItem(objVideo_);
                        // New entries go to the head of the queue, so the latest added video comes
                        // first.
                        GlobalObject.queueList.add(0, objVideo_);
                        Snackbar snackbar = Snackbar.make(v, "Added to Watchlist", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(context.getResources().getColor(R.color.snackbarBackground));
                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(context.getResources().getColor(R.color.black));
                        snackbar.show();
                        String id = objVideo_.getId();
                        String feedtype = objVideo_.getFeedType();
                        broadCastAddToWatchStatus(id, "ADD", String.valueOf(System.currentTimeMillis()));
                        String actionKey = "";
                        if (!objVideo_.getActionKey().isEmpty()) {
                            actionKey = objVideo_.getActionKey();
                        }
                        MainUtils.addtoWatchList(context, feedtype, actionKey);
                        // The local remove drawable appears at once, then setWatchListIcon loads
                        // the remote icon over it.
                        fbtn.setImageDrawable(Utilities.getImageFromDrawable(context, "remove_watchlist"));
                        setWatchListIcon(GlobalObject.REMOVEFROMWATCHLISTIMAGEURL, "remove_watchlist", holder.addToWatchListBtn);
                    }
                }
            };
            // holder.itemView is passed as the frame that the callback searches for the button and
            // spinner.
            if (isAdded) {
                mainRepository.removeFromQueueList(objVideo.getId(), objVideo.feedType, watchListCallInterface, objVideo, holder.itemView, isAdded);
            } else {
                mainRepository.addToQueueList(objVideo.getId(), objVideo.feedType, watchListCallInterface, objVideo, holder.itemView, isAdded);
            }

        });
    }

    public String getClassTag() {
        return classTag;
    }

    public void setClassTag(String classTag) {
        this.classTag = classTag;
    }


    /**
     * Stores the given tag on the adapter, then sends a "statusChange" intent with id, status
     * ("remove" or "ADD") and that tag. LocalBroadcastManager delivers it only to receivers in
     * this process.
     */
    private void broadCastAddToWatchStatus(String id, String status, String classTag) {
        setClassTag(classTag);
        Intent intent = new Intent("statusChange");
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        intent.putExtra("classTag", getClassTag());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items instead of throwing.
        if (objectVideoList != null) return objectVideoList.size();
        return 0;
    }

    /**
     * Inner rather than static, so the constructor can use the adapter's context, rowHeight and
     * rowWidth.
     */
    public class RelatedVideoViewHolder extends RecyclerView.ViewHolder {

        TextView videoTitle;
        ProgressBar miniProgressBar;
        FloatingActionButton addToWatchListBtn;
        ImageView thumbnailImage;
        ConstraintLayout relatedCardView;
        View shadowView;
        CardView mItemsCardView;
        FrameLayout mCardFrameLayout;

        public RelatedVideoViewHolder(@NonNull View itemView) {
            super(itemView);

            videoTitle = itemView.findViewById(R.id.item_related_title);
            miniProgressBar = itemView.findViewById(R.id.mini_progress_bar);
            addToWatchListBtn = itemView.findViewById(R.id.add_to_watchlist_btn);
            thumbnailImage = itemView.findViewById(R.id.related_thumbnail_img);
            relatedCardView = itemView.findViewById(R.id.related_videos_card_view);
            shadowView = itemView.findViewById(R.id.shadowView);
            // No elevation on the button, so it does not cast a shadow over the thumbnail.
            addToWatchListBtn.setCompatElevation(0f);
            mItemsCardView = itemView.findViewById(R.id.vodLayout);
            mCardFrameLayout = itemView.findViewById(R.id.frame);
            // Title colour and font come from the global layout settings, not from the item
            // layout.
            videoTitle.setTextColor(MainUtils.getParseColor(GlobalObject.layout.textColorPrimary()));
            videoTitle.setTypeface(MainUtils.getSmallFontStyle(context));
            // The thumbnail, shadow and frame all get the same size so they line up on top of each
            // other.
            setThumbnailSize(thumbnailImage);

            setThumbnailSize(shadowView);
            setThumbnailSize(mCardFrameLayout);
            setThumbnailDesign(mCardFrameLayout, mItemsCardView);
        }


    }

    /**
     * Changes the view's existing layout params in place without calling setLayoutParams. This
     * works because it runs in the holder constructor, before the view is laid out. Screen size
     * buckets 1 to 4 adjust the row size: with 170 by 130 and bucket 3, height is 210 dp and width
     * is 160 dp. Any other bucket ignores the row size and uses 170 by 130.
     */
    private void setThumbnailSize(View thumbnailImage) {
        int height;
        int width;
        switch (GlobalObject.screenSize) {
            case 1:
                height = rowHeight - 20;
                width = rowWidth - 25;
                break;
            case 2:
                Log.d("row", "" + rowHeight + rowWidth);
                height = rowHeight;
                width = rowWidth;
                break;
            case 3:
                height = rowHeight + 40;
                width = rowWidth + 30;
                break;
            case 4:
                height = rowHeight + 100;
                width = rowWidth + 80;
                break;
            default:
                height = 170;
                width = 130;
        }
        thumbnailImage.getLayoutParams().width = Utilities.dpToPixel(width);
        thumbnailImage.getLayoutParams().height = Utilities.dpToPixel(height);
    }

    /**
     * Loads the remote icon cropped to a circle, and shows the named local drawable while it
     * loads.
     */
    private void setWatchListIcon(String url, String watchListIcon, FloatingActionButton addToWatchListBtn) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(Utilities.getImageFromDrawable(context, watchListIcon)).into(addToWatchListBtn);

    }


    /**
     * Reads the border colour, corner curvature and border weight from global strings. Each has
     * its own fallback (white, 35 and 7), and each parse failure is reported to Crashlytics, so
     * one bad value does not reset the others.
     */
    private void setThumbnailDesign(FrameLayout mCardFrameLayout, CardView mItemsCardView) {

        int bgColor;
        try {
            bgColor = Color.parseColor(GlobalObject.THUMBNAILBORDERCOLOR);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            bgColor = Color.parseColor("#FFFFFF");
        }
        float curvatureSize;
        try {
            curvatureSize = Float.parseFloat(GlobalObject.THUMBNAILCURVATURE);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            curvatureSize = 35f;
        }
        int borderWeight;
        try {
            borderWeight = Integer.parseInt(GlobalObject.THUMBNAILBORDERWEIGHT);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            borderWeight = 7;
        }
        // The frame's background draws the border and corners from these three values.
        CustomShapeDrawable backgroundTile = new CustomShapeDrawable(context, bgColor,
                curvatureSize, borderWeight);
        mCardFrameLayout.setBackground(backgroundTile);
        // The same curvature is used for the card radius, so the card corners match the drawn
        // border.
        mItemsCardView.setRadius(curvatureSize);

    }


}
