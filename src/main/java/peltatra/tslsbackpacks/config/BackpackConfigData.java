package peltatra.tslsbackpacks.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names are the JSON keys. Renaming a field changes the file format, and existing files then
 * lose that setting.
 */
public class BackpackConfigData {
	public boolean block_bundles_in_storage = true;
	public boolean block_shulker_boxes_in_storage = true;
	public boolean block_backpack_nesting = true;
	public boolean render_backpack_model = true;
	public List<String> blacklist = new ArrayList<>();
	public EncumbranceConfig encumbrance = new EncumbranceConfig();

	/** Legacy key; merged into {@link #block_backpack_nesting} on load. */
	public Boolean block_backpacks_in_shulker_boxes;

	/** Legacy key; merged into {@link #block_backpack_nesting} on load. */
	public Boolean block_backpacks_in_bundles;
}
