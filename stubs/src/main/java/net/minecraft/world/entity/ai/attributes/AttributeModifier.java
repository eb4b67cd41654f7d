// Stand-in for Minecraft 1.21.1's AttributeModifier: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
    /**
     * ADD_VALUE adds to the base; ADD_MULTIPLIED_BASE adds amount times the base;
     * ADD_MULTIPLIED_TOTAL multiplies the running total by (1 + amount).
     */
    public enum Operation {
        ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL
    }
}
