package com.lorvinix.shorts

import com.google.android.exoplayer2.ExoPlayer

/**
 * The player of one shorts page and the page's position in the pager. Equality compares both
 * values, so a list of items finds and removes an item by its player and position.
 */
data class ExoPlayerItem(var exoPlayer: ExoPlayer, var position: Int)
