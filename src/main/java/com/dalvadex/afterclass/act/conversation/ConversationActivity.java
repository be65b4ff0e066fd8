/*
 * Hosts a Rong IM ConversationFragment inside a full-screen activity. The status bar is immersive
 * with dark icons, and the header's centre title comes from the "title" query parameter of the
 * launching intent's data URI. Both the back key and the header's left image simply finish the
 * activity.
 */
package com.dalvadex.afterclass.act.conversation;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseFragmentActivity;

import io.rong.imkit.fragment.ConversationFragment;

public class ConversationActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.rel_inc_head_content)
    RelativeLayout relIncHeadContent;
    @BindView(R.id.txv_inc_head_center_title)
    TextView txvIncHeadCenterTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        StatusBarUtil.immersive(this);
        StatusBarUtil.darkMode(this, true);
        // Immersive mode lets the layout draw under the status bar, so the header gets padding
        // that moves its content below it.
        StatusBarUtil.setPaddingSmart(this, relIncHeadContent);

        // The activity must be started with a data URI that carries a "title" query parameter.
        txvIncHeadCenterTitle.setText(getIntent().getData().getQueryParameter("title"));

        ConversationFragment conversationFragment = new ConversationFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Replace puts the new fragment into R.id.container and removes any fragment already
        // there.
        fragmentTransaction.replace(R.id.container, conversationFragment);
        fragmentTransaction.commit();
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.imv_inc_head_left})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imv_inc_head_left) {
            finish();
        }
    }
}
