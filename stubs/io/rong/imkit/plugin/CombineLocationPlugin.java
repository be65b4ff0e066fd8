// Stand-in for the RongCloud IM SDK: CombineLocationPlugin, an input-panel plugin (the plain conversation view has no input panel).
package io.rong.imkit.plugin;

public class CombineLocationPlugin implements IPluginModule {
}
