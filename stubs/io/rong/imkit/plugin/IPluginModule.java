// Stand-in for the RongCloud IM SDK: IPluginModule, an input-panel plugin.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
