// Takes the caster home, to 0, 64, 0. Written like the spells /rsmcmod teleport makes.
importPackage(java.util);
importPackage(com.teltavel.guffcore.scripting);

name = "Home Teleport";
levelReq = 1;
expValue = 15.0;
spellDelay = 30000;
globalDelay = 1000;
spellIcon = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAPklEQVR42mNgoD74/x8/pkgzXkOQFPzHgXEbQoRm/IZgakYH2A3BYQAuMJIMID8QyY9GihMSVZIyVTIT6QAAEYLOQHNio5UAAAAASUVORK5CYII=";

function getRunes(list) {
	list.add(ItemWrapper.getItemStack("RSMC:itemRune", 3, 0)); // air
	list.add(ItemWrapper.getItemStack("RSMC:itemRune", 1, 10)); // law
}
function getDescription(list) {
	list.add("Teleports you home");
}
function populateColorMap(map) {
	map.put("#FFFFFF", 0.1);
	map.put("#00FFFF", 0.2);
	map.put("#0000FF", 0.7);
}
function onSpellCast(player, world, staff) {
	world.playSound("mob.endermen.portal", player.getX(), player.getY(), player.getZ(), 10, 1);
	player.setLocation(0, 64, 0);
	world.playSound("mob.endermen.portal", player.getX(), player.getY(), player.getZ(), 10, 1);
}
