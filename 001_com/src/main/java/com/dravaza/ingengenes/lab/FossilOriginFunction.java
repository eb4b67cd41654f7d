package com.dravaza.ingengenes.lab;

import com.dravaza.ingengenes.item.SampleItem;
import com.dravaza.ingengenes.registry.LabRegistries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemConditionalFunction;
import net.minecraft.world.level.storage.loot.functions.LootItemFunctionType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.phys.Vec3;

/**
 * A loot function for chest stock: fills a sample item that has no sample data yet as
 * if it had been found at the loot origin, optionally pinning it to an explicit species
 * and to the item's own body part.
 */
public class FossilOriginFunction extends LootItemConditionalFunction {

	/**
	 * "species" is optional and defaults to empty, which means no override.
	 */
	public static final MapCodec<FossilOriginFunction> CODEC = RecordCodecBuilder.mapCodec(i -> commonFields(i)
			.and(Codec.STRING.optionalFieldOf("species", "").forGetter(f -> f.species))
			.apply(i, FossilOriginFunction::new));

	/** empty = keep the species the sampling rolled. */
	private final String species;

	protected FossilOriginFunction(List<LootItemCondition> conditions, String species) {
		super(conditions);
		this.species = species;
	}

	@Override
	public LootItemFunctionType<? extends LootItemConditionalFunction> getType() {
		return LabRegistries.FOSSIL_ORIGIN.get();
	}

	@Override
	protected ItemStack run(ItemStack stack, LootContext context) {
		// Only sample items with a source and no sample data yet are filled. Stacks that are
		// already filled pass through unchanged, so a second application never rerolls them.
		if (!(stack.getItem() instanceof SampleItem item) || item.source() == null || LabSampling.get(stack) != null) {
			return stack;
		}
		Vec3 origin = context.getParamOrNull(LootContextParams.ORIGIN);
		// Without an origin parameter, sampling runs as if found at the world origin.
		BlockPos pos = origin != null ? BlockPos.containing(origin) : BlockPos.ZERO;
		SampleData data = LabSampling.found(context.getLevel(), pos, item.source(), context.getRandom());
		// empty amber never gets a species; otherwise the loot table's species overrides the rolled one
		if (!species.isEmpty() && item.source() != SourceType.AMBER_EMPTY) {
			data = LabSampling.withOrigin(data, species, context.getRandom());
		}
		// Applied last, so the item's own part wins over any part set by the earlier steps.
		if (item.part() != null) {
			data = data.withPart(item.part());
		}
		LabSampling.set(stack, data);
		return stack;
	}
}
