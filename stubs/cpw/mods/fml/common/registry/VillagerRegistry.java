// Stand-in for FML's VillagerRegistry (the host): only what this project calls.
package cpw.mods.fml.common.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VillagerRegistry {
    private static final VillagerRegistry INSTANCE = new VillagerRegistry();
    private final List<Integer> villagerIds = new ArrayList<Integer>();

    public static VillagerRegistry instance() {
        return INSTANCE;
    }

    public void registerVillagerId(int id) {
        if (!villagerIds.contains(id))
            villagerIds.add(id);
    }

}
