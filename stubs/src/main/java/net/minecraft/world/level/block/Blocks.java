// Stand-in for Minecraft 1.21.1's Blocks: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The vanilla blocks the mod copies settings from, plus air (what empty positions hold) and the
 * fluids entities can stand in.
 */
public class Blocks {

    public static final Block AIR = new Block(BlockBehaviour.Properties.of());
    public static final Block WATER = new Block(BlockBehaviour.Properties.of());
    public static final Block LAVA = new Block(BlockBehaviour.Properties.of());
    public static final Block STONE = new Block(BlockBehaviour.Properties.of().strength(1.5F, 6.0F));
    public static final Block DEEPSLATE_GOLD_ORE = new Block(BlockBehaviour.Properties.of().strength(4.5F, 3.0F));
    public static final Block IRON_BLOCK = new Block(BlockBehaviour.Properties.of().strength(5.0F, 6.0F)
            .sound(SoundType.METAL));
    public static final Block CRAFTING_TABLE = new Block(BlockBehaviour.Properties.of().strength(2.5F));
    public static final Block CARTOGRAPHY_TABLE = new Block(BlockBehaviour.Properties.of().strength(2.5F));
    public static final Block BARREL = new Block(BlockBehaviour.Properties.of().strength(2.5F));
}
