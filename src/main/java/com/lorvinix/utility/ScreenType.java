/*
 * The screen a CommonItemAdapter list belongs to. It decides the card layout, what a tap opens and
 * how the watchlist button behaves.
 */
package com.lorvinix.utility;

public enum ScreenType {
    SHOWINFOFRAGMENT,
    MOVIEINFOFRAGMENT,
    BROWSEFRAGMENTMOVIE,
    BROWSEFRAGMENTSHOW,
    WATCHLISTSCREENMOVIE,
    WATCHLISTSCREENSHOW,
    TRENDINGFRAGMENT,
    REMOVERECENTLYWATCHED
}
