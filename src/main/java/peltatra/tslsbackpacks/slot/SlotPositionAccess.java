/*
 * Interface for placing an object at new x and y coordinates through tsls$setPosition.
 */
package peltatra.tslsbackpacks.slot;

public interface SlotPositionAccess {
    void tsls$setPosition(int x, int y);
}
