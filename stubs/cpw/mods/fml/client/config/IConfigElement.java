// Stand-in for FML's IConfigElement (the host): only what this project calls.
package cpw.mods.fml.client.config;

public interface IConfigElement {
}
