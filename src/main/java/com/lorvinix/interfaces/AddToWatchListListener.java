/*
 * Told by the card adapters when an item was added to or removed from the watchlist; the position
 * is -1 when the adapter does not pass one.
 */
package com.lorvinix.interfaces;

public interface AddToWatchListListener {
    public void onItemClick(boolean isAdded, int position);
}
