/*
 * Exercises the address search screen hosted in OtherActivity: a current position is stored in
 * ConfigManager, the screen lists nearby places, a keyword search replaces that list, and tapping
 * a result closes the screen with the chosen place and its coordinates. The @After hook puts the
 * shared position back to 0, 0 so a later test does not inherit it.
 */
package com.dalvadex.afterclass.act.map;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.OtherActivity;
import com.dalvadex.afterclass.manager.ConfigManager;
import com.example.administrator.shawbeframe.helper.KeyHelper;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchAddressFragmentTest extends AppTest {

    @After
    public void forgetPosition() {
        ConfigManager.getConfigManager().setCurrentLat(0);
        ConfigManager.getConfigManager().setCurrentLng(0);
    }

    @Test
    public void nearbyPlacesThenKeywordSearchAndTapReturnsPlace() {
        // where the main screen located the phone: 南湖大学(东门)
        ConfigManager.getConfigManager().setCurrentLat(30.63);
        // The position is stored before the screen starts, and the nearby list checked below
        // depends on it.
        ConfigManager.getConfigManager().setCurrentLng(104.084);
        Activity address = start(new Intent(context(), OtherActivity.class)
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), SearchAddressFragment.class.getName()));
        RecyclerView places = address.findViewById(R.id.recycler_view);
        // More than one child is awaited so that the first two texts, a place name and its
        // district line, both exist.
        waitFor(() -> places.getChildCount() > 1);
        assertEquals(Arrays.asList("南湖大学(东门)", "四川省成都市武侯区"), texts(places).subList(0, 2));

        type(address, R.id.edt_search, "书店");
        waitFor(() -> texts(places).contains("拾光书屋"));
        // The search result fully replaces the nearby list: two places, each followed by its
        // district.
        assertEquals(Arrays.asList("望江书店", "四川省成都市武侯区", "拾光书屋", "四川省成都市锦江区"), texts(places));
        // Child 1 is the second row, so the second search result is the place expected in the
        // returned intent.
        click(places.getChildAt(1));
        assertTrue(address.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        Intent place = shadowOf(address).getResultIntent();
        assertEquals("拾光书屋", place.getStringExtra("address"));
        // The 1e-9 delta keeps the double comparison from failing on rounding.
        assertEquals(30.6542, place.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(104.085, place.getDoubleExtra("lng", 0), 1e-9);
    }
}
