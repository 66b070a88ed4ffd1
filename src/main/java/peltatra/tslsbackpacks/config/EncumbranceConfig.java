package peltatra.tslsbackpacks.config;

/**
 * Plain settings for encumbrance, filled from the config JSON; ratios are fractions, and tier
 * weights give each backpack tier its burden units.
 */
public class EncumbranceConfig {
	public boolean enabled = true;
	public int max_burden = 0;
	public boolean only_count_non_empty = false;
	public double slow_ratio = 0.20D;
	public double slow_per_excess_burden = 0.12D;
	public double max_slow_ratio = 0.92D;
	public double jump_reduction_ratio = 0.25D;
	public double jump_per_excess_burden = 0.08D;
	public double max_jump_reduction_ratio = 0.95D;
	public TierWeights tier_weights = new TierWeights();

	public static final class TierWeights {
		public int iron = 1;
		public int gold = 2;
		public int diamond = 3;
		public int netherite = 3;
	}
}
