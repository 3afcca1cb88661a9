package com.jalnevia.filmrise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.app.MediaRouteButton;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.lorvinix.AppJsonParser;
import com.lorvinix.home.DashboardActivity;
import com.lorvinix.more.UserSteps;
import com.lorvinix.utility.MainUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;

/** J19: no Play services here, so the app's guards skip Cast; the Cast button is still in place. */
@RunWith(AppTestRunner.class)
public class CastTest {

    @Test
    public void withoutPlayServicesTheDashboardOpensWithItsCastButtonInTheToolbar() {
        Activity dashboard = Host.launch().current();
        assertTrue(dashboard instanceof DashboardActivity);
        assertFalse(GlobalObject.isGooglePlayServiceInstalled);
        Toolbar toolbar = dashboard.findViewById(R.id.toolbar_dash);
        MenuItem cast = toolbar.getMenu().findItem(R.id.media_route_menu_item);
        assertTrue(cast.getActionView() instanceof MediaRouteButton);
        assertFalse(cast.isVisible()); // the media router shows it once a Cast device is found; none here
    }

    @Test
    public void anMp4VideoIsCastWithTheMp4ContentType() throws IOException {
        String reply = UserSteps.backend("recipes.php?searchType=nodeid&nid=1003");
        assertEquals("video/mp4", MainUtils.buildMediaInfo(new AppJsonParser().parseVods(reply), 0).getContentType());
    }
}
