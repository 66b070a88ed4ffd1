/*
 * Interface for assigning a slot id after construction through tsls$setId.
 */
package peltatra.tslsbackpacks.slot;

public interface SlotIdAccess {
    void tsls$setId(int id);
}
