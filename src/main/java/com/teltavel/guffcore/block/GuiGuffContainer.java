package com.teltavel.guffcore.block;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;

/**
 * The base of GuffCore's and RSMC's container screens.
 */
public abstract class GuiGuffContainer extends GuiContainer {
    public GuiGuffContainer(Container container) {
        super(container);
    }
}
