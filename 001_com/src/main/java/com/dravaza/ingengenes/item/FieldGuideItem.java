/*
 * Opens client screens from a guide item. Using it on a BaseDinoEntity opens that dinosaur's info
 * screen, and using it in the air opens the guide with the catalog stored on the stack, or
 * CatalogData.EMPTY when none is stored. The server only returns the matching result, and the
 * tooltip reports counts from the same catalog.
 */
package com.dravaza.ingengenes.item;

import com.dravaza.ingengenes.client.gui.GuideClient;
import com.dravaza.ingengenes.entity.BaseDinoEntity;
import com.dravaza.ingengenes.lab.CatalogData;
import com.dravaza.ingengenes.registry.LabRegistries;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The Ingen Field Guide. Used on a dinosaur it opens that dinosaur's info screen; used in the air
 * it opens the guide with the catalog stored on the stack.
 */
public class FieldGuideItem extends Item {

    public FieldGuideItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target,
            InteractionHand hand) {
        // Any other target returns PASS, leaving the interaction to the game.
        if (target instanceof BaseDinoEntity dino) {
            // GuideClient is only called on the client side, so the server never reaches screen
            // code.
            if (player.level().isClientSide()) {
                GuideClient.openDinoInfo(dino);
            }
            return InteractionResult.sidedSuccess(player.level().isClientSide());
        }
        return InteractionResult.PASS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.ingen_genes.ingen_field_guide.dino")
                .withStyle(ChatFormatting.GRAY));
        // Number of catalogued species and found parts.
        CatalogData catalog = stack.getOrDefault(LabRegistries.CATALOG_DATA.get(), CatalogData.EMPTY);
        // A guide with no catalog component shows the counts of CatalogData.EMPTY instead of
        // failing.
        tooltip.add(Component.translatable("tooltip.ingen_genes.ingen_field_guide.catalog",
                catalog.species().size(), catalog.foundParts()).withStyle(ChatFormatting.GOLD));
    }

    /** Opens the guide on the client with the stack's catalog. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level.isClientSide()) {
            // The same EMPTY fallback applies here, so a fresh guide still opens.
            GuideClient.openGuide(stack.getOrDefault(LabRegistries.CATALOG_DATA.get(), CatalogData.EMPTY));
        }
        // The stack is returned unchanged, so using the guide never uses it up.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide());
    }
}
