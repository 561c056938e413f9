// Stand-in for FML's DummyConfigElement (the host): only what this project calls.
package cpw.mods.fml.client.config;

public class DummyConfigElement {
}
