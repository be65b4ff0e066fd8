// Stand-in for the RongCloud IM SDK: DefaultLocationPlugin, an input-panel plugin (the plain conversation view has no input panel).
package io.rong.imkit.plugin;

public class DefaultLocationPlugin implements IPluginModule {
}
