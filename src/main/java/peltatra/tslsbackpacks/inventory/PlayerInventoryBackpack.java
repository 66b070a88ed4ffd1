/*
 * Lets a player inventory expose its backpack stack list and the ordered slot lists that contain
 * it.
 */
package peltatra.tslsbackpacks.inventory;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2371;

public interface PlayerInventoryBackpack {
    class_2371<class_1799> tsls$getBackpackStacks();

    List<class_2371<class_1799>> tsls$getCombinedInventory();
}
