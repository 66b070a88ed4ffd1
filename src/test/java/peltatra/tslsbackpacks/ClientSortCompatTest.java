package peltatra.tslsbackpacks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import dev.terminalmc.clientsort.client.config.Operation;
import dev.terminalmc.clientsort.client.gui.TriggerButtonManager;
import dev.terminalmc.clientsort.client.inventory.Scope;
import dev.terminalmc.clientsort.client.inventory.helper.ContainerScreenHelper;
import net.minecraft.class_1277;
import net.minecraft.class_1707;
import net.minecraft.class_310;
import net.minecraft.class_476;
import net.minecraft.class_746;

/** With ClientSort loaded, its scopes and button references treat the panel as the mod wants. */
class ClientSortCompatTest {
    @Test
    void backpackSlotsInScopesAndReferenceSlots() {
        TestGame.start("clientsort");
        class_746 player = TestGame.clientWearing(Tslsbackpacks.GOLD_BACKPACK);
        class_310 client = class_310.method_1551();
        class_1707 chest = new class_1707(1, player.method_31548(), new class_1277(27), 3);
        player.openMenu(chest);
        class_476 screen = new class_476(chest, player.method_31548());
        client.method_1507(screen);

        // Chest 0-26, player 27-62, storage 63-116: gold enables storage 0-35 only.
        ContainerScreenHelper<class_476> helper = new ContainerScreenHelper<>(screen);
        assertEquals(Scope.CONTAINER_INV, helper.getScope(chest.method_7611(63)));
        assertEquals(Scope.INVALID, helper.getScope(chest.method_7611(63 + 36)));
        assertEquals(Scope.CONTAINER_INV, helper.getScope(chest.method_7611(0)));

        // Sort buttons go by the chest's own slots: its top-right one scores highest.
        assertSame(chest.method_7611(8), TriggerButtonManager.getReferenceSlot(screen, false, false));
        assertSame(chest.method_7611(8), TriggerButtonManager.getContainerRefSlot(Operation.SORT));

        // Left Alt held: the partner reference is the first enabled backpack slot.
        client.method_22683().setKeyPressed(GLFW.GLFW_KEY_LEFT_ALT, true);
        assertSame(chest.method_7611(63), TriggerButtonManager.getContainerRefSlot(Operation.TRANSFER));
        assertSame(chest.method_7611(63), TriggerButtonManager.getPlayerRefSlot(Operation.TRANSFER));
    }
}
