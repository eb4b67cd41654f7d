// Stand-in for Minecraft 1.21.1's CriteriaTriggers: only what InGen Genes calls (stubs/, see README).
package net.minecraft.advancements;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

public class CriteriaTriggers {
    public static final BredAnimals BRED_ANIMALS = new BredAnimals();

    /** The "bred animals" advancement trigger; the stand-in has no advancements, so a firing does nothing. */
    public static class BredAnimals {
        public void trigger(ServerPlayer player, Animal parent, Animal partner, @Nullable AgeableMob child) {
        }
    }
}
