// Stand-in for Minecraft 1.21.1's LootContextParams: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** The named values a loot roll can be given. */
public final class LootContextParams {
    public static final Param<Vec3> ORIGIN = new Param<>("origin");
    public static final Param<BlockState> BLOCK_STATE = new Param<>("block_state");
    public static final Param<ItemStack> TOOL = new Param<>("tool");

    private LootContextParams() {
    }

    /** A typed parameter name. */
    public record Param<T>(String name) {
    }
}
