package com.dravaza.ingengenes.compat;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

/**
 * Exposes the {@link ResourceKey} of {@link Registries#CREATIVE_MODE_TAB} for use by all loaders.
 */
public class TabHelper {
	/**
	 * This holds the same value as Registries.CREATIVE_MODE_TAB; loader code refers to it through
	 * this field.
	 */
	public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = Registries.CREATIVE_MODE_TAB;
}
