/*
 * Asks the host to show the watchlist status sheet with the given message.
 */
package com.lorvinix.interfaces;

public interface BottomSheetDialogInterface {
    public void showBottomSheet(String message);
}
