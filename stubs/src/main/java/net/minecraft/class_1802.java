// Stand-in for Minecraft 1.21.1's Items (class_1802): the vanilla items this host's runs and tests use.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_20391 = register("stone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8831 = register("dirt", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8695 = register("gold_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_22020 = register("netherite_ingot", new class_1792(new class_1792.class_1793().method_24359()));
    public static final class_1792 field_41946 = register("netherite_upgrade_smithing_template", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8745 = register("leather", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8713 = register("coal", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8599 = register("raw_iron", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8428 = register("bowl", new class_1792(new class_1792.class_1793()));
    /**
     * Plain items with a stack limit of one; in the game these are a sword and a helmet with
     * durability.
     */
    public static final class_1792 field_8091 = register("diamond_sword", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8090 = register("diamond_helmet", new class_1792(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_27023 = register("bundle", new class_5537(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 field_8545 = register("shulker_box", new class_1747(new class_2480(), new class_1792.class_1793().method_7889(1)));

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}
