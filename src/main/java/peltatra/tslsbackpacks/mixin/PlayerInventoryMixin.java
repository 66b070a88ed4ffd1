/*
 * Adds one extra backpack slot to the player inventory. A single-element list is appended to the
 * inventory's combined list of stacks, and it is counted in the size and emptiness checks unless
 * Accessories is loaded. It is saved as an extra list entry under its own Slot byte and restored
 * on load, and it is tagged for the death-sorter compat. Inserts and hotbar swaps into the
 * backpack index are refused for any non-backpack item.
 */
package peltatra.tslsbackpacks.mixin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import peltatra.tslsbackpacks.compat.DeathSorterCompat;
import peltatra.tslsbackpacks.compat.ModCompat;
import peltatra.tslsbackpacks.inventory.BackpackInventorySlot;
import peltatra.tslsbackpacks.inventory.PlayerInventoryBackpack;
import peltatra.tslsbackpacks.item.BackpackItem;

@Mixin(class_1661.class)
public abstract class PlayerInventoryMixin implements PlayerInventoryBackpack
{
    /**
     * Marked mutable so the constructor hook can replace the final list.
     */
    @Shadow @Final @Mutable private List<class_2371<class_1799>> field_7543;
    @Shadow @Final public class_1657 field_7546;
    @Shadow public int field_7545;
    @Shadow @Final public class_2371<class_1799> field_7547;

    /**
     * One slot, starting empty.
     */
    @Unique
    private final class_2371<class_1799> tsls$backpack = class_2371.method_10213(1, class_1799.field_8037);

    @Inject(method = "<init>", at = @At("TAIL"))
    private void tsls$appendBackpackSlot(class_1657 player, CallbackInfo ci)
    {
        // Copied into a new ArrayList before appending, since the list it replaces may not accept
        // additions.
        List<class_2371<class_1799>> lists = new ArrayList<>(this.field_7543);
        lists.add(this.tsls$backpack);
        this.field_7543 = lists;
    }

    /**
     * Adds the one backpack slot to the reported size, but leaves the size alone when Accessories
     * is loaded.
     */
    @Inject(method = "method_5439", at = @At("RETURN"), cancellable = true)
    private void tsls$includeBackpackInSize(CallbackInfoReturnable<Integer> cir)
    {
        if (ModCompat.isAccessoriesLoaded())
        {
            return;
        }
        cir.setReturnValue(cir.getReturnValueI() + this.tsls$backpack.size());
    }

    @Inject(method = "method_5442", at = @At("RETURN"), cancellable = true)
    private void tsls$includeBackpackInIsEmpty(CallbackInfoReturnable<Boolean> cir)
    {
        // Can only turn a true result into false. An inventory already not empty, or one where
        // Accessories is loaded, is left as the original method decided.
        if (!cir.getReturnValueZ() || ModCompat.isAccessoriesLoaded())
        {
            return;
        }
        if (!this.tsls$backpack.getFirst().method_7960())
        {
            cir.setReturnValue(false);
        }
    }

    /**
     * Runs at HEAD, before the original method, passing the owner, the backpack stack and its
     * index to the death-sorter compat.
     */
    @Inject(method = "method_7388", at = @At("HEAD"))
    private void tsls$tagBackpackForDeathSorter(CallbackInfo ci)
    {
        DeathSorterCompat.tagBackpack(this.field_7546, this.tsls$backpack.get(0),
                BackpackInventorySlot.index((class_1661) (Object) this));
    }

    /**
     * Appends the backpack after the original method has written its entries into the same list.
     * An empty backpack writes nothing.
     */
    @Inject(method = "method_7384", at = @At("RETURN"))
    private void tsls$writeBackpackSlot(class_2499 nbtList, CallbackInfoReturnable<class_2499> cir)
    {
        class_1799 stack = this.tsls$backpack.getFirst();
        if (stack.method_7960())
        {
            return;
        }
        class_2487 compound = new class_2487();
        // Slot byte -56 is read back as unsigned 200
        compound.method_10567("Slot", (byte) BackpackInventorySlot.NBT_SLOT);
        // Encoding uses the player's registry lookup and fills the prepared compound; only a
        // compound result is added to the list.
        class_2520 encoded = stack.method_57376(this.field_7546.method_56673(), compound);
        if (encoded instanceof class_2487 encodedCompound)
        {
            nbtList.add(encodedCompound);
        }
    }

    /**
     * Cleared before reading, so data with no backpack entry leaves the slot empty instead of
     * keeping the old stack.
     */
    @Inject(method = "method_7397", at = @At("HEAD"))
    private void tsls$clearBackpackSlot(class_2499 nbtList, CallbackInfo ci)
    {
        this.tsls$backpack.set(0, class_1799.field_8037);
    }

    @Inject(method = "method_7397", at = @At("RETURN"))
    private void tsls$readBackpackSlot(class_2499 nbtList, CallbackInfo ci)
    {
        // Scans every entry; an entry that is not a compound or has no Slot is skipped. If several
        // entries match NBT_SLOT, the last one that decodes wins.
        for (int i = 0; i < nbtList.size(); i++)
        {
            if (!(nbtList.method_10534(i) instanceof class_2487 compound) || !compound.method_10545("Slot"))
            {
                continue;
            }
            // The mask turns the signed stored byte into the range 0 to 255 before comparing.
            int slot = compound.method_10571("Slot") & 255;
            if (slot == BackpackInventorySlot.NBT_SLOT)
            {
                class_1799.method_57360(this.field_7546.method_56673(), compound)
                        .ifPresent(stack -> this.tsls$backpack.set(0, stack));
            }
        }
    }

    /**
     * Only guards the backpack index. Empty stacks and other slots fall through to the original
     * method; a non-backpack item is refused with false.
     */
    @Inject(method = "method_7367", at = @At("HEAD"), cancellable = true)
    private void tsls$rejectNonBackpackInsert(int slot, class_1799 stack, CallbackInfoReturnable<Boolean> cir)
    {
        if (stack.method_7960() || slot != BackpackInventorySlot.index((class_1661) (Object) this))
        {
            return;
        }
        if (!(stack.method_7909() instanceof BackpackItem))
        {
            cir.setReturnValue(false);
        }
    }

    /**
     * Guards the backpack index against a swap with the selected hotbar slot, field_7545. An empty
     * hotbar stack is allowed through, as is a backpack item; anything else cancels the swap.
     */
    @Inject(method = "method_7365", at = @At("HEAD"), cancellable = true)
    private void tsls$rejectNonBackpackHotbarSwap(int slot, CallbackInfo ci)
    {
        if (slot != BackpackInventorySlot.index((class_1661) (Object) this))
        {
            return;
        }
        class_1799 hotbar = this.field_7547.get(this.field_7545);
        if (!hotbar.method_7960() && !(hotbar.method_7909() instanceof BackpackItem))
        {
            ci.cancel();
        }
    }

    /**
     * Returns the live list itself, so writes through it change the inventory.
     */
    @Override
    public class_2371<class_1799> tsls$getBackpackStacks()
    {
        return this.tsls$backpack;
    }

    @Override
    public List<class_2371<class_1799>> tsls$getCombinedInventory()
    {
        return this.field_7543;
    }
}
