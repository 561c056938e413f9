// Stand-in for Forge's IShearable (the host): only what this project calls.
package net.minecraftforge.common;

public interface IShearable {
}
