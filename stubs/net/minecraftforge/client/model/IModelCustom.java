// Stand-in for Forge's IModelCustom (the host): only what this project calls.
package net.minecraftforge.client.model;

public interface IModelCustom {
    void renderAll();

    void renderPart(String partName);
}
