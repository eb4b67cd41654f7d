// Stand-in for Minecraft 1.21.1's Containers: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Spills a container's contents into the world as item entities. */
public class Containers {

    /** One item entity per non-empty slot at the block's centre; the slots are emptied. */
    public static void dropContents(Level level, BlockPos pos, Container container) {
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (stack.isEmpty()) continue;
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    stack.copy()));
            container.setItem(slot, ItemStack.EMPTY);
        }
    }
}
