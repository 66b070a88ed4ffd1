package peltatra.tslsbackpacks.effect;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

/**
 * Effect type applied to overburdened players; it holds only fixed constructor arguments.
 */
public class EncumberedStatusEffect extends class_1291 {
	public EncumberedStatusEffect() {
		super(class_4081.field_18272, 0x4C3F2D);
	}
}
