// Coins dropped by mobs come doubled.
name = "Coin Bonus";
items = ["GuffCore:itemCoin"];

function modifyDrop(stack, entity) {
    stack.field_77994_a = stack.field_77994_a * 2;
    return stack;
}
