// Stand-in for Forge's EnumHelper (the host): only what this project calls.
package net.minecraftforge.common.util;

public class EnumHelper {
}
