// Stand-in for Minecraft 1.7.10's Material (the host): only what this project calls.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, true); // air
    public static final Material field_151577_b = new Material(true, true); // grass
    public static final Material field_151578_c = new Material(true, true); // ground
    public static final Material field_151575_d = new Material(true, true); // wood
    public static final Material field_151576_e = new Material(true, false); // rock
    public static final Material field_151573_f = new Material(true, false); // iron
    public static final Material field_151586_h = new Material(false, true); // water
    public static final Material field_151584_j = new Material(true, true); // leaves
    public static final Material field_151585_k = new Material(false, true); // plants
    public static final Material field_151582_l = new Material(false, true); // vine
    public static final Material field_151580_n = new Material(true, true); // cloth
    public static final Material field_151595_p = new Material(true, true); // sand
    public static final Material field_151592_s = new Material(true, true); // glass
    public static final Material field_151589_v = new Material(true, true); // coral
    public static final Material field_151572_C = new Material(true, true); // gourd

    private final boolean solid;
    private final boolean toolNotRequired;

    /**
     * Takes the two flags directly, unlike the game's Material, whose constructor takes a map
     * colour and sets such flags through its own setters.
     */
    public Material(boolean solid, boolean toolNotRequired) {
        this.solid = solid;
        this.toolNotRequired = toolNotRequired;
    }

    /** isSolid */
    public boolean func_76220_a() {
        return solid;
    }

    /** isToolNotRequired */
    public boolean func_76229_l() {
        return toolNotRequired;
    }
}
