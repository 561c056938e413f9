// Stand-in for Forge's IModelCustom (the host): only what this project calls.
package net.minecraftforge.client.model;

public interface IModelCustom {
    void renderAll();

    void renderOnly(String... groupNames);

    void renderPart(String partName);
}
