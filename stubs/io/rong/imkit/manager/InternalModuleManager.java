// Stand-in for the RongCloud IM SDK: InternalModuleManager (the stand-in has no internal modules, so no internal plugins).
package io.rong.imkit.manager;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class InternalModuleManager {
    private static final InternalModuleManager instance = new InternalModuleManager();

    public static InternalModuleManager getInstance() {
        return instance;
    }

    public List<IPluginModule> getInternalPlugins(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
