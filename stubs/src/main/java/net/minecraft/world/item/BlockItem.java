// Stand-in for Minecraft 1.21.1's BlockItem: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** The item form of a block. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }


    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }
}
