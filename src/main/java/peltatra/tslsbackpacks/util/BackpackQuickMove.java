package peltatra.tslsbackpacks.util;

import com.mojang.datafixers.util.Pair;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Optional;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1704;
import net.minecraft.class_1707;
import net.minecraft.class_1708;
import net.minecraft.class_1713;
import net.minecraft.class_1715;
import net.minecraft.class_1716;
import net.minecraft.class_1718;
import net.minecraft.class_1720;
import net.minecraft.class_1722;
import net.minecraft.class_1724;
import net.minecraft.class_1726;
import net.minecraft.class_1728;
import net.minecraft.class_1731;
import net.minecraft.class_1733;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3803;
import net.minecraft.class_3910;
import net.minecraft.class_3916;
import net.minecraft.class_3956;
import net.minecraft.class_3971;
import net.minecraft.class_4861;
import net.minecraft.class_5537;
import net.minecraft.class_9696;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.equipped.BackpackEquipped;
import peltatra.tslsbackpacks.item.BackpackItem;
import peltatra.tslsbackpacks.menu.BackpackMenuExtension;
import peltatra.tslsbackpacks.mixin.ArmorSlotAccess;
import peltatra.tslsbackpacks.mixin.ScreenHandlerInvoker;
import peltatra.tslsbackpacks.preference.BackpackTransferModifier;
import peltatra.tslsbackpacks.slot.BackpackBundleSlot;
import peltatra.tslsbackpacks.slot.BackpackEquipSlot;
import peltatra.tslsbackpacks.slot.BackpackStorageSlot;

/**
 * Handles Shift+click quick-move transfers while the backpack panel is attached to the screen.
 *
 * <p>Different containers use different slot ids, so we first discover player inventory ranges
 * dynamically instead of assuming hardcoded vanilla-only indices.
 *
 * <p><b>Quick Move target routing while the backpack panel is attached:</b>
 * <ul>
 *   <li><b>Backpack equip slot:</b> the equipped backpack moves to the player inventory.</li>
 *   <li><b>Backpack item in the hotbar or main inventory, Accessories not loaded:</b> the backpack
 *       is moved into the equip slot.</li>
 *   <li><b>Backpack panel slot while the panel is hidden:</b> the click is ignored.</li>
 *   <li><b>Backpack panel slot, transfer modifier held and the menu has external slots:</b> move to
 *       the external container.</li>
 *   <li><b>Backpack panel slot otherwise:</b> move to the player inventory.</li>
 *   <li><b>External container slot without the transfer modifier:</b> move to the player inventory.</li>
 *   <li><b>Player hotbar, main inventory, armor, offhand or external container with the transfer
 *       modifier:</b> move to the backpack only.</li>
 *   <li><b>Crafting grid and result slots, or player inventory without the transfer modifier:</b>
 *       the click proceeds normally.</li>
 * </ul>
 */
public final class BackpackQuickMove {

    private static final int HOTBAR_END_INDEX = 9;
    private static final int MAIN_INVENTORY_END_INDEX = 36;

    private BackpackQuickMove() {
    }

    /**
     * Applies backpack-aware shift-click rerouting before the default menu logic runs.
     *
     * @param handler container handler receiving the quick-move click
     * @param slotIndex slot index being clicked
     * @param button mouse button code, unused here but kept to match the hook signature
     * @param actionType interaction type being processed
     * @param player player performing the click
     * @param ci callback used to cancel the default handling after the transfer
     */
    public static void handle(class_1703 handler, int slotIndex, int button, class_1713 actionType,
                       class_1657 player, CallbackInfo ci) {
        // Without an attached backpack the hook does nothing, so the menu's own shift-click
        // handling runs unchanged.
        if (!(handler instanceof BackpackMenuExtension backpackMenu) || !backpackMenu.tsls$isBackpackAttached()) {
            return;
        }

        // Only the quick-move action is rerouted; every other action type falls through to the
        // default handling.
        if (actionType != class_1713.field_7794) {
            return;
        }

        // Creative players always get the default handling.
        if (BackpackCreativeHelper.isCreativePlayer(player)) {
            return;
        }

        // Indices outside the slot list are left to the default logic instead of throwing on the
        // lookup below.
        if (slotIndex < 0 || slotIndex >= handler.field_7761.size()) {
            return;
        }

        class_1735 clickedSlot = handler.field_7761.get(slotIndex);

        // Block quick-move for slots the player can't take from
        if (!clickedSlot.method_7674(player)) {
            return;
        }

        // The equipped backpack is moved out into the player inventory.
        if (clickedSlot instanceof BackpackEquipSlot) {
            class_1799 resultStack = class_1799.field_8037;
            // Repeats the move while a pass moved something and the slot still holds the same kind
            // of item as the moved copy. A pass that moves nothing returns the empty stack, which
            // ends the loop, so it cannot spin on a full target.
            do {
                resultStack = quickMoveToPlayer(handler, player, slotIndex);
            } while (!resultStack.method_7960() && class_1799.method_7984(clickedSlot.method_7677(), resultStack));
            // Cancelled even when nothing moved, so the default handling never sends the equipped
            // backpack elsewhere.
            ci.cancel();
            return;
        }

        // Covers hotbar and main inventory only; armor and offhand are checked separately below.
        boolean isPlayerSlot = isPlayerHotbarSlot(clickedSlot) || isPlayerMainInventorySlot(clickedSlot);

        // Without the Accessories mod, quick-moving a BackpackItem from the player main inventory
        // or hotbar equips it into the backpack slot.
        if (isPlayerSlot && !ModCompat.isAccessoriesLoaded()
                && clickedSlot.method_7677().method_7909() instanceof BackpackItem
                && tryEquipBackpack(handler, player, slotIndex)) {
            ci.cancel();
            return;
        }

        boolean isBackpackPanelSlot = clickedSlot instanceof BackpackStorageSlot
                || clickedSlot instanceof BackpackBundleSlot;

        // Hidden panel slots are cancelled rather than passed on, so a hidden slot neither moves
        // its stack nor triggers the menu's own quick-move.
        if (isBackpackPanelSlot && !backpackMenu.tsls$isBackpackPanelVisible()) {
            ci.cancel();
            return;
        }

        boolean isTransferModifierHeld = BackpackTransferModifier.isHeld(player);

        // Only panel slots count as backpack slots here; the equip slot has already returned
        // above.
        if (!isBackpackPanelSlot) {
            boolean isExternalSlot = isExternalContainerSlot(clickedSlot);
            boolean isPlayerEquipmentSlot = isPlayerEquipmentSlot(clickedSlot);
            boolean isCraftingGrid = isCraftingGridSlot(clickedSlot);

            // Returning without cancelling lets the menu handle crafting grid and result slots as
            // usual.
            if (isCraftingGrid) {
                return;
            }

            // Without the modifier only external slots are rerouted, and they go to the player
            // inventory. Player inventory clicks return uncancelled to the default handling.
            if (!isTransferModifierHeld) {
                if (isExternalSlot) {
                    class_1799 resultStack = class_1799.field_8037;
                    do {
                        resultStack = quickMoveToPlayer(handler, player, slotIndex);
                    } while (!resultStack.method_7960() && class_1799.method_7984(clickedSlot.method_7677(), resultStack));
                    ci.cancel();
                }
                return;
            }

            // With no backpack equipped there is no target, so the default handling proceeds
            // uncancelled.
            if (!(BackpackEquipped.get(player).method_7909() instanceof BackpackItem)) {
                return;
            }

            // Keep server-authoritative equipped tracking aligned before transfer logic mutates slots.
            if (!player.method_37908().method_8608()) {
                backpackMenu.tsls$refreshEquippedFromPlayer();
            }

            // Player inventory slots that are none of these types return uncancelled to the
            // default handling.
            if (isPlayerSlot || isExternalSlot || isPlayerEquipmentSlot) {
                class_1799 resultStack = class_1799.field_8037;
                do {
                    resultStack = quickMoveToBackpack(handler, player, slotIndex);
                } while (!resultStack.method_7960() && class_1799.method_7984(clickedSlot.method_7677(), resultStack));
                // Cancelled even when nothing fit, so the stack is not sent on to another target
                // by the default handling.
                ci.cancel();
            }

            return;
        }

        // A panel slot click with no equipped backpack is cancelled, not handed to the menu.
        if (!(BackpackEquipped.get(player).method_7909() instanceof BackpackItem)) {
            ci.cancel();
            return;
        }

        // Keep server-authoritative equipped tracking aligned before transfer logic mutates slots.
        if (!player.method_37908().method_8608()) {
            backpackMenu.tsls$refreshEquippedFromPlayer();
        }

        // The modifier only routes to external slots when the menu has some; otherwise it falls
        // back to the player inventory.
        if (isTransferModifierHeld && hasExternalContainerSlots(handler)) {
            class_1799 resultStack = class_1799.field_8037;
            do {
                resultStack = quickMoveToExternal(handler, player, slotIndex);
            } while (!resultStack.method_7960() && class_1799.method_7984(clickedSlot.method_7677(), resultStack));
        } else {
            class_1799 resultStack = class_1799.field_8037;
            do {
                resultStack = quickMoveToPlayer(handler, player, slotIndex);
            } while (!resultStack.method_7960() && class_1799.method_7984(clickedSlot.method_7677(), resultStack));
        }

        // Backpack panel clicks always end here cancelled, whether or not anything moved.
        ci.cancel();
    }

    private static boolean isExternalContainerSlot(class_1735 slot) {
        // Crafting slots also pass this test; callers that need to exclude them check
        // isCraftingGridSlot as well.
        return !(slot instanceof BackpackStorageSlot) &&
               !(slot instanceof BackpackBundleSlot) &&
               !(slot instanceof BackpackEquipSlot) &&
               !(slot.field_7871 instanceof class_1661);
    }

    private static boolean isPlayerEquipmentSlot(class_1735 slot) {
        if (slot instanceof BackpackStorageSlot || slot instanceof BackpackBundleSlot ||
                slot instanceof BackpackEquipSlot) {
            return false;
        }
        if (!(slot.field_7871 instanceof class_1661)) {
            return false;
        }
        // Offhand slot of the player inventory
        if (slot.method_34266() == 40) {
            return true;
        }
        // The armor accessor yields null for slots it does not apply to, so only armor slots count
        // here.
        return getArmorSlotEquipmentType(slot) != null;
    }

    private static boolean isCraftingGridSlot(class_1735 slot) {
        return slot.field_7871 instanceof class_1715 ||
               slot.field_7871 instanceof class_1731;
    }

    private static boolean hasExternalContainerSlots(class_1703 handler) {
        // Crafting slots are skipped so that a menu whose only non-player slots are crafting slots
        // reports no external container.
        for (class_1735 candidate : handler.field_7761) {
            if (isExternalContainerSlot(candidate) && !isCraftingGridSlot(candidate)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isPlayerHotbarSlot(class_1735 slot) {
        // Player inventory indices 0 to 8 are the hotbar.
        return slot.field_7871 instanceof class_1661 &&
               slot.method_34266() >= 0 &&
               slot.method_34266() < HOTBAR_END_INDEX;
    }

    private static boolean isPlayerMainInventorySlot(class_1735 slot) {
        // Player inventory indices 9 to 35 are the main inventory.
        return slot.field_7871 instanceof class_1661 &&
               slot.method_34266() >= HOTBAR_END_INDEX &&
               slot.method_34266() < MAIN_INVENTORY_END_INDEX;
    }

    /**
     * Quick-moves a backpack stack from the player inventory into the equip slot.
     * Returns true when the transfer occurred and the caller should discard the pending click.
     *
     * @param handler container handler that owns the slots
     * @param player player whose inventory is being modified
     * @param slotIndex index of the clicked player backpack slot
     * @return true when the backpack was moved into the equip slot
     */
    private static boolean tryEquipBackpack(class_1703 handler, class_1657 player, int slotIndex) {
        class_1735 clickedSlot = handler.field_7761.get(slotIndex);

        if (clickedSlot == null || !clickedSlot.method_7681()) {
            return false;
        }

        if (!(clickedSlot.method_7677().method_7909() instanceof BackpackItem)) {
            return false;
        }

        // Find the BackpackEquipSlot in this handler
        BackpackEquipSlot equipSlot = findEquipSlot(handler);
        // The equip slot must be present, enabled and empty; an occupied slot is never swapped
        // out.
        if (equipSlot == null || !equipSlot.method_7682() || !equipSlot.method_7677().method_7960()) {
            return false;
        }

        class_1799 stack = clickedSlot.method_7677();
        if (!equipSlot.method_7680(stack)) {
            return false;
        }

        // Move the backpack from the player slot to the equip slot
        class_1799 movedStack = stack.method_7972();
        clickedSlot.method_53512(class_1799.field_8037);
        equipSlot.method_53512(movedStack);
        clickedSlot.method_7667(player, movedStack);

        return true;
    }

    /**
     * Finds the BackpackEquipSlot instance in the handler's slot list, or null if not present.
     *
     * @param handler container handler to scan
     * @return equip slot when present, otherwise {@code null}
     */
    private static BackpackEquipSlot findEquipSlot(class_1703 handler) {
        for (class_1735 slot : handler.field_7761) {
            // The first equip slot in list order wins.
            if (slot instanceof BackpackEquipSlot equipSlot) {
                return equipSlot;
            }
        }
        return null;
    }

    /**
     * Scans the handler's slot list to find player inventory slot indices.
     * Player inventory indices 0-8 are the hotbar and 9-35 the main inventory.
     *
     * @param handler container handler containing the player's slots
     * @return discovered player slot index ranges, with -1 for ranges that could not be found
     */
    private static PlayerSlotRanges findPlayerSlotRanges(class_1703 handler) {
        int hotbarStart = -1;
        int hotbarEnd = -1;
        int inventoryStart = -1;
        int inventoryEnd = -1;

        // Ranges are half-open handler indices from the first matching slot to one past the last.
        // They assume the matching slots sit next to each other in the list. Example: hotbar slots
        // at handler indices 54 to 62 give hotbarStart 54 and hotbarEnd 63.
        for (int idx = 0; idx < handler.field_7761.size(); idx++) {
            class_1735 candidate = handler.field_7761.get(idx);
            if (candidate.field_7871 instanceof class_1661) {
                int inventoryIndex = candidate.method_34266();
                if (inventoryIndex >= 0 && inventoryIndex < HOTBAR_END_INDEX) {
                    if (hotbarStart == -1) {
                        hotbarStart = idx;
                    }
                    hotbarEnd = idx + 1;
                } else if (inventoryIndex >= HOTBAR_END_INDEX && inventoryIndex < MAIN_INVENTORY_END_INDEX) {
                    if (inventoryStart == -1) {
                        inventoryStart = idx;
                    }
                    inventoryEnd = idx + 1;
                }
            }
        }

        return new PlayerSlotRanges(hotbarStart, hotbarEnd, inventoryStart, inventoryEnd);
    }

    /**
     * Quick-moves an item from the clicked slot into the player's inventory, main inventory first then hotbar.
     *
     * @param handler container handler that owns the source and target slots
     * @param player player performing the quick-move
     * @param slotIndex index of the source slot being moved
     * @return copy of the source stack before the move, or {@code class_1799.field_8037} when nothing moved
     */
    private static class_1799 quickMoveToPlayer(class_1703 handler, class_1657 player, int slotIndex) {
        class_1735 clickedSlot = handler.field_7761.get(slotIndex);

        if (clickedSlot == null || !clickedSlot.method_7681()) {
            return class_1799.field_8037;
        }

        PlayerSlotRanges ranges = findPlayerSlotRanges(handler);
        class_1799 stackInSlot = clickedSlot.method_7677();
        class_1799 resultStack = stackInSlot.method_7972();
        int countBeforeInsert = stackInSlot.method_7947();
        ScreenHandlerInvoker invoker = (ScreenHandlerInvoker) handler;

        // Insert into main inventory first, then hotbar
        if (ranges.inventoryStart >= 0) {
            // The insert works on the slot's live stack, so the hotbar step only receives what the
            // main inventory left over.
            invoker.tsls$invokeInsertItem(stackInSlot, ranges.inventoryStart, ranges.inventoryEnd, false);
        }
        if (!stackInSlot.method_7960() && ranges.hotbarStart >= 0) {
            invoker.tsls$invokeInsertItem(stackInSlot, ranges.hotbarStart, ranges.hotbarEnd, false);
        }

        // An unchanged count returns the empty stack, which stops the caller's repeat loop.
        if (stackInSlot.method_7947() == countBeforeInsert) {
            return class_1799.field_8037;
        }

        return finishQuickMove(clickedSlot, player, stackInSlot, resultStack);
    }

    /**
     * Quick-moves an item from the backpack area into external containers by reusing vanilla's shift-click
     * implementation first, then falling back to direct external insertion when the vanilla path does not move anything.
     *
     * @param handler container handler that owns the player slots
     * @param player player performing the quick-move
     * @param slotIndex index of the source slot being quick moved; slot needs to be in the backpack
     * @return transferred stack, or {@code class_1799.field_8037}
     */
    private static class_1799 quickMoveToExternal(class_1703 handler, class_1657 player, int slotIndex) {
        class_1735 clickedSlot = handler.field_7761.get(slotIndex);

        if (clickedSlot == null || !clickedSlot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 originalStack = clickedSlot.method_7677().method_7972();
        int countBeforeInsert = originalStack.method_7947();
        // The menu's own quick-move goes first so that menus with custom routing keep it.
        class_1799 nativeShiftClickResult = handler.method_7601(player, slotIndex);

        // If the menu's own move changed the slot, its result is used. The pre-move copy is
        // returned when that result is empty, so the caller still counts it as a move.
        if (!clickedSlot.method_7681() || clickedSlot.method_7677().method_7947() != countBeforeInsert) {
            return nativeShiftClickResult.method_7960() ? originalStack : nativeShiftClickResult;
        }

        // Reached only when the menu's own move left the slot untouched; external slots are then
        // filled directly.
        class_1799 resultStack = clickedSlot.method_7677();
        insertIntoExternalSlots(handler, player, resultStack);

        if (resultStack.method_7947() == countBeforeInsert) {
            return class_1799.field_8037;
        }

        return finishQuickMove(clickedSlot, player, resultStack, originalStack);
    }

    /**
     * Determines whether the opened menu is a known container or machine menu. Other menus count
     * as verified when they expose enough insertable external slots.
     */
    private static boolean isVerifiedExternalMenu(class_1703 handler) {
        if (handler instanceof class_1707 ||
                handler instanceof class_1716 ||
                handler instanceof class_1722 ||
                handler instanceof class_1733 ||
                handler instanceof class_1724 ||
                handler instanceof class_1720 ||
                handler instanceof class_1708 ||
                handler instanceof class_4861 ||
                handler instanceof class_3803 ||
                handler instanceof class_3910 ||
                handler instanceof class_1726 ||
                handler instanceof class_1718 ||
                handler instanceof class_1728 ||
                handler instanceof class_1704 ||
                handler instanceof class_3916) {
            return true;
        }

        // Menus not listed above count as verified only with at least five insertable external
        // slots.
        return countInsertableExternalSlots(handler) >= 5;
    }

    private static int countInsertableExternalSlots(class_1703 handler) {
        int count = 0;
        for (class_1735 candidate : handler.field_7761) {
            if (isExternalContainerSlot(candidate)
                    && !isCraftingGridSlot(candidate)
                    && candidate.method_7682()
                    && !(candidate.field_7871 instanceof class_1731)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Inserts the stack into external slots, preferred slots first. Non-preferred slots of
     * unverified menus are only used when the stack matches a recipe of the menu.
     */
    private static void insertIntoExternalSlots(class_1703 handler, class_1657 player, class_1799 stackInSlot) {
        if (stackInSlot.method_7960()) {
            return;
        }

        // Computed before any insertion, since filling slots changes the count the check relies
        // on.
        boolean verifiedExternalMenu = isVerifiedExternalMenu(handler);
        // Preferred slots are filled first, merging into matching stacks and then using empty
        // slots, even for unverified menus.
        mergeIntoExternalSlots(handler, player, stackInSlot, true);
        if (!stackInSlot.method_7960()) {
            insertIntoEmptyExternalSlots(handler, player, stackInSlot, true);
        }

        // Unverified menus only take the rest when a recipe matches the stack.
        if (!verifiedExternalMenu && !stackInSlot.method_7960() && !hasSingleStackRecipeMatch(handler, player, stackInSlot)) {
            return;
        }

        if (!stackInSlot.method_7960()) {
            // Remaining slots follow the same order: merge first, then empty slots.
            mergeIntoExternalSlots(handler, player, stackInSlot, false);
        }
        if (!stackInSlot.method_7960()) {
            insertIntoEmptyExternalSlots(handler, player, stackInSlot, false);
        }
    }

    /**
     * Checks whether the stack alone matches a recipe of the menu's recipe type, without
     * changing any slot.
     */
    private static boolean hasSingleStackRecipeMatch(class_1703 handler, class_1657 player, class_1799 stack) {
        if (stack.method_7960() || player == null || player.method_37908() == null) {
            return false;
        }

        Optional<class_3956<?>> recipeType = resolveMenuRecipeType(handler);
        if (recipeType.isEmpty()) {
            return false;
        }

        class_1937 level = player.method_37908();
        class_1863 recipes = level.method_8433();
        class_9696 input = new class_9696(stack);
        try {
            // The recipe type is only known as a wildcard here; a mismatching input type fails the probe.
            @SuppressWarnings({"unchecked", "rawtypes"})
            class_3956<net.minecraft.class_1860<class_9696>> rawType =
                    (class_3956<net.minecraft.class_1860<class_9696>>) (class_3956) recipeType.get();
            return recipes.method_8132(rawType, input, level).isPresent();
        } catch (ClassCastException ignored) {
            return false;
        }
    }

    private static Optional<class_3956<?>> resolveMenuRecipeType(class_1703 handler) {
        // Menus of this type map directly to a fixed recipe type without a reflective search.
        if (handler instanceof class_3971) {
            return Optional.of(class_3956.field_17641);
        }

        // Walks the class chain up to, but not including, the base handler class and Object. The
        // first recipe-type field holding a non-null value wins, whether static or instance.
        for (Class<?> candidateClass = handler.getClass(); candidateClass != null
                && candidateClass != Object.class
                && candidateClass != class_1703.class;
             candidateClass = candidateClass.getSuperclass()) {
            for (Field field : candidateClass.getDeclaredFields()) {
                if (!class_3956.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = Modifier.isStatic(field.getModifiers())
                            ? field.get(null)
                            : field.get(handler);
                    if (value instanceof class_3956<?> recipeType) {
                        return Optional.of(recipeType);
                    }
                } catch (ReflectiveOperationException | SecurityException ignored) {
                }
            }
        }
        return Optional.empty();
    }

    private static void mergeIntoExternalSlots(
            class_1703 handler,
            class_1657 player,
            class_1799 stackInSlot,
            boolean preferredOnly) {
        for (class_1735 candidate : handler.field_7761) {
            if (!isExternalQuickMoveTarget(handler, player, candidate, stackInSlot, preferredOnly)) {
                continue;
            }

            class_1799 existing = candidate.method_7677();
            // Merging only targets slots that already hold a stack matching the moving one; empty
            // slots are left to the later pass.
            if (existing.method_7960() || !class_1799.method_31577(existing, stackInSlot)) {
                continue;
            }

            stackInSlot = candidate.method_32756(stackInSlot);
            // Stops as soon as nothing remains, so later slots are not touched.
            if (stackInSlot.method_7960()) {
                return;
            }
        }
    }

    private static void insertIntoEmptyExternalSlots(
            class_1703 handler,
            class_1657 player,
            class_1799 stackInSlot,
            boolean preferredOnly) {
        for (class_1735 candidate : handler.field_7761) {
            if (!isExternalQuickMoveTarget(handler, player, candidate, stackInSlot, preferredOnly)
                    || !candidate.method_7677().method_7960()) {
                continue;
            }

            stackInSlot = candidate.method_32756(stackInSlot);
            if (stackInSlot.method_7960()) {
                return;
            }
        }
    }

    private static boolean isExternalQuickMoveTarget(
            class_1703 handler,
            class_1657 player,
            class_1735 candidate,
            class_1799 stackInSlot,
            boolean preferredOnly) {
        if (!isExternalContainerSlot(candidate)
                || isCraftingGridSlot(candidate)
                || !candidate.method_7682()
                || !candidate.method_7680(stackInSlot)) {
            return false;
        }
        // Respect the menu's own slot insertion check.
        if (!handler.method_7613(stackInSlot, candidate)) {
            return false;
        }
        // The equality means the non-preferred pass skips preferred slots, so those are never
        // visited twice.
        return isPreferredExternalSlot(handler, candidate) == preferredOnly;
    }

    /**
     * Distinguishes fuel, bowl and container slots from the other external slots. The cooking-pot
     * check goes by class name so that optional mod is not needed.
     */
    private static boolean isPreferredExternalSlot(class_1703 handler, class_1735 candidate) {
        // Matched by simple class name, so any slot class named FuelSlot counts as preferred.
        if ("FuelSlot".equals(candidate.getClass().getSimpleName())) {
            return true;
        }
        if (handler.getClass().getName().contains("CookingPot") && candidate.method_34266() == 7) {
            return true;
        }
        // A slot without a background sprite is never preferred by this check.
        Pair<class_2960, class_2960> background = candidate.method_7679();
        if (background != null) {
            String path = background.getSecond().method_12832();
            if (path.contains("bowl") || path.contains("serving_container") || path.contains("container_slot")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finishes a quick move done without the menu's own shift-click handling: notifies the slot of
     * the moved amount, updates it and runs its take callback.
     *
     * @param clickedSlot Slot that was clicked.
     * @param player Player that did the click.
     * @param remainingStack Remaining stack after the transfer.
     * @param transferredStack Copy of the stack before the transfer.
     * @return The copy of the stack before the transfer.
     */
    private static class_1799 finishQuickMove(class_1735 clickedSlot, class_1657 player, class_1799 remainingStack, class_1799 transferredStack) {
        // The slot is told about the moved amount before its contents change.
        clickedSlot.method_7670(remainingStack, transferredStack);

        if (remainingStack.method_7960()) {
            // An emptied slot is cleared; a partly moved one keeps its live stack and is only
            // marked as changed.
            clickedSlot.method_53512(class_1799.field_8037);
        } else {
            clickedSlot.method_7668();
        }

        // The take callback receives the remaining stack, not the moved copy.
        clickedSlot.method_7667(player, remainingStack);
        return transferredStack;
    }

    private record PlayerSlotRanges(int hotbarStart, int hotbarEnd, int inventoryStart, int inventoryEnd) {
    }

    /**
     * Quick-moves an item from the clicked slot into the active backpack slots.
     *
     * @param handler container handler that owns the source and target slots
     * @param player player performing the quick-move
     * @param slotIndex index of the source slot
     * @return copy of the source stack before the move, or {@code class_1799.field_8037}
     */
    private static class_1799 quickMoveToBackpack(class_1703 handler, class_1657 player, int slotIndex) {
        class_1799 resultStack = class_1799.field_8037;
        class_1735 clickedSlot = handler.field_7761.get(slotIndex);

        if (clickedSlot == null || !clickedSlot.method_7681()) {
            return resultStack;
        }

        class_1799 stackInSlot = clickedSlot.method_7677();
        resultStack = stackInSlot.method_7972();
        int countBeforeInsert = stackInSlot.method_7947();
        // Bundle items are routed only to bundle slots.
        boolean isBundle = stackInSlot.method_7909() instanceof class_5537;

        // Bundles only go into bundle slots, everything else only into regular slots.
        if (!insertIntoBackpackSlots(handler, stackInSlot, isBundle)) {
            return class_1799.field_8037;
        }

        // Acceptance is reported, but an unchanged count still returns the empty stack to end the
        // caller's loop.
        if (stackInSlot.method_7947() == countBeforeInsert) {
            return class_1799.field_8037;
        }

        return finishQuickMove(clickedSlot, player, stackInSlot, resultStack);
    }

    private static class_1304 getArmorSlotEquipmentType(class_1735 candidate) {
        try {
            // Slots that do not implement the accessor throw ClassCastException, which is mapped
            // to null, meaning not an armor slot.
            return ((ArmorSlotAccess) candidate).tsls$getEquipmentSlot();
        } catch (ClassCastException | NullPointerException ignored) {
            return null;
        }
    }

    /**
     * Inserts stack contents into backpack slots, either only bundle slots or only regular slots.
     * Merges into matching stacks first, then fills empty slots.
     *
     * @param handler container handler containing the backpack slots
     * @param stackToMove stack of the source slot, changed in place
     * @param preferBundles whether only bundle slots are targeted
     * @return {@code true} if any part of the stack was accepted by the backpack
     */
    private static boolean insertIntoBackpackSlots(class_1703 handler, class_1799 stackToMove, boolean preferBundles) {
        if (stackToMove.method_7960()) {
            return false;
        }

        // Merging runs first so partial stacks in the backpack fill up before empty slots are
        // used.
        boolean anyMoved = mergeIntoBackpackSlots(handler, stackToMove, preferBundles);

        // Then fill empty slots.
        if (!stackToMove.method_7960()) {
            anyMoved |= insertIntoEmptyBackpackSlots(handler, stackToMove, preferBundles);
        }

        return anyMoved;
    }

    private static boolean mergeIntoBackpackSlots(class_1703 handler, class_1799 stackToMove, boolean preferBundles) {
        boolean anyMoved = false;

        for (class_1735 candidate : handler.field_7761) {
            if (!isBackpackInsertTarget(candidate, preferBundles)) {
                continue;
            }

            class_1799 existing = candidate.method_7677();
            if (existing.method_7960() || !class_1799.method_31577(existing, stackToMove)) {
                continue;
            }

            int countBeforeInsert = stackToMove.method_7947();
            stackToMove = candidate.method_32756(stackToMove);

            if (stackToMove.method_7947() != countBeforeInsert) {
                anyMoved = true;
            }

            if (stackToMove.method_7960()) {
                // Returns true right away, because a stack emptied here was moved at least in
                // part.
                return true;
            }
        }

        return anyMoved;
    }

    private static boolean insertIntoEmptyBackpackSlots(class_1703 handler, class_1799 stackToMove, boolean preferBundles) {
        boolean anyMoved = false;

        for (class_1735 candidate : handler.field_7761) {
            if (!isBackpackInsertTarget(candidate, preferBundles)) {
                continue;
            }
            if (!candidate.method_7677().method_7960()) {
                continue;
            }

            int countBeforeInsert = stackToMove.method_7947();
            stackToMove = candidate.method_32756(stackToMove);

            if (stackToMove.method_7947() != countBeforeInsert) {
                anyMoved = true;
            }

            if (stackToMove.method_7960()) {
                return true;
            }
        }

        return anyMoved;
    }

    private static boolean isBackpackInsertTarget(class_1735 candidate, boolean preferBundles) {
        // Bundle slots qualify only if they are also storage slots, and inactive slots are never
        // targets.
        if (!(candidate instanceof BackpackStorageSlot activeSlot) || !activeSlot.isActiveForContents()) {
            return false;
        }
        if (preferBundles) {
            return candidate instanceof BackpackBundleSlot;
        }
        return !(candidate instanceof BackpackBundleSlot);
    }
}
