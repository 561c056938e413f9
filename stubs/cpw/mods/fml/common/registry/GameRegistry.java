// Stand-in for FML's GameRegistry (the host): only what this project calls.
package cpw.mods.fml.common.registry;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import cpw.mods.fml.common.IWorldGenerator;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class GameRegistry {
    /** Registered world generators (kept; the stand-in generates no terrain). */
    public static final List<IWorldGenerator> worldGenerators = new ArrayList<IWorldGenerator>();

    /** A recipe as given: shaped inputs are the pattern rows then char/ingredient pairs; smelting has one input. */
    public static class Recipe {
        public final ItemStack output;
        public final Object[] inputs;
        public final float xp;

        Recipe(ItemStack output, Object[] inputs, float xp) {
            this.output = output;
            this.inputs = inputs;
            this.xp = xp;
        }
    }

    public static final List<Recipe> shapedRecipes = new ArrayList<Recipe>();
    public static final List<Recipe> shapelessRecipes = new ArrayList<Recipe>();
    public static final List<Recipe> smeltingRecipes = new ArrayList<Recipe>();

    public static class UniqueIdentifier {
        public final String modId;
        public final String name;

        public UniqueIdentifier(String modId, String name) {
            this.modId = modId;
            this.name = name;
        }

        @Override
        public String toString() {
            return modId + ":" + name;
        }
    }

    public static Item registerItem(Item item, String name) {
        GameData.getItemRegistry().add(-1, GameData.activeModId + ":" + name, item);
        return item;
    }

    public static Block registerBlock(Block block, String name) {
        return registerBlock(block, ItemBlock.class, name);
    }

    /** Registers the block and an instance of itemClass (made with its (Block) constructor) under the same id. */
    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemClass, String name) {
        String full = GameData.activeModId + ":" + name;
        int id = GameData.getBlockRegistry().add(-1, full, block);
        if (itemClass != null)
            GameData.getItemRegistry().add(id, full, newItemBlock(itemClass, block));
        return block;
    }

    private static Item newItemBlock(Class<? extends ItemBlock> itemClass, Block block) {
        try {
            for (Constructor<?> c : itemClass.getConstructors())
                if (c.getParameterTypes().length == 1 && c.getParameterTypes()[0].isInstance(block))
                    return (Item) c.newInstance(block);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create " + itemClass.getName() + " for a block", e);
        }
        throw new RuntimeException(itemClass.getName() + " has no (Block) constructor");
    }

    public static Item findItem(String modId, String name) {
        return GameData.getItemRegistry().func_82594_a(modId + ":" + name);
    }

    public static UniqueIdentifier findUniqueIdentifierFor(Item item) {
        String full = GameData.getItemRegistry().func_148750_c(item);
        if (full == null)
            return null;
        int colon = full.indexOf(':');
        return new UniqueIdentifier(full.substring(0, colon), full.substring(colon + 1));
    }

    /**
     * Keeps the arguments as given, unchecked; FML instead parses the pattern into a shaped recipe
     * and adds it to the game's crafting manager.
     */
    public static void addRecipe(ItemStack output, Object... params) {
        shapedRecipes.add(new Recipe(output, params, 0F));
    }

    public static void addShapelessRecipe(ItemStack output, Object... params) {
        shapelessRecipes.add(new Recipe(output, params, 0F));
    }

    /**
     * Only listed here; FML adds the input, output and experience to the game's furnace recipes.
     */
    public static void addSmelting(ItemStack input, ItemStack output, float xp) {
        smeltingRecipes.add(new Recipe(output, new Object[] {input}, xp));
    }

    /**
     * The weight is ignored here; FML keeps it and sorts its generators by it.
     */
    public static void registerWorldGenerator(IWorldGenerator generator, int weight) {
        worldGenerators.add(generator);
    }
}
