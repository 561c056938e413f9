// Stand-in for FML's ClientRegistry (the host): only what this project calls.
package cpw.mods.fml.client.registry;

public class ClientRegistry {
}
