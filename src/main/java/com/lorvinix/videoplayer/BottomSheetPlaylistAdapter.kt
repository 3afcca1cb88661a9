/*
 * Backs the bottom-sheet playlist RecyclerView: each row shows a video's title and landscape
 * thumbnail, plus a block overlay when the video is in GlobalObject.blockUnblockList. The row at
 * currentSelectedItem gets its own margins and a non-clickable root. Taps on other rows go to the
 * owning VideoPlayerActivity. Callers replace the list and the selection together through
 * notifyPlayListDataSetCHanged, which rebinds every row.
 */
package com.lorvinix.videoplayer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.future.kidcity.R
import com.lorvinix.model.ObjectVideo
import com.jalnevia.filmrise.GlobalObject

class BottomSheetPlaylistAdapter(var objectVideoList : List<ObjectVideo>, var currentSelectedItem: Int,
                                var videoPlayerActivity: VideoPlayerActivity) : RecyclerView.Adapter<BottomSheetPlaylistAdapter.BottomSheetViewHolder>(){


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.bottomsheet_playlist_item, parent, false)
        return BottomSheetViewHolder(view)
    }

    override fun getItemCount(): Int {
        return objectVideoList.size

    }

    override fun onBindViewHolder(holder: BottomSheetViewHolder, position: Int) {

        holder.btmSheetTitle.text = objectVideoList[position].title
        // thumbnail(0.1F) first shows a copy at a tenth of full size, and RESOURCE caches only the
        // decoded result on disk.
        Glide.with(holder.itemView.context).load(objectVideoList[position].hdImageLandscape)
            .placeholder(R.drawable.place_holder).thumbnail(0.1F)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(holder.btmSheetimageView)


        // Matches by equality on ObjectVideo, so the overlay depends on how that type compares
        // instances.
        if (GlobalObject.blockUnblockList.contains(objectVideoList[position])){
            holder.blockbtmSheetimageView.visibility = View.VISIBLE
        }else{
            holder.blockbtmSheetimageView.visibility = View.GONE
        }

        (holder.btmSheetRoot.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,30,10,0)
        // Holders are recycled, so default margins and clickability are restored on every bind;
        // otherwise a row once bound as selected would keep its selected layout.
        holder.btmSheetRoot.requestLayout()
        holder.btmSheetRoot.isClickable = true

        // For example, with currentSelectedItem 2, only position 2 gets margins (10,0,10,0)
        // instead of (0,30,10,0).
        if (currentSelectedItem == position) {
            (holder.btmSheetRoot.layoutParams as ViewGroup.MarginLayoutParams).setMargins(10,0,10,0)
            holder.btmSheetRoot.isClickable = false

        }

    }

    fun notifyPlayListDataSetCHanged(objectplaylist : List<ObjectVideo>, itemPosition: Int){
        // Both fields are set before notifyDataSetChanged so that the full rebind reads the new
        // list and selection.
        currentSelectedItem = itemPosition
        objectVideoList = objectplaylist
        notifyDataSetChanged()
    }

    inner class BottomSheetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val btmSheetimageView: ImageView
        val blockbtmSheetimageView: ImageView
        val btmSheetTitle: TextView
        var btmSheetRoot : ConstraintLayout

        init {

            btmSheetimageView = itemView.findViewById(R.id.btmsheet_thumbnail_img)
            blockbtmSheetimageView = itemView.findViewById(R.id.block_thumbnail_img)
            btmSheetTitle = itemView.findViewById(R.id.item_btmsheet_title)
            btmSheetRoot = itemView.findViewById(R.id.bottomsheet_root_layout)


            itemView.setOnClickListener {view ->

                try {
                    // Any exception here is caught and ignored, including an out-of-range index
                    // when absoluteAdapterPosition is NO_POSITION (-1).
                    if (GlobalObject.blockUnblockList.contains(objectVideoList[absoluteAdapterPosition])){
                        Toast.makeText(view.context,R.string.click_blocked_content, Toast.LENGTH_SHORT).show()

                    }else{
                        videoPlayerActivity.playlistSelectedVideo(absoluteAdapterPosition)
                        videoPlayerActivity.bottomSheetClicked()
                    }


            }catch (i :Exception){}

            }

        }
    }
}
