// Stand-in for Minecraft 1.21.1's LootItemConditionalFunction: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.level.storage.loot.functions;

import com.mojang.serialization.codecs.Products;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/** A loot function that runs only when all of its conditions pass. */
public abstract class LootItemConditionalFunction {
    protected final List<LootItemCondition> predicates;

    protected LootItemConditionalFunction(List<LootItemCondition> predicates) {
        this.predicates = predicates;
    }

    /** The "conditions" field every conditional function shares. */
    protected static <T extends LootItemConditionalFunction> Products.P1<T, List<LootItemCondition>> commonFields(
            RecordCodecBuilder.Instance<T> instance) {
        return instance.group(LootItemCondition.CODEC.listOf()
                .optionalFieldOf("conditions", List.of()).forGetter(f -> f.predicates));
    }

    public abstract LootItemFunctionType<? extends LootItemConditionalFunction> getType();

    protected abstract ItemStack run(ItemStack stack, LootContext context);

    /** Runs the function on the stack when every condition holds. */
    public ItemStack apply(ItemStack stack, LootContext context) {
        for (LootItemCondition condition : predicates) {
            if (!condition.test(context)) {
                return stack;
            }
        }
        return run(stack, context);
    }
}
