package com.dravaza.ingengenes.entity.anim;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * Shared GeckoLib brain for every dino species: <b>two animation
 * controllers per dino</b>:
 *
 * <ul>
 *   <li><b>main</b> (transition 5) &mdash; the locomotion base: walk / run / fly /
 *       sleep / idle, resolved from the live state every tick. At a standstill it
 *       holds its idle pose.</li>
 *   <li><b>action</b> (transition 2) &mdash; one-shot animations fired
 *       via triggerable animations (attack).</li>
 * </ul>
 *
 * Each species uses the clips {@code animation.<id>.idle}, {@code .walk},
 * {@code .run}, {@code .sleep}, {@code .fly} and {@code .attack}. Entities keep
 * their real logic in their own goals/fields and expose a few small hooks plus
 * their species id.
 */
public final class DinoAnimations {
    /**
     * Code that triggers the attack clip must use these controller and animation names.
     */
    public static final String MAIN = "main";
    public static final String ACTION = "action";
    public static final String ATTACK = "attack";

    /**
     * Animation hooks an entity implements to be driven by this brain.
     * Everything but {@link #speciesId()} has a sensible default, so species
     * without special states (sleep/fly/growth) override only what they need.
     */
    public interface Animated extends GeoEntity {
        /** GeckoLib animation-family id. */
        String speciesId();

        /** 1.0 = full adult, 0.0 = newborn. */
        default float growth() {
            return 1F;
        }

        /** Per-entity model colour multiplier; white for un-recoloured species. */
        default int tint() {
            return 0xFFFFFF;
        }

        /** Resting/sleep cycle, where a species has one. */
        default boolean isDinoSleeping() {
            return false;
        }

        /** Aerial locomotion. */
        default boolean isDinoFlying() {
            return false;
        }

        /** Fleeing/attacking flag &mdash; selects run over walk on the locomotion base layer. */
        default boolean isDinoRunning() {
            return false;
        }
    }

    /**
     * Optional companion to {@link Animated}: species with per-individual skins
     * expose their active texture here. Purely cosmetic &mdash; not part of the
     * animation hooks.
     */
    public interface Textured {
        /** The texture this individual currently wears. */
        ResourceLocation getActiveTexture();
    }

    private record Anims(RawAnimation idle, RawAnimation walk, RawAnimation run,
                         RawAnimation sleep, RawAnimation fly, RawAnimation attack) {
    }

    /**
     * Holds one Anims per species id, shared by every entity of that species. The concurrent map
     * lets registration run from more than one thread.
     */
    private static final Map<String, Anims> CACHE = new ConcurrentHashMap<>();

    private DinoAnimations() {
    }

    private static Anims of(String species) {
        // Only the attack clip plays once. The others loop until the controller switches clips.
        return CACHE.computeIfAbsent(species, s -> new Anims(
                RawAnimation.begin().thenLoop("animation." + s + ".idle"),
                RawAnimation.begin().thenLoop("animation." + s + ".walk"),
                RawAnimation.begin().thenLoop("animation." + s + ".run"),
                RawAnimation.begin().thenLoop("animation." + s + ".sleep"),
                RawAnimation.begin().thenLoop("animation." + s + ".fly"),
                RawAnimation.begin().thenPlay("animation." + s + ".attack")));
    }

    /**
     * Wires {@link #MAIN} + {@link #ACTION} for any dino entity.
     *
     * @param <T> the living Geckolib entity
     */
    public static <T extends net.minecraft.world.entity.LivingEntity & Animated> void register(
            T entity, AnimatableManager.ControllerRegistrar controllers) {
        Anims anims = of(entity.speciesId());
        // Five ticks of blending between locomotion clips. This is longer than the 2 ticks used
        // for the attack.
        controllers.add(new AnimationController<>(entity, MAIN, 5, state -> main(entity, anims, state)));
        // The action controller is driven entirely by triggerableAnim(ATTACK, ...);
        // this control supplier stays blank so it never overrides the attack clip.
        controllers.add(new AnimationController<>(entity, ACTION, 2, state -> PlayState.STOP)
                .triggerableAnim(ATTACK, anims.attack));
    }

    /**
     * Selects the locomotion clip from the entity's live state: sleep overrides
     * flight, flight overrides movement, stillness holds the idle pose, and motion
     * picks run vs walk off the running flag or limb-swing intensity.
     */
    private static <T extends net.minecraft.world.entity.LivingEntity & Animated> PlayState main(
            T entity, Anims anims, AnimationState<T> state) {
        // Reset every tick, because only the walk branch changes the speed. Without the reset, a
        // stretched walk speed would carry over into idle, run, sleep or fly.
        state.setControllerSpeed(1f);
        if (entity.isDinoSleeping()) {
            return state.setAndContinue(anims.sleep);
        }
        if (entity.isDinoFlying()) {
            return state.setAndContinue(anims.fly);
        }
        float limb = state.getLimbSwingAmount();
        // A limb swing above 0.08 counts as motion even when isMoving reports false.
        if (!state.isMoving() && !(limb > 0.08f)) {
            return state.setAndContinue(anims.idle);
        }
        // Strong swing above 0.55 picks run even when the entity isn't flagged as running.
        boolean running = entity.isDinoRunning() || limb > 0.55f;
        if (!running) {
            // Stretch the walk cycle to match the stride.
            state.setControllerSpeed(Math.max(0.6f, Math.min(1.3f, limb * 2.2f)));
        }
        return state.setAndContinue(running ? anims.run : anims.walk);
    }
}
