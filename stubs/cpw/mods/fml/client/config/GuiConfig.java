// Stand-in for FML's GuiConfig (the host): only what this project calls.
package cpw.mods.fml.client.config;

public class GuiConfig {
}
