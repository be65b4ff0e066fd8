/*
 * Empty app-level Glide module whose annotation lets Glide generate its API.
 */
package com.dalvadex.afterclass;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
