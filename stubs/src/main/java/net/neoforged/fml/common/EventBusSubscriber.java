// Stand-in for NeoForge's EventBusSubscriber: only what InGen Genes calls (stubs/, see README).
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

/** Registers a class's static @SubscribeEvent methods on a bus when its mod loads. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    String modid() default "";

    /** The sides the class is loaded on. */
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    Bus bus() default Bus.GAME;

    /** The mod's own bus or the game's bus. */
    enum Bus {
        GAME, MOD
    }
}
