/*
 * Contract of the dashboard's screens: the shell keeps the visible one (GlobalObject.active) and
 * calls it when shared state changes, for example after a "statusChange" broadcast.
 */
package com.lorvinix.interfaces;

import android.os.Bundle;

public interface CommonFragmentImp {
    public void notifiedChanged();

    public void refresh();

    public void refresh(Bundle bundle);

    public void loadCarousel();

    public void closeSearch();

    public void resetSearchText();
}
