/*
 * Checks that the goods list opened in pick mode shows the goods, and that tapping a row finishes
 * the screen with that good as a JSON result.
 */
package com.dalvadex.afterclass.act.goods.frg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.OtherActivity;
import com.example.administrator.shawbeframe.helper.KeyHelper;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsListFragmentTest extends AppTest {

    @Test
    public void pickModeListsGoodsAndTapReturnsOne() throws Exception {
        // type 1 gives the pick mode this test relies on, where a tap finishes the screen with a
        // result.
        Bundle pick = new Bundle();
        pick.putInt("type", 1);
        Activity goods = start(new Intent(context(), OtherActivity.class)
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), GoodsListFragment.class.getName())
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), pick));
        RecyclerView rows = goods.findViewById(R.id.recycler_view);
        waitFor(() -> texts(rows).contains("运动水杯"));
        assertTrue(texts(goods.getWindow().getDecorView()).contains("可选商品"));
        // Row 2 is the third good. It comes back as a JSON string under the result extra, with id
        // 3 and title 运动水杯.
        click(rows.getChildAt(2));
        assertTrue(goods.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(goods).getResultCode());
        JSONObject chosen = new JSONObject(shadowOf(goods).getResultIntent().getStringExtra("result"));
        assertEquals(3, chosen.getInt("id"));
        assertEquals("运动水杯", chosen.getString("title"));
    }
}
