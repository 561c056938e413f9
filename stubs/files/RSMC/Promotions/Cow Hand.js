// Runs the quest "Cow Hand": right-clicking a cow starts it; picking up wheat while on it moves
// it on; right-clicking a cow with the wheat then completes it.
importPackage(Packages.io.gallemex.RSMC.scripts);
importPackage(net.minecraft.entity.passive);
importPackage(net.minecraft.init);

function quest() {
	return MasterManagerRSMC.getInstance().getQuestManager().getScript("Cow Hand");
}

function onEntityInteract(player, entity, event) {
	if (entity == null || !(entity.theEntity instanceof EntityCow)) return;
	var stage = quest().getStage(player);
	if (stage == "Not Started") quest().start(player);
	else if (stage == "Found wheat") quest().setStage(player, "complete");
}

function onItemPickup(player, item) {
	if (item.getItemStack().func_77973_b() == Items.field_151015_O && quest().getStage(player) == "Started")
		quest().setStage(player, "Found wheat");
}
