/*
 * Enum of backpack tiers, each fixing a storage grid, an optional bundle row, a GUI size and GUI
 * texture files. Slot counts are derived as columns times rows plus the bundle slots. The texture
 * path is built under the tslsbackpacks namespace, and the alternate file is chosen only when
 * April Fools is active and the tier has one. The tier name doubles as the serialized name
 * returned by method_15434.
 */
package peltatra.tslsbackpacks.item;

import net.minecraft.class_2960;
import net.minecraft.class_3542;

import peltatra.tslsbackpacks.util.BackpackAprilFools;

public enum BackpackTier implements class_3542
{
    /**
     * IRON alone has no bundle row and no alternate texture; NETHERITE repeats DIAMOND's layout
     * exactly.
     */
    IRON("iron", 2, 9, 0, 50, 174, "2x9backpack.png", null),
    GOLD("gold", 4, 9, 2, 86, 197, "4x9.png", "bundly4x9.png"),
    DIAMOND("diamond", 6, 9, 4, 122, 197, "6x9.png", "bundly6x9.png"),
    NETHERITE("netherite", 6, 9, 4, 122, 197, "6x9.png", "bundly6x9.png");

    /** Largest number of backpack menu slots (storage plus bundle row). */
    public static final int MAX_MENU_SLOTS = 58;
    /**
     * 54 equals the largest storage grid (6 times 9), so bundle slots sit after every storage
     * slot; 54 plus the 4 bundle slots of DIAMOND or NETHERITE gives MAX_MENU_SLOTS of 58.
     */
    public static final int BUNDLE_SLOT_START = 54;
    public static final int GUI_TEXTURE_SLOT_INSET_Y = 7;
    /** Extra vertical offset for the bundle row. */
    public static final int BUNDLE_ROW_EXTRA_Y = 5;

    private final String name;
    private final int columns;
    private final int rows;
    private final int bundleSlotCount;
    private final int guiWidth;
    private final int guiHeight;
    private final String guiTextureFile;
    /**
     * Null when the tier has no alternate texture.
     */
    private final String aprilFoolsTextureFile;

    BackpackTier(String name, int columns, int rows, int bundleSlotCount,
                 int guiWidth, int guiHeight, String guiTextureFile, String aprilFoolsTextureFile)
    {
        this.name = name;
        this.columns = columns;
        this.rows = rows;
        this.bundleSlotCount = bundleSlotCount;
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        this.guiTextureFile = guiTextureFile;
        this.aprilFoolsTextureFile = aprilFoolsTextureFile;
    }

    public String getName()
    {
        return name;
    }

    public int getColumns()
    {
        return columns;
    }

    public int getRows()
    {
        return rows;
    }

    public int getStorageSlotCount()
    {
        return columns * rows;
    }

    public int getBundleSlotCount()
    {
        return bundleSlotCount;
    }

    public boolean hasBundleRow()
    {
        return bundleSlotCount > 0;
    }

    /**
     * GOLD gives 4 times 9 = 36 storage slots plus 2 bundle slots, 38 in all; IRON gives 18 plus
     * 0.
     */
    public int getSlotCount()
    {
        return getStorageSlotCount() + bundleSlotCount;
    }

    public int getGuiWidth()
    {
        return guiWidth;
    }

    public int getGuiHeight()
    {
        return guiHeight;
    }

    /**
     * Uses the live April Fools state, so the texture can change between calls.
     */
    public class_2960 getGuiTexture()
    {
        return getGuiTexture(BackpackAprilFools.isActive());
    }

    public class_2960 getGuiTexture(boolean aprilFools)
    {
        // With a null alternate file, as for IRON, the normal texture is used even when aprilFools
        // is true.
        String file = aprilFools && aprilFoolsTextureFile != null ? aprilFoolsTextureFile : guiTextureFile;
        return class_2960.method_60655("tslsbackpacks", "textures/gui/" + file);
    }

    @Override
    public String method_15434()
    {
        return name;
    }
}
