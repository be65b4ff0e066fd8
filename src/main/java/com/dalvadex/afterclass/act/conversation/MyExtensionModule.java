/*
 * Decides which input-bar plugins Rong IM shows for each conversation type. The constructor loads
 * an optional string array of conversation type names from resources. getPluginModules always
 * starts with an image plugin. If the AMap classes are present, it adds a location plugin whose
 * kind depends on that array. It then adds the kit's internal plugins for group, discussion and
 * private chats. For private chats it adds a destruct plugin when a boolean resource enables it.
 */
package com.dalvadex.afterclass.act.conversation;

import android.content.Context;
import android.content.res.Resources;

import com.dalvadex.afterclass.R;

import io.rong.common.RLog;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongContext;
import io.rong.imkit.manager.InternalModuleManager;
import io.rong.imkit.plugin.CombineLocationPlugin;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.DestructPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {
    /**
     * Stays null when the resource is absent; getPluginModules treats null and an empty array
     * differently.
     */
    private String[] types = null;
    private static final String TAG = MyExtensionModule.class.getSimpleName();


    public MyExtensionModule(Context context) {
        Resources resources = context.getResources();

        try {
            // getIdentifier returns 0 when no such array exists, and getStringArray(0) then throws
            // the NotFoundException caught below.
            int resourceId = resources.getIdentifier("rc_realtime_support_conversation_types", "array", context.getPackageName());
            this.types = resources.getStringArray(resourceId);
        } catch (Resources.NotFoundException e) {
            RLog.i(TAG, "not config rc_realtime_support_conversation_types in rc_config.xml");
        }
    }


    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = new ArrayList<>();
        pluginModules.add(new ImagePlugin());
        try {
            // throws when the AMap location library is not on the classpath
            Class.forName("com.amap.api.netlocation.AMapNetworkLocationClient");
            CombineLocationPlugin locationPlugin = new CombineLocationPlugin();
            DefaultLocationPlugin defaultLocationPlugin = new DefaultLocationPlugin();
            // Becomes true only when the conversation type's name equals one of the configured
            // entries.
            boolean isConfiguredType = false;
            if (this.types != null && this.types.length > 0) {
                for (String type : this.types) {
                    if (conversationType.getName().equals(type)) {
                        isConfiguredType = true;
                        break;
                    }
                }
            }

            // Example: with types null, PRIVATE gets CombineLocationPlugin and GROUP gets
            // DefaultLocationPlugin. With an empty array, every type that matches nothing gets
            // DefaultLocationPlugin, PRIVATE included.
            if (isConfiguredType) {
                pluginModules.add(locationPlugin);
            } else if (this.types == null && conversationType.equals(Conversation.ConversationType.PRIVATE)) {
                pluginModules.add(locationPlugin);
            } else {
                pluginModules.add(defaultLocationPlugin);
            }
        } catch (Exception e) {
            // When the class lookup fails, no location plugin is added, but the internal and
            // destruct plugins below are still added.
            RLog.i(TAG, "Not include AMap");
            RLog.e(TAG, "getPluginModules", e);
        }

        if (conversationType.equals(Conversation.ConversationType.GROUP) || conversationType.equals(Conversation.ConversationType.DISCUSSION) || conversationType.equals(Conversation.ConversationType.PRIVATE)) {
            // The internal plugins come after the image and location plugins, so they follow them
            // in the returned order.
            pluginModules.addAll(InternalModuleManager.getInstance().getInternalPlugins(conversationType));
        }

        if (Conversation.ConversationType.PRIVATE.equals(conversationType)) {
            boolean enable = RongContext.getInstance().getResources().getBoolean(R.bool.rc_open_destruct_plugin);
            if (enable) {
                pluginModules.add(new DestructPlugin());
            }
        }

        return pluginModules;
    }


}
