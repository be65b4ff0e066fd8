// Stand-in for the RongCloud IM SDK: DestructPlugin, an input-panel plugin (the plain conversation view has no input panel).
package io.rong.imkit.plugin;

public class DestructPlugin implements IPluginModule {
}
