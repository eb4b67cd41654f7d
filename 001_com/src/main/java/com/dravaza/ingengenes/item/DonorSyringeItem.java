/*
 * Turns a right-click with the syringe on a living entity into a sample item. GeneAnimalEntity
 * targets go to takeFragment; any other target is looked up as a donor by entity type id, and
 * entities that are not donors return PASS. Both paths do the work only on a ServerLevel. There
 * they roll a purity, build a stack carrying the data component, and use up one syringe unless the
 * player is in creative mode. They then give or drop the item, play a sound, send particles and
 * post an action-bar message. On the client the same calls only return the success result.
 */
package com.dravaza.ingengenes.item;

import com.dravaza.ingengenes.entity.GeneAnimalEntity;
import com.dravaza.ingengenes.lab.AnimalDonor;
import com.dravaza.ingengenes.lab.AnimalGeneData;
import com.dravaza.ingengenes.lab.GeneAnimal;
import com.dravaza.ingengenes.lab.GeneFragmentData;
import com.dravaza.ingengenes.registry.LabRegistries;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/**
 * A donor syringe for taking samples from living animals. Entities with an {@link AnimalDonor}
 * give a tissue sample; {@link GeneAnimal} entities give a single gene as a
 * {@linkplain #takeFragment fragment}.
 */
public class DonorSyringeItem extends Item {

    public DonorSyringeItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target,
            InteractionHand hand) {
        // Donors are looked up by entity type id.
        String entityId = BuiltInRegistries.ENTITY_TYPE.getKey(target.getType()).toString();
        // Gene animals give a fragment instead of a tissue sample.
        if (target instanceof GeneAnimalEntity ga) {
            return takeFragment(stack, player, ga);
        }
        AnimalDonor donor = AnimalDonor.byEntity(entityId);
        if (donor == null) {
            // Message only on the server.
            if (!player.level().isClientSide) {
                // Passing true shows the text on the action bar instead of in chat.
                player.displayClientMessage(Component.translatable("message.ingen_genes.syringe.no_donor")
                        .withStyle(ChatFormatting.GRAY), true);
            }
            // PASS leaves the interaction unhandled, so the game can try other behaviour for this
            // entity.
            return InteractionResult.PASS;
        }

        if (player.level() instanceof ServerLevel level) {
            // Random purity; babies give a less pure sample.
            int purity = 70 + level.getRandom().nextInt(26) - (target.isBaby() ? 10 : 0);
            ItemStack sample = new ItemStack(LabRegistries.ANIMAL_SAMPLE.get());
            sample.set(LabRegistries.ANIMAL_GENE_DATA.get(),
                    new AnimalGeneData(donor.entityId, purity, ""));

            // Creative players keep the syringe.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }
            // If the inventory has no room, the sample is dropped into the world instead of being
            // lost.
            if (!player.getInventory().add(sample)) {
                player.drop(sample, false);
            }
            // A null player makes the sound play for everyone nearby, including the user.
            level.playSound(null, target.blockPosition(), SoundEvents.BEEHIVE_SHEAR,
                    SoundSource.PLAYERS, 0.6f, 1.4f);
            // The particles appear at 60% of the target's height, two of them with a small spread.
            level.sendParticles(ParticleTypes.DAMAGE_INDICATOR,
                    target.getX(), target.getY() + target.getBbHeight() * 0.6, target.getZ(),
                    2, 0.2, 0.1, 0.2, 0.0);
            player.displayClientMessage(Component.translatable("message.ingen_genes.syringe.taken",
                    Component.translatable("sample_kind.ingen_genes." + donor.sampleKind),
                    Component.translatable(donor.nameKey())).withStyle(ChatFormatting.GREEN), true);
        }
        // Both sides report success, so the client swings the arm while only the server changes
        // items.
        return InteractionResult.sidedSuccess(player.level().isClientSide);
    }

    /** Takes a single gene fragment from a gene animal. */
    private static InteractionResult takeFragment(ItemStack stack, Player player, GeneAnimalEntity target) {
        GeneAnimal animal = target.kind();
        if (player.level() instanceof ServerLevel level) {
            // nextInt(21) returns 0 to 20, so adults give purity 75 to 95 and babies 60 to 80.
            int purity = 75 + level.getRandom().nextInt(21) - (target.isBaby() ? 15 : 0);
            ItemStack fragment = new ItemStack(LabRegistries.GENE_FRAGMENT.get());
            // The fragment data is built from the animal's kind and the rolled purity.
            fragment.set(LabRegistries.GENE_FRAGMENT_DATA.get(),
                    GeneFragmentData.of(animal, purity));

            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }
            if (!player.getInventory().add(fragment)) {
                player.drop(fragment, false);
            }
            level.playSound(null, target.blockPosition(), SoundEvents.BEEHIVE_SHEAR,
                    SoundSource.PLAYERS, 0.6f, 1.4f);
            level.sendParticles(ParticleTypes.DAMAGE_INDICATOR,
                    target.getX(), target.getY() + target.getBbHeight() * 0.6, target.getZ(),
                    2, 0.2, 0.1, 0.2, 0.0);
            // The message names the gene taken and the animal it came from.
            player.displayClientMessage(Component.translatable("message.ingen_genes.syringe.fragment",
                    Component.translatable("gene.ingen_genes." + animal.gene),
                    Component.translatable(animal.nameKey())).withStyle(ChatFormatting.GREEN), true);
        }
        return InteractionResult.sidedSuccess(player.level().isClientSide);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        // These keys are fixed, unlike block items that derive their keys from the registry path.
        tooltip.add(Component.translatable("tooltip.ingen_genes.donor_syringe")
                .withStyle(ChatFormatting.GRAY));
        tooltip.add(Component.translatable("tooltip.ingen_genes.donor_syringe.step")
                .withStyle(ChatFormatting.DARK_AQUA));
    }
}
