package com.jalnevia.filmrise;

import com.lorvinix.model.ObjectVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * How MovieFetcher hands the player what to play next: a further page of the current list, or the
 * videos of the next row or season with that row's feed URL and subcategory index.
 */
public interface MovieFetcherInterface {

    void paginationCallBack(boolean hasData, ArrayList<ObjectVideo> videos);

    void nextRowData(List<ObjectVideo> videos, String feedUrl, int subCatId);
}
