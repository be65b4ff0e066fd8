/*
 * Hosts the login screen: after the base class's onCreate runs, it inflates activity_login, makes
 * the status bar immersive and switches its icons to dark mode.
 */
package com.dalvadex.afterclass.act.login;

import android.os.Bundle;

import com.example.administrator.shawbeframe.util.StatusBarUtil;
import com.dalvadex.afterclass.R;
import com.dalvadex.afterclass.base.BaseFragmentActivity;

public class LoginActivity extends BaseFragmentActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    StatusBarUtil.immersive(this);
    StatusBarUtil.darkMode(this, true);
  }
}
