/*
 * Gives a block item two tooltip lines keyed by its own registry path: the plain key in gray, then
 * the same key with ".step" in dark aqua.
 */
package com.dravaza.ingengenes.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;

/** A block item with a description line and a step line in its tooltip. */
public class DescribedBlockItem extends BlockItem {

    public DescribedBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        // Because the key comes from the registry path, one class serves many blocks; an item
        // registered as "x" needs both tooltip.ingen_genes.x and tooltip.ingen_genes.x.step.
        String path = BuiltInRegistries.ITEM.getKey(this).getPath();
        tooltip.add(Component.translatable("tooltip.ingen_genes." + path)
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.ingen_genes." + path + ".step")
                .withStyle(ChatFormatting.DARK_AQUA));
    }
}
