/*
 * Listener type TrendingQueryAdapter keeps for taps on recent searches. No member is called yet.
 */
package com.lorvinix.interfaces;

public interface RecentSearchClickListener {
}
