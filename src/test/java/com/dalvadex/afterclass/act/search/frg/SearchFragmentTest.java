/*
 * Drives the search screen through the real UI under Robolectric: a tap on the main screen's
 * search box opens it, and typing a word and tapping search starts a results screen. The test
 * reads the keyword from the intent that started the results screen. Reopened search screens show,
 * through their history chips, which searches were kept, in what order and how many.
 */
package com.dalvadex.afterclass.act.search.frg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.index.IndexActivity;
import com.dalvadex.afterclass.dialog.HintBottomDialogFragment;
import com.example.administrator.shawbeframe.helper.KeyHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchFragmentTest extends AppTest {

    /**
     * Set on the first openSearch only and reused after that, so every search screen in a test
     * opens from the same index activity.
     */
    private Activity index;

    /** The search box of the 首页 tab, as a user opens it. */
    private Activity openSearch() {
        if (index == null) {
            index = start(new Intent(context(), IndexActivity.class));
        }
        // This click starts the search screen, which startNext then takes, so it must come first.
        index.findViewById(R.id.txv_search).performClick();
        return startNext();
    }

    /** Types the word and taps 搜索; answers the keyword of the results screen it opens, or null. */
    private String search(Activity search, String word) {
        ((EditText) search.findViewById(R.id.edt_auto_search)).setText(word);
        search.findViewById(R.id.txv_search).performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next tap after this one is done
        return keywordOfNext();
    }

    private String keywordOfNext() {
        // Each call takes one intent off the application's queue of started activities. Null means
        // the last action started nothing, as with an empty keyword.
        Intent next = shadowOf((Application) context()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        // Results open in a host activity named by the fragment-name extra, and the keyword
        // travels inside the bundle extra.
        assertEquals(SearchResultFragment.class.getName(), next.getStringExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME)));
        return next.getBundleExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE)).getString("keyword");
    }

    private static View history(Activity search, int count) {
        ViewGroup chips = search.findViewById(R.id.wwv_history);
        // The condition passed to waitFor is an exact child count, so a list with more chips than
        // expected fails too.
        waitFor(() -> chips.getChildCount() == count);
        return chips;
    }

    @Test
    public void searchHomeShowsHotWordsGuessLikeAndSixNewestHistoryChips() {
        Activity search = openSearch();
        View root = search.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("1　#期末") && texts(root).contains("高数期末复习小组"));
        ViewGroup hot = search.findViewById(R.id.recycler_view_hot);
        hot.getChildAt(0).performClick();
        assertEquals("期末", keywordOfNext());
        for (String word : new String[]{"篮球", "电影", "食堂", "摄影", "二手", "考研"}) {
            assertEquals(word, search(search, word));
        }

        Activity again = openSearch();
        View chips = history(again, 6);
        // Six words typed in order come back newest first: 考研 was typed last and 篮球 first.
        assertEquals(Arrays.asList("考研", "二手", "摄影", "食堂", "电影", "篮球"), texts(chips));
        ((ViewGroup) chips).getChildAt(4).performClick();
        assertEquals("电影", keywordOfNext());
    }

    @Test
    public void emptyKeywordDoesNotSearchHistoryKeepsOneEntryPerKeywordAndClears() {
        Activity search = openSearch();
        // Empty text starts nothing, so keywordOfNext gives null.
        assertNull(search(search, ""));
        search(search, "篮球");
        search(search, "电影");
        search(search, "篮球");

        Activity again = openSearch();
        // 篮球 was searched twice but keeps one chip, and that chip sits ahead of 电影 because 篮球 was
        // searched last.
        assertEquals(Arrays.asList("篮球", "电影"), texts(history(again, 2)));
        again.findViewById(R.id.imv_clean_history_record).performClick();
        ShadowLooper.idleMainLooper();
        // The clear button shows a confirm sheet tagged with its class name. Idling the looper
        // first lets that transaction commit, so the lookup finds the sheet.
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) again).getSupportFragmentManager()
                .findFragmentByTag(HintBottomDialogFragment.class.getName());
        sheet.getDialog().findViewById(R.id.btn_confirm).performClick();
        history(again, 0);
        waitFor(() -> "已清除历史记录".equals(ShadowToast.getTextOfLatestToast()));
        // A newly opened search screen also shows no chips, so the clear removed the stored
        // history and not only the chips on screen.
        history(openSearch(), 0);
    }
}
