/*
 * Holds the mutable UI state of one backpack menu: panel and preview flags, the GUI and equip-slot
 * coordinates, and a quick-move nesting counter. Setters store values as given, with no range
 * checks.
 */
package peltatra.tslsbackpacks.menu;

/**
 * Mutable UI and quick-move state of a backpack menu.
 */
public final class BackpackMenuState
{
    /**
     * Panel starts visible, preview starts hidden.
     */
    private boolean backpackPanelVisible = true;
    private boolean backpackPreviewVisible;
    private int backpackGuiX;
    private int backpackGuiY;
    private int equipSlotX;
    private int equipSlotY;
    /**
     * A counter rather than a flag, so an inner begin/end pair does not end an outer quick move.
     */
    private int quickMoveDepth;

    public boolean isBackpackPanelVisible()
    {
        // The preview overrides the panel. While the preview is shown this returns false, even
        // with the panel flag true, and the flag is kept for when the preview closes.
        return backpackPanelVisible && !backpackPreviewVisible;
    }

    public void setBackpackPanelVisible(boolean backpackPanelVisible)
    {
        this.backpackPanelVisible = backpackPanelVisible;
    }

    public boolean isBackpackPreviewVisible()
    {
        return backpackPreviewVisible;
    }

    public void setBackpackPreviewVisible(boolean backpackPreviewVisible)
    {
        this.backpackPreviewVisible = backpackPreviewVisible;
    }

    public int getBackpackGuiX()
    {
        return backpackGuiX;
    }

    public int getBackpackGuiY()
    {
        return backpackGuiY;
    }

    public void setBackpackGuiPos(int backpackGuiX, int backpackGuiY)
    {
        this.backpackGuiX = backpackGuiX;
        this.backpackGuiY = backpackGuiY;
    }

    public int getEquipSlotX()
    {
        return equipSlotX;
    }

    public int getEquipSlotY()
    {
        return equipSlotY;
    }

    public void setEquipSlotPos(int equipSlotX, int equipSlotY)
    {
        this.equipSlotX = equipSlotX;
        this.equipSlotY = equipSlotY;
    }

    public void beginQuickMove()
    {
        quickMoveDepth++;
    }

    public void endQuickMove()
    {
        // Clamped at zero, so an extra end cannot leave the counter negative. After begin, end,
        // end the depth is 0, and one more begin makes it active again.
        if (quickMoveDepth > 0)
        {
            quickMoveDepth--;
        }
    }

    public boolean isQuickMoveActive()
    {
        return quickMoveDepth > 0;
    }
}
