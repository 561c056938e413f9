// Stand-in for FML's IConfigElement (the host): only what this project calls.
package cpw.mods.fml.client.config;

/** An entry of a config screen. */
public interface IConfigElement {
    String getName();
}
