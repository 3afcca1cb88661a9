/*
 * Bottom sheet opened by a long press on a card when the block feature is on. It offers to block
 * the video, or to unblock it when it is already blocked. The choice is sent to the server
 * (blockitem.php / unblockitem.php), mirrored into GlobalObject.blockUnblockList and
 * SharedPrefMemory, tracked, and announced with a local "statusChange" broadcast so the open
 * screens redraw the card.
 */
package com.lorvinix.blockUnblock;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.future.kidcity.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvinix.model.ObjectVideo;
import com.lorvinix.utility.MainUtils;
import com.lorvinix.volley.Network.APIRequests;
import com.lorvinix.volley.Network.NetworkInterface;
import com.jalnevia.filmrise.GlobalObject;
import com.jalnevia.filmrise.SharedPrefMemory;

public class BlockUnBlockBottomSheetDialog extends BottomSheetDialogFragment implements NetworkInterface {

    private static final int REQ_BLOCK = 41;
    private static final int REQ_UNBLOCK = 42;

    private final ObjectVideo item;
    /**
     * The screen the sheet was opened from ("Home", "Categories", "Browse", "Trending", "Show",
     * "Movie", "Watchlist"), used to name the tracked event.
     */
    private final String sourceScreen;

    public BlockUnBlockBottomSheetDialog(ObjectVideo item, String sourceScreen) {
        this.item = item;
        this.sourceScreen = sourceScreen;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_block_unblock, container, false);
        TextView titleTv = view.findViewById(R.id.block_title_tv);
        TextView blockUnblockTv = view.findViewById(R.id.block_unblock_tv);
        TextView cancelTv = view.findViewById(R.id.block_cancel_tv);

        final boolean isBlocked = GlobalObject.blockUnblockList.contains(item);
        titleTv.setText(item.getTitle());
        blockUnblockTv.setText(isBlocked ? "Unblock" : "Block");
        blockUnblockTv.setOnClickListener(v -> {
            if (isBlocked) {
                unBlock();
            } else {
                block();
            }
            dismiss();
        });
        cancelTv.setOnClickListener(v -> dismiss());
        return view;
    }

    private void block() {
        new APIRequests(requireContext(), this).callServer(GlobalObject.ADD_TO_BLOCK + contentParam(), REQ_BLOCK);
        GlobalObject.blockUnblockList.add(item);
        new SharedPrefMemory(requireContext()).addBlockListItem(item);
        MainUtils.blockUnBlockEvents(requireContext(), "Block", sourceScreen, item.getActionKey());
        broadCastStatus("Block");
    }

    private void unBlock() {
        new APIRequests(requireContext(), this).callServer(GlobalObject.REMOVE_FROM_BLOCK + contentParam(), REQ_UNBLOCK);
        GlobalObject.blockUnblockList.remove(item);
        new SharedPrefMemory(requireContext()).removeBlockListItem(item);
        MainUtils.blockUnBlockEvents(requireContext(), "UnBlock", sourceScreen, item.getActionKey());
        broadCastStatus("UnBlock");
    }

    /**
     * Shows (feed type "category") are sent by showId, everything else by videoId, as for the
     * watchlist calls.
     */
    private String contentParam() {
        if ("category".equalsIgnoreCase(item.getFeedType())) {
            return "&showId=" + item.getId();
        }
        return "&videoId=" + item.getId();
    }

    /**
     * The class tag is a fresh timestamp, so no adapter takes the broadcast for its own echo.
     */
    private void broadCastStatus(String status) {
        Intent intent = new Intent(GlobalObject.STATUS_CHANGE);
        intent.putExtra("id", item.getId());
        intent.putExtra("status", status);
        intent.putExtra("classTag", String.valueOf(System.currentTimeMillis()));
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent);
    }

    @Override
    public void getNetworkResponse(String response, int requestCode) {
        Log.d("BlockUnBlock", "Response " + requestCode + ": " + response);
    }

    @Override
    public void getNetworkError(VolleyError error, int requestCode) {
        Log.d("BlockUnBlock", "Error " + requestCode + ": " + error.getMessage());
    }
}
