// Stand-in for Minecraft 1.21.1's CriteriaTriggers: only what InGen Genes calls (stubs/, see README).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

public class CriteriaTriggers {
    public static final BredAnimals BRED_ANIMALS = new BredAnimals();

    /** The "bred animals" advancement trigger; records every firing. */
    public static class BredAnimals {
        /** One entry per trigger call, in order. */
        public final List<Fired> fired = new ArrayList<>();

        public void trigger(ServerPlayer player, Animal parent, Animal partner, @Nullable AgeableMob child) {
            fired.add(new Fired(player, parent, partner, child));
        }
    }

    public record Fired(ServerPlayer player, Animal parent, Animal partner, @Nullable AgeableMob child) {
    }
}
