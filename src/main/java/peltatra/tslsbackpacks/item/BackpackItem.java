/*
 * Item that keeps a fixed BackpackTier and answers the overridden method_31568 from the current
 * config.
 */
package peltatra.tslsbackpacks.item;

import net.minecraft.class_1792;

import peltatra.tslsbackpacks.config.BackpackConfig;

public class BackpackItem extends class_1792
{
    private final BackpackTier tier;

    public BackpackItem(BackpackTier tier, class_1792.class_1793 settings)
    {
        super(settings);
        this.tier = tier;
    }

    public BackpackTier getTier()
    {
        return tier;
    }

    /**
     * Returns false while block_backpack_nesting is on; the config is read on each call, so
     * changes apply at once.
     */
    @Override
    public boolean method_31568()
    {
        return !BackpackConfig.get().block_backpack_nesting;
    }
}
