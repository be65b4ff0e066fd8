/*
 * Opens KeHouDetailFragment for id 1 inside OtherActivity and uses the tip sheet behind its tip
 * icon: the preset amounts, picking one, the custom-amount dialog with empty and filled input, and
 * the confirm button. A second test recreates the host activity while the sheet is open. Both
 * sheets are found in the activity's fragment manager by their class names, which serve as their
 * tags.
 */
package com.dalvadex.afterclass.dialog.shang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalvadex.afterclass.AppTest;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.act.kehou.frg.KeHouDetailFragment;
import com.dalvadex.afterclass.base.OtherActivity;
import com.example.administrator.shawbeframe.helper.KeyHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ShangDialogFragmentTest extends AppTest {

    /**
     * Clicks, then idles the main looper, so fragment transactions and other work posted by the
     * click finish before the next check.
     */
    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tipSheetFromKeHouDetailWithPresetAndCustomAmounts() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        // OtherActivity hosts the fragment named by the fragment-name extra and hands it the
        // bundle extra, here holding id 1.
        Activity detail = start(new Intent(context(), OtherActivity.class)
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), KeHouDetailFragment.class.getName())
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle));
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("高数期末复习小组"));
        tap(detail.findViewById(R.id.imv_shang));
        FragmentManager fm = ((FragmentActivity) detail).getSupportFragmentManager();
        ShangDialogFragment sheet = (ShangDialogFragment) fm.findFragmentByTag(ShangDialogFragment.class.getName());
        View view = sheet.getView();
        // The first nine texts are the author, the prompt, six preset amounts from ¥2 to ¥7 and
        // the custom label. Any later texts are not checked.
        assertEquals(Arrays.asList("阿杰", "喜欢就打赏一下吧", "¥2", "¥3", "¥4", "¥5", "¥6", "¥7", "自定义金额"), texts(view).subList(0, 9));
        ViewGroup amounts = view.findViewById(R.id.recycler_view);
        // Child 2 is the ¥4 amount.
        tap(amounts.getChildAt(2));
        assertTrue(amounts.getChildAt(2).findViewById(R.id.txv_money).isSelected());

        tap(view.findViewById(R.id.txv_custom_money));
        ShangCustomDialogFragment custom = (ShangCustomDialogFragment) fm.findFragmentByTag(ShangCustomDialogFragment.class.getName());
        tap(custom.getView().findViewById(R.id.txv_confirm)); // empty: nothing changes, the sheet stays
        assertTrue(custom.isShowing());
        TextView label = view.findViewById(R.id.txv_custom_money);
        assertEquals("自定义金额", label.getText().toString());
        ((EditText) custom.getView().findViewById(R.id.edt_money)).setText("8.5");
        tap(custom.getView().findViewById(R.id.txv_confirm));
        assertNull(fm.findFragmentByTag(ShangCustomDialogFragment.class.getName()));
        // A filled amount closes the small dialog and appears on the label after the fixed
        // "自定义金额：" prefix.
        assertEquals("自定义金额：8.5", label.getText().toString());
        // A custom amount clears the preset selection, so only one amount is chosen at a time.
        assertFalse(amounts.getChildAt(2).findViewById(R.id.txv_money).isSelected());

        tap(view.findViewById(R.id.txv_confirm)); // no payment is wired: it only closes the sheet
        assertNull(fm.findFragmentByTag(ShangDialogFragment.class.getName()));
    }

    /** J43: a screen the system recreates (e.g. on rotation) with the sheet open comes back without it. */
    @Test
    public void tipSheetClosesWhenTheScreenIsRecreated() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1);
        // Built with an ActivityController instead of start, so that the same activity can be
        // recreated below.
        ActivityController<OtherActivity> detail = Robolectric.buildActivity(OtherActivity.class, new Intent(context(), OtherActivity.class)
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_FRAGMENT_NAME), KeHouDetailFragment.class.getName())
                .putExtra(KeyHelper.getKey(KeyHelper.KEY_BUNDLE), bundle)).setup();
        waitFor(() -> texts(detail.get().getWindow().getDecorView()).contains("高数期末复习小组"));
        tap(detail.get().findViewById(R.id.imv_shang));
        // recreate saves state, destroys and rebuilds the activity. A DialogFragment left in the
        // fragment manager would be restored along with it, so the null lookup below shows the
        // sheet is not brought back.
        detail.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(detail.get().getSupportFragmentManager().findFragmentByTag(ShangDialogFragment.class.getName()));
    }
}
