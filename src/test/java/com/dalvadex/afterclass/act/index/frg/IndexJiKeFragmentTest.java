/*
 * Drives the card deck shown under the JiKe menu of IndexActivity through Robolectric, checking
 * swipes, the like toggle, voice playback, reloading an empty deck and releasing the player. jiKe
 * opens the page and waits for the first three cards, top reads the first adapter item, and swipe
 * feeds a full right-hand drag as raw touch events, so the tests call jiKe before either of the
 * others. The voice tests capture every MediaPlayer through ShadowMediaPlayer's create listener
 * and register media info for the voice URL before the page loads, which is what lets the shadow
 * prepare and play that file.
 */
package com.dalvadex.afterclass.act.index.frg;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.act.jike.adapter.JiKeListAdapter;
import com.dalvadex.afterclass.entity.common.ArchiveBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexJiKeFragmentTest extends AppTest {

    /**
     * Returns the page only once three card views are laid out; every test that uses it relies on
     * that as the sign the first deck has arrived.
     */
    private View jiKe(Activity index) {
        index.findViewById(R.id.menu_index_ji_ke).performClick();
        View page = fragment(index, IndexJiKeFragment.class).getView();
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildCount() == 3);
        return page;
    }

    /** The top card's post (seed cards have content only, published ones a title only). */
    private static String top(View page) {
        // The casts hold only while the list uses JiKeListAdapter; item 0 is the card on top of
        // the deck.
        ArchiveBean card = ((JiKeListAdapter) ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter()).getItem(0);
        // The expected strings match only when the absent field is an empty string, since
        // concatenating a null would append "null".
        return card.getTitle() + card.getContent();
    }

    /** Drags the top card off to the right by its text (the images page on their own), as a finger would. */
    private static void swipe(View page) {
        RecyclerView cards = page.findViewById(R.id.recycler_view);
        // The drag starts on the title text, which avoids the image area that pages on its own.
        View card = cards.findViewHolderForAdapterPosition(0).itemView, text = card.findViewById(R.id.txv_title);
        // text.getTop() is relative to the text's parent, so y is the card's top plus that offset
        // plus half the text height; x starts at the list's middle.
        float x = cards.getWidth() / 2f, y = card.getTop() + text.getTop() + text.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart each add a tenth of the width: with a 1000 px list, x goes 600,
        // 700 … 1500, ending a full width to the right.
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + i * cards.getWidth() / 10f, y, 0));
        }
        // UP comes 16 ms after the last move (at 160 ms) and at the same end point.
        cards.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x + cards.getWidth(), y, 0));
        // Runs the main looper one second ahead so the fling animation and the card's removal
        // finish before the caller checks anything.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** J16: a swipe removes the top card and plays the next card's voice; like toggles; the empty deck starts over. */
    @Test
    public void swipeVoiceLikeAndEmptyDeck() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        // Keeps every player the page creates; tests look at the newest one, which belongs to the
        // card now on top.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // A duration of 15000 ms with no prepare delay; the "15”" label later is this duration in
        // whole seconds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + server.getPort() + "/files/voice9.mp3"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        login("13800000001");
        View page = jiKe(start(new Intent(context(), IndexActivity.class)));
        assertEquals("夜跑打卡第十天。", top(page));
        View zan = page.findViewById(R.id.imv_zan);
        assertFalse(zan.isSelected());
        // Each tap is followed by a poll rather than an assert, so the selected state may settle
        // after the request's reply.
        zan.performClick();
        waitFor(zan::isSelected);
        zan.performClick();
        waitFor(() -> !zan.isSelected());

        swipe(page);
        waitFor(() -> top(page).equals("求推荐好听的歌单。"));
        // The like button is shared by the deck, so after the swipe it shows the new top card's
        // state.
        assertTrue(zan.isSelected()); // 小林 liked this one
        // The swipe alone starts the next card's voice; nothing here taps it.
        waitFor(() -> !players.isEmpty() && players.get(players.size() - 1).isPlaying());
        TextView voice = ((RecyclerView) page.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txv_audio);
        assertEquals("15”", voice.getText().toString());
        voice.performClick();
        // Tapping the voice label stops the player at once, so no wait is needed.
        assertFalse(players.get(players.size() - 1).isPlaying());

        // Two more swipes empty the three-card deck; the deck then loads again from the start with
        // the same three cards.
        swipe(page);
        swipe(page);
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        assertEquals("夜跑打卡第十天。", top(page));
    }

    /** J16: with more cards than a page, the empty deck loads the next page. */
    @Test
    public void emptyDeckLoadsNextPage() throws Exception {
        String token = login("13800000004").getString("token");
        // Ten new posts fill a whole page, so the three seed cards move to the next page and only
        // appear after ten swipes.
        for (int i = 1; i <= 10; i++) publish(token, 301, "卡片" + i);
        View page = jiKe(start(new Intent(context(), IndexActivity.class)));
        assertEquals("卡片10", top(page));
        for (int i = 0; i < 10; i++) swipe(page);
        RecyclerView cards = page.findViewById(R.id.recycler_view);
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        assertEquals("夜跑打卡第十天。", top(page));
    }

    /** J16: with no card on the deck (here the server is down), like, report and chat do nothing. */
    @Test
    public void emptyDeckTapsDoNothing() throws Exception {
        login("13800000001");
        // Stopping the server after login leaves the deck empty, so the three buttons are tapped
        // with no card loaded.
        server.stop();
        Activity index = start(new Intent(context(), IndexActivity.class));
        click(index.findViewById(R.id.menu_index_ji_ke));
        View page = fragment(index, IndexJiKeFragment.class).getView();
        for (int id : new int[]{R.id.imv_zan, R.id.imv_report, R.id.imv_mi}) {
            click(page.findViewById(id));
        }
        // No screen was started by any of the three taps.
        assertNull(shadowOf(index).getNextStartedActivity());
    }

    /** J16: the card's voice is let go when the main screen closes. */
    @Test
    public void closingTheScreenReleasesTheVoice() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1:" + server.getPort() + "/files/voice9.mp3"),
                new ShadowMediaPlayer.MediaInfo(15000, 0));
        // setup() runs the activity through resume; no login happens, so the deck shows the cards
        // a logged-out user gets.
        ActivityController<IndexActivity> index = Robolectric.buildActivity(IndexActivity.class).setup();
        swipe(jiKe(index.get()));
        waitFor(() -> !players.isEmpty() && players.get(players.size() - 1).isPlaying());
        index.pause().stop().destroy();
        // Destroying the activity must bring the playing player to END, meaning it was released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
    }
}
