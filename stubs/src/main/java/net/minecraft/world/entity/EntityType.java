// Stand-in for Minecraft 1.21.1's EntityType: only what InGen Genes calls (stubs/, see README).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** A kind of entity: its factory and base hitbox. */
public class EntityType<T extends Entity> {
    /** The vanilla donor animal the donor syringe samples (registered as minecraft:chicken). */
    public static final EntityType<net.minecraft.world.entity.animal.Chicken> CHICKEN =
            net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.register(
                    net.minecraft.resources.ResourceLocation.withDefaultNamespace("chicken"),
                    Builder.<net.minecraft.world.entity.animal.Chicken>of(net.minecraft.world.entity.animal.Chicken::new,
                            MobCategory.CREATURE).sized(0.4F, 0.7F).build("minecraft:chicken"));

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final String name;

    private EntityType(EntityFactory<T> factory, float width, float height, String name) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    /** A new entity of this type in the level (not yet added to it). */
    @Nullable
    public T create(Level level) { return factory.create(this, level); }

    public float getWidth() { return width; }

    public float getHeight() { return height; }

    /** "entity.<namespace>.<path>" from the id given to Builder.build. */
    public String getDescriptionId() { return "entity." + name.replace(':', '.'); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @Nullable
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) { this.factory = factory; }

        /** The category only matters to natural spawning, which the stand-in does not run. */
        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Eye height and tracking range only matter to clients; they are not kept. */
        public Builder<T> eyeHeight(float eyeHeight) { return this; }

        public Builder<T> clientTrackingRange(int range) { return this; }

        public EntityType<T> build(String name) {
            return new EntityType<>(factory, width, height, name);
        }
    }
}
