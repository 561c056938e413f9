// A hungry cow wants wheat. The stages are moved by the promotion "Cow Hand".
importPackage(com.teltavel.guffcore.scripting);
importPackage(net.minecraft.util);

name = "Cow Hand";

function tell(player, text) {
	player.getPlayer().func_145747_a(new ChatComponentText(text));
}

function onStart(player) {
	tell(player, "The cow looks hungry. Find it some wheat!");
}

function onStage(player, stage) {
	if (stage == "Found wheat") tell(player, "Take the wheat to the cow.");
}

function onComplete(player) {
	player.getPlayer().field_71071_by.func_70441_a(ItemWrapper.getItemStack("GuffCore:itemCoin", 8, 1));
	tell(player, "Quest complete: Cow Hand! You are given 8 stone coins.");
}
