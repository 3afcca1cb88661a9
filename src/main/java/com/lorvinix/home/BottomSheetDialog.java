/*
 * Shows a bottom sheet whose one label displays the static watchListStatus text, so callers must
 * set that field before the sheet builds its view.
 */
package com.lorvinix.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.future.kidcity.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BottomSheetDialog extends BottomSheetDialogFragment {

    private TextView textView;
    /**
     * Shared by every instance and read only in onCreateView, so changing it after the sheet is
     * shown does not update the label.
     */
    public static String watchListStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.bottom_sheet_layout_watchlist, container, false);
        textView=v.findViewById(R.id.add_to_watchlist_label);
        textView.setText(watchListStatus);
        return v;
    }
}
