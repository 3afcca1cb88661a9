/*
 * Drives the long-press block sheet on the Watchlist tab for video 1001, titled The Paper Boat
 * Race. Each test first calls backend with addQueue.php for that id before Host.launch, then
 * long-presses the card, reads the sheet's label and clicks it. Each result is checked twice: in
 * the recipes.php reply for node 1001, which shows what the backend holds, and in the card's
 * placimg overlay and what a tap on it does.
 */
package com.lorvinix.blockUnblock;

import static com.lorvinix.more.UserSteps.backend;
import static com.lorvinix.more.UserSteps.card;
import static com.lorvinix.more.UserSteps.play;
import static com.lorvinix.more.UserSteps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.future.kidcity.AppTestRunner;
import com.future.kidcity.Host;
import com.future.kidcity.R;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.lorvinix.videoplayer.VideoPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** Block and unblock (J14) by a long press on a watchlist card, with the block feature on in the root config. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class BlockUnblockTest {

    /**
     * ExoPlayer's MediaCodecUtil keeps decoder lookups in a static cache, so it is cleared after
     * every test so that one test's playback does not shape the next.
     */
    @After
    public void clearDecoders() {
        MediaCodecUtil.clearDecoderInfoCache();
    }

    @Test
    public void blockingChangesTheBackendsListAndABlockedCardOnlyShowsTheMessage() throws IOException {
        backend("addQueue.php?videoId=1001");
        Host host = Host.launch();
        tab(host, R.id.watchListFragment);
        Dialog sheet = longPress(host);
        // The label reads Block because nothing has marked 1001 blocked in this test yet.
        assertEquals("Block", ((TextView) sheet.findViewById(R.id.block_unblock_tv)).getText().toString());
        sheet.findViewById(R.id.block_unblock_tv).performClick();
        host.settle();
        // The block state is read back from the backend's reply for node 1001, not only from the
        // screen.
        assertTrue(backend("recipes.php?searchType=nodeid&nid=1001").contains("\"blockItem\":\"true\""));

        View card = card(host, R.id.watchlist_rv, "The Paper Boat Race");
        // A blocked card shows the placimg overlay; a tap on it gives only the toast and opens no
        // player.
        assertEquals(View.VISIBLE, card.findViewById(R.id.placimg).getVisibility());
        card.performClick();
        host.settle();
        assertEquals("This content is blocked", ShadowToast.getTextOfLatestToast());
        assertFalse(host.current() instanceof VideoPlayerActivity);
    }

    /** An item the backend holds as blocked for this device shows blocked; Unblock undoes it. */
    @Test
    public void unblockingAnItemTheBackendBlockedMakesItPlayableAgain() throws IOException {
        backend("addQueue.php?videoId=1001");
        // The block is made before launch, so the app takes it from its first load rather than
        // from a click.
        backend("blockitem.php?videoId=1001");
        Host host = Host.launch();
        tab(host, R.id.watchListFragment);
        assertEquals(View.VISIBLE, card(host, R.id.watchlist_rv, "The Paper Boat Race").findViewById(R.id.placimg).getVisibility());

        Dialog sheet = longPress(host);
        // Because 1001 is already blocked, the same sheet now offers Unblock.
        assertEquals("Unblock", ((TextView) sheet.findViewById(R.id.block_unblock_tv)).getText().toString());
        sheet.findViewById(R.id.block_unblock_tv).performClick();
        host.settle();
        assertTrue(backend("recipes.php?searchType=nodeid&nid=1001").contains("\"blockItem\":\"false\""));
        View card = card(host, R.id.watchlist_rv, "The Paper Boat Race");
        assertEquals(View.GONE, card.findViewById(R.id.placimg).getVisibility());
        assertEquals("The Paper Boat Race", play(host, card));
    }

    /**
     * Long-presses the card titled The Paper Boat Race in watchlist_rv, lets the app settle, and
     * returns the newest dialog, which both tests treat as the block sheet.
     */
    private static Dialog longPress(Host host) {
        card(host, R.id.watchlist_rv, "The Paper Boat Race").performLongClick();
        host.settle();
        return ShadowDialog.getLatestDialog();
    }
}
