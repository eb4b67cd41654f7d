/*
 * Reaches game methods and fields through reflection instead of linking to them directly. Each
 * public wrapper passes a class name, a static flag, a return-type hint, a candidate position, an
 * optional name and its own arguments to resolveByArgs, which then invokes the Method it caches.
 * Constants such as tags, biomes, effects, serializers, registries and attributes are found by
 * scanning static fields or a registry, and are kept in FIELD_CACHE under prefixed keys. ModelPart
 * pose values are read and written by index into one static array of float fields, which is built
 * on first use.
 */
package com.dravaza.ingengenes.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.phys.Vec3;

/**
 * Calls game methods and reads game fields by their shape: static or instance, argument types,
 * return type and position. Where methods share a shape, a caller may name the one it wants, and
 * that name settles it when the runtime keeps it. Every failure is rethrown as a
 * RuntimeException whose message starts with "[SRG2]".
 */
public class SRGHelper2 {

    /**
     * Resolved methods, keyed by the strings that resolveByArgs builds and by "regGet#" keys from
     * findRegistryGetMethod. The map is synchronized so that concurrent wrapper calls can read and
     * insert entries without corrupting it.
     */
    private static final Map<String, Method> METHOD_CACHE = Collections.synchronizedMap(new HashMap<>());
    /**
     * Resolved constants. The key prefixes keep the sources apart: class#includes#excludes for
     * hinted fields, "#enum#" for enum constants, "EDS#" for serializers, "registry#" for
     * registries and "attr#" for attributes. Every lookup treats a null entry as not yet resolved.
     */
    private static final Map<String, Object> FIELD_CACHE  = Collections.synchronizedMap(new HashMap<>());

    /**
     * Mirrors what Method.invoke accepts after unboxing, without widening. For example, an Integer
     * argument matches an int or Object parameter but does not match a long parameter, and a
     * Double matches only a double or a supertype of Double.
     */
    private static boolean typeMatches(Class<?> declared, Object arg) {
        // A null argument fits any reference parameter but cannot be unboxed into a primitive.
        if (arg == null) return !declared.isPrimitive();
        // isInstance covers reference parameters, including supertypes and interfaces. It is
        // always false for primitive classes, so the checks below pair each primitive with its
        // box.
        if (declared.isInstance(arg)) return true;
        if (declared == int.class)     return arg instanceof Integer;
        if (declared == long.class)    return arg instanceof Long;
        if (declared == float.class)   return arg instanceof Float;
        if (declared == double.class)  return arg instanceof Double;
        if (declared == boolean.class) return arg instanceof Boolean;
        if (declared == byte.class)    return arg instanceof Byte;
        if (declared == short.class)   return arg instanceof Short;
        if (declared == char.class)    return arg instanceof Character;
        return false;
    }

    /**
     * A null hint accepts any return type. Hints not listed fall to the name comparison, so "byte"
     * still works because byte.class.getName() is "byte". A subclass return type does not satisfy
     * a class-name hint, because the name must be equal.
     */
    private static boolean returnMatches(Class<?> ret, String hint) {
        if (hint == null) return true;
        switch (hint) {
            case "void":    return ret == void.class;
            case "boolean": return ret == boolean.class;
            case "int":     return ret == int.class;
            case "float":   return ret == float.class;
            case "double":  return ret == double.class;
            case "long":    return ret == long.class;
            // void.class counts as primitive, so "object" rejects void methods as well as
            // primitive returns.
            case "object":  return !ret.isPrimitive();
            // The hint must be the binary name, with '$' for nested classes, as in
            // "net.minecraft.world.item.CreativeModeTab$Output".
            default:        return ret.getName().equals(hint);
        }
    }

    // Picks the order-th declared method whose parameters accept the given arguments and whose return type fits the hint.
    private static Method resolveByArgs(String className, boolean isStatic, String returnHint, int order, Object... args) {
        // With a null name, m.getName().equals(null) is false for every method, so the name filter
        // leaves the candidates unchanged and only position decides.
        return resolveByArgs(className, null, isStatic, returnHint, order, args);
    }

    // The same, but when some of those methods carry the given name, only they are counted.
    private static Method resolveByArgs(String className, String name, boolean isStatic, String returnHint, int order, Object... args) {
        // The key records class, name, static flag, hint, order and arity. An example is
        // "net.minecraft.nbt.CompoundTag#null#false#void#0#2" followed by each argument's runtime
        // class.
        String key = className + "#" + name + "#" + isStatic + "#" + returnHint + "#" + order + "#" + args.length;
        // argument types are part of the key so same-arity overloads don't share a cache entry
        for (Object arg : args) {
            key += "#" + (arg == null ? "null" : arg.getClass().getName());
        }
        // A cache hit skips the whole scan. Two calls with the same shape and the same argument
        // classes therefore always get the same Method, even if they differ in intent.
        Method cached = METHOD_CACHE.get(key);
        if (cached != null) return cached;
        try {
            // Only this class name is searched. Methods inherited from superclasses or
            // super-interfaces are not candidates, because getDeclaredMethods lists only the
            // class's own methods.
            Class<?> owner = Class.forName(className);
            List<Method> candidates = new ArrayList<>();
            // The order argument counts positions in the array that getDeclaredMethods returns,
            // after filtering.
            for (Method m : owner.getDeclaredMethods()) {
                // Bridge and synthetic methods are skipped so that generic bridge copies do not
                // appear as extra matches and shift the positions that order refers to.
                if (m.isBridge() || m.isSynthetic()) continue;
                // The static flag must match exactly. Asking for an instance method never returns
                // a static one of the same shape, and the reverse also holds.
                if (Modifier.isStatic(m.getModifiers()) != isStatic) continue;
                Class<?>[] params = m.getParameterTypes();
                // Arity must be exact. A varargs method only matches if the caller passes the
                // array itself as the last argument.
                if (params.length != args.length) continue;
                boolean ok = true;
                for (int i = 0; i < params.length; i++) {
                    if (!typeMatches(params[i], args[i])) { ok = false; break; }
                }
                if (!ok) continue;
                if (!returnMatches(m.getReturnType(), returnHint)) continue;
                candidates.add(m);
            }
            // When the runtime keeps the requested name, the named subset replaces the full list
            // and order then indexes that subset. For example, sedSet asks for "set" at order 1.
            // If one set method matches, the subset has size 1 and the clamp below picks index 0.
            List<Method> named = candidates.stream().filter(m -> m.getName().equals(name)).toList();
            if (!named.isEmpty()) candidates = named;
            // No match throws at once, and nothing is cached, so the next call scans again.
            if (candidates.isEmpty()) {
                throw new RuntimeException("[SRG2] nenhum metodo compativel em " + className
                    + " static=" + isStatic + " nargs=" + args.length + " retorno=" + returnHint);
            }
            Method chosen;
            if (order >= 0 && order < candidates.size()) {
                chosen = candidates.get(order);
            } else {
                // An out-of-range order is clamped instead of failing. With three candidates,
                // order 5 picks index 2, and order -1 picks index 0.
                chosen = candidates.get(Math.min(Math.max(order, 0), candidates.size() - 1));
            }
            // This makes private or protected methods invokable. It is done before caching, so the
            // cached Method is already accessible.
            chosen.setAccessible(true);
            METHOD_CACHE.put(key, chosen);
            return chosen;
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("[SRG2] classe nao encontrada: " + className, e);
        }
    }

    // Finds the first static field whose toString contains includes (and not excludes).
    private static Object resolveFieldByHint(String className, String includes, String excludes) {
        // A null excludes becomes the text "null" in the key, so calls with and without an
        // exclusion are cached separately.
        String key = className + "#" + includes + "#" + excludes;
        Object cached = FIELD_CACHE.get(key);
        if (cached != null && FIELD_CACHE.containsKey(key)) return cached;
        try {
            Class<?> owner = Class.forName(className);
            // The first static field in getDeclaredFields order whose value's text matches wins.
            // Hints must be specific enough that no earlier field also contains them.
            for (Field f : owner.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                // setAccessible comes before get so that private static fields are readable too.
                f.setAccessible(true);
                Object value;
                // A field that fails to read is skipped rather than ending the search.
                try { value = f.get(null); } catch (Throwable t) { continue; }
                if (value == null) continue;
                String s;
                // Matching runs on the lowercased toString of the value, so includes and excludes
                // must be written in lowercase.
                try { s = String.valueOf(value).toLowerCase(); } catch (Throwable t) { continue; }
                // This is a substring test. For example, "swamp" is also found in
                // "mangrove_swamp", which is why biomeSwamp passes "mangrove" as excludes.
                if (!s.contains(includes)) continue;
                if (excludes != null && s.contains(excludes)) continue;
                FIELD_CACHE.put(key, value);
                return value;
            }
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] falha ao buscar campo " + className + "#" + includes, t);
        }
        // Reached when every static field was scanned and none matched. Nothing is cached, so
        // later calls scan again.
        throw new RuntimeException("[SRG2] campo nao encontrado: " + className + "#" + includes);
    }

    /**
     * Returns the constant at the given ordinal of the named enum and caches it per class and
     * ordinal. An ordinal outside the constant count throws ArrayIndexOutOfBoundsException, which
     * is wrapped below.
     */
    private static Object enumConstant(String enumClassName, int ordinal) {
        String key = enumClassName + "#enum#" + ordinal;
        Object cached = FIELD_CACHE.get(key);
        if (cached != null) return cached;
        try {
            Class<?> enumClass = Class.forName(enumClassName);
            // An enum's static values() returns its constants in declaration order, so the array
            // position equals the ordinal.
            Method values = enumClass.getDeclaredMethod("values");
            values.setAccessible(true);
            Object[] all = (Object[]) values.invoke(null);
            Object value = all[ordinal];
            FIELD_CACHE.put(key, value);
            return value;
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] enum lookup falhou: " + enumClassName + "#" + ordinal, t);
        }
    }

    /**
     * sedDefine and sedSet differ by name, or where names are not kept only in candidate
     * position: 0 versus 1 among two-argument void instance methods that accept (key, value). The
     * value's runtime class is part of the cache key, so each value type resolves separately.
     */
    public static void sedDefine(Object sed, Object key, Object value) {
        try {
            resolveByArgs("net.minecraft.network.syncher.SynchedEntityData", "define", false, "void", 0, key, value)
                .invoke(sed, key, value);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] sedDefine", t);
        }
    }

    /**
     * When "set" is not a kept name, order 1 picks the second matching void (key, value) method.
     * When it is kept, the subset is usually one method and the clamp makes order 1 select it.
     */
    public static void sedSet(Object sed, Object key, Object value) {
        try {
            resolveByArgs("net.minecraft.network.syncher.SynchedEntityData", "set", false, "void", 1, key, value)
                .invoke(sed, key, value);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] sedSet", t);
        }
    }

    /**
     * No name is given, so this picks the first instance method that takes one argument accepting
     * the key and returns any reference type.
     */
    public static Object sedGet(Object sed, Object key) {
        try {
            return resolveByArgs("net.minecraft.network.syncher.SynchedEntityData", false, "object", 0, key)
                .invoke(sed, key);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] sedGet", t);
        }
    }

    /**
     * Maps a hint to a boxed class and returns the first static EntityDataSerializers field whose
     * generic type has exactly that single type argument. For example, "int" selects
     * Integer.class, so a field declared as X<Integer> matches.
     */
    private static Object resolveSerializerByType(String hint) {
        String key = "EDS#" + hint;
        Object cached = FIELD_CACHE.get(key);
        if (cached != null) return cached;
        Class<?> targetType;
        switch (hint) {
            case "boolean": targetType = Boolean.class; break;
            case "int":     targetType = Integer.class; break;
            case "string":  targetType = String.class;  break;
            // An unknown hint throws here before any reflection, and the result is not cached.
            default: throw new RuntimeException("[SRG2] hint de serializer desconhecido: " + hint);
        }
        try {
            Class<?> edsClass = Class.forName("net.minecraft.network.syncher.EntityDataSerializers");
            for (Field f : edsClass.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                Type gt = f.getGenericType();
                // Fields with a raw type carry no type argument and are skipped.
                if (!(gt instanceof ParameterizedType)) continue;
                Type[] targs = ((ParameterizedType) gt).getActualTypeArguments();
                if (targs.length != 1) continue;
                // The comparison is by identity. A plain class argument is reported as its Class
                // object, but a nested generic argument such as List<Integer> is a
                // ParameterizedType and never matches.
                if (targs[0] != targetType) continue;
                f.setAccessible(true);
                Object value = f.get(null);
                FIELD_CACHE.put(key, value);
                return value;
            }
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] resolveSerializerByType falhou: " + hint, t);
        }
        throw new RuntimeException("[SRG2] nenhum EntityDataSerializer<" + targetType.getSimpleName() + "> encontrado");
    }

    /**
     * The serializer must be resolved first, because its runtime class is part of the method's
     * argument shape and its cache key. The method found is the first static one on
     * SynchedEntityData that takes (entityClass, serializer) and returns exactly
     * EntityDataAccessor. It is invoked with a null receiver.
     */
    public static EntityDataAccessor sedDefineId(Object entityClass, String serializerHint) {
        try {
            Object serializer = resolveSerializerByType(serializerHint);
            Method m = resolveByArgs("net.minecraft.network.syncher.SynchedEntityData", true,
                "net.minecraft.network.syncher.EntityDataAccessor", 0, entityClass, serializer);
            return (EntityDataAccessor) m.invoke(null, entityClass, serializer);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] sedDefineId", t);
        }
    }

    public static void animalDefineSynchedData(Object entity) {
        try {
            // Method.invoke dispatches virtually. If the entity's class overrides the chosen
            // method, the override runs, not Animal's own body. This applies to every Animal
            // wrapper here.
            resolveByArgs("net.minecraft.world.entity.animal.Animal", false, "void", 0)
                .invoke(entity);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] animalDefineSynchedData", t);
        }
    }

    /**
     * A null argument matches any reference parameter and is keyed as "null". Calls that pass null
     * and calls that pass a value for the same slot therefore resolve and cache separately.
     */
    public static SpawnGroupData animalFinalizeSpawn(Object entity, Object level, Object difficulty, Object spawnType, Object spawnData, Object dataTag) {
        try {
            return (SpawnGroupData) resolveByArgs("net.minecraft.world.entity.animal.Animal", false,
                    "net.minecraft.world.entity.SpawnGroupData", 0,
                    level, difficulty, spawnType, spawnData, dataTag)
                .invoke(entity, level, difficulty, spawnType, spawnData, dataTag);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] animalFinalizeSpawn", t);
        }
    }

    /**
     * Save and read go by name, or where names are not kept they are the first and second
     * one-argument void methods that accept the tag.
     */
    public static void animalAddAdditionalSaveData(Object entity, Object tag) {
        try {
            resolveByArgs("net.minecraft.world.entity.animal.Animal", "addAdditionalSaveData", false, "void", 0, tag)
                .invoke(entity, tag);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] animalAddAdditionalSaveData", t);
        }
    }

    /**
     * Without the name, this is the second one-argument void method accepting the tag. With the
     * name, order 1 is clamped to the only "readAdditionalSaveData" match.
     */
    public static void animalReadAdditionalSaveData(Object entity, Object tag) {
        try {
            resolveByArgs("net.minecraft.world.entity.animal.Animal", "readAdditionalSaveData", false, "void", 1, tag)
                .invoke(entity, tag);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] animalReadAdditionalSaveData", t);
        }
    }

    /**
     * priority is boxed to Integer, which typeMatches accepts only for an int or a supertype
     * parameter. The cache key records java.lang.Integer.
     */
    public static void goalSelectorAddGoal(Object selector, int priority, Object goal) {
        try {
            resolveByArgs("net.minecraft.world.entity.ai.goal.GoalSelector", false, "void", 0,
                priority, goal).invoke(selector, priority, goal);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] goalSelectorAddGoal", t);
        }
    }

    /**
     * RandomSource is an interface, so only methods it declares itself are candidates. Invoking on
     * the instance runs its implementation, and the Float cast unboxes the result.
     */
    public static float randomNextFloat(Object rand) {
        try {
            return (Float) resolveByArgs("net.minecraft.util.RandomSource", false, "float", 0)
                .invoke(rand);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] randomNextFloat", t);
        }
    }

    /**
     * The first zero-argument instance method on RandomSource that returns boolean is taken.
     */
    public static boolean randomNextBoolean(Object rand) {
        try {
            return (Boolean) resolveByArgs("net.minecraft.util.RandomSource", false, "boolean", 0)
                .invoke(rand);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] randomNextBoolean", t);
        }
    }

    /**
     * Only methods declared directly on ServerLevelAccessor are scanned, not those it inherits
     * from other interfaces. The match must return exactly Holder.
     */
    public static Holder levelAccessorGetBiome(Object accessor, Object pos) {
        try {
            return (Holder) resolveByArgs("net.minecraft.world.level.ServerLevelAccessor", false,
                    "net.minecraft.core.Holder", 0, pos)
                .invoke(accessor, pos);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] levelAccessorGetBiome", t);
        }
    }

    /**
     * The first one-argument boolean method on Holder whose parameter accepts the tag key's
     * runtime class is used.
     */
    public static boolean holderIs(Object holder, Object tagKey) {
        try {
            return (Boolean) resolveByArgs("net.minecraft.core.Holder", false, "boolean", 0, tagKey)
                .invoke(holder, tagKey);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] holderIs", t);
        }
    }

    /**
     * This has the same void, one-argument shape as attrInstAddPermanentModifier. The argument's
     * runtime class keeps them apart, both in typeMatches and in the cache key: a UUID here, a
     * modifier there.
     */
    public static void attrInstRemoveModifier(Object instance, Object uuid) {
        try {
            resolveByArgs("net.minecraft.world.entity.ai.attributes.AttributeInstance", false, "void", 0, uuid)
                .invoke(instance, uuid);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] attrInstRemoveModifier", t);
        }
    }

    /**
     * The first zero-argument double method declared on AttributeInstance is used.
     */
    public static double attrInstGetBaseValue(Object instance) {
        try {
            return (Double) resolveByArgs("net.minecraft.world.entity.ai.attributes.AttributeInstance", false, "double", 0)
                .invoke(instance);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] attrInstGetBaseValue", t);
        }
    }

    public static void attrInstAddPermanentModifier(Object instance, Object modifier) {
        try {
            resolveByArgs("net.minecraft.world.entity.ai.attributes.AttributeInstance", false, "void", 0, modifier)
                .invoke(instance, modifier);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] attrInstAddPermanentModifier", t);
        }
    }

    /**
     * The return must be exactly AttributeModifier, and the parameter must accept the uuid's
     * runtime class.
     */
    public static AttributeModifier attrInstGetModifier(Object instance, Object uuid) {
        try {
            return (AttributeModifier) resolveByArgs("net.minecraft.world.entity.ai.attributes.AttributeInstance", false,
                    "net.minecraft.world.entity.ai.attributes.AttributeModifier", 0, uuid)
                .invoke(instance, uuid);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] attrInstGetModifier", t);
        }
    }

    /**
     * The first zero-argument double method declared on AttributeModifier is used.
     */
    public static double attrModGetAmount(Object modifier) {
        try {
            return (Double) resolveByArgs("net.minecraft.world.entity.ai.attributes.AttributeModifier", false, "double", 0)
                .invoke(modifier);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] attrModGetAmount", t);
        }
    }

    /**
     * Both arguments are Strings, so the cache key ends "#java.lang.String#java.lang.String" and
     * the match needs a (String, String) parameter list or supertypes of it.
     */
    public static void tagPutString(Object tag, String key, String value) {
        try {
            resolveByArgs("net.minecraft.nbt.CompoundTag", false, "void", 0, key, value)
                .invoke(tag, key, value);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] tagPutString", t);
        }
    }

    /**
     * The boolean is boxed to Boolean, giving a different key and shape from tagPutString. A
     * String second parameter is rejected, because a Boolean is not a String.
     */
    public static void tagPutBoolean(Object tag, String key, boolean value) {
        try {
            resolveByArgs("net.minecraft.nbt.CompoundTag", false, "void", 0, key, value)
                .invoke(tag, key, value);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] tagPutBoolean", t);
        }
    }

    /**
     * The int is boxed to Integer, so only an int or supertype second parameter matches.
     */
    public static void tagPutInt(Object tag, String key, int value) {
        try {
            resolveByArgs("net.minecraft.nbt.CompoundTag", false, "void", 0, key, value)
                .invoke(tag, key, value);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] tagPutInt", t);
        }
    }

    /**
     * Without the name, this falls back to the first one-argument boolean method that accepts a
     * String.
     */
    public static boolean tagContains(Object tag, String key) {
        try {
            return (Boolean) resolveByArgs("net.minecraft.nbt.CompoundTag", "contains", false, "boolean", 0, key)
                .invoke(tag, key);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] tagContains", t);
        }
    }

    /**
     * The return type must be exactly java.lang.String.
     */
    public static String tagGetString(Object tag, String key) {
        try {
            return (String) resolveByArgs("net.minecraft.nbt.CompoundTag", false, "java.lang.String", 0, key)
                .invoke(tag, key);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] tagGetString", t);
        }
    }

    /**
     * The name decides when it is kept. Otherwise the first one-argument boolean method accepting
     * a String is used, which is the same shape tagContains looks for.
     */
    public static boolean tagGetBoolean(Object tag, String key) {
        try {
            return (Boolean) resolveByArgs("net.minecraft.nbt.CompoundTag", "getBoolean", false, "boolean", 0, key)
                .invoke(tag, key);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] tagGetBoolean", t);
        }
    }

    /**
     * The first one-argument int method accepting a String is used.
     */
    public static int tagGetInt(Object tag, String key) {
        try {
            return (Integer) resolveByArgs("net.minecraft.nbt.CompoundTag", false, "int", 0, key)
                .invoke(tag, key);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] tagGetInt", t);
        }
    }

    /**
     * The three doubles are boxed to Double, so only a method with three double (or supertype)
     * parameters and a void return matches.
     */
    public static void livingKnockback(Object entity, double strength, double dx, double dz) {
        try {
            resolveByArgs("net.minecraft.world.entity.LivingEntity", false, "void", 0, strength, dx, dz)
                .invoke(entity, strength, dx, dz);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] livingKnockback", t);
        }
    }

    /**
     * The first one-argument boolean instance method declared on LivingEntity that accepts the
     * effect instance is used.
     */
    public static boolean livingAddEffect(Object entity, Object effectInstance) {
        try {
            return (Boolean) resolveByArgs("net.minecraft.world.entity.LivingEntity", false, "boolean", 0, effectInstance)
                .invoke(entity, effectInstance);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] livingAddEffect", t);
        }
    }

    /**
     * The return must be exactly AttributeInstance.
     */
    public static AttributeInstance livingGetAttribute(Object entity, Object attribute) {
        try {
            return (AttributeInstance) resolveByArgs("net.minecraft.world.entity.LivingEntity", false,
                    "net.minecraft.world.entity.ai.attributes.AttributeInstance", 0, attribute)
                .invoke(entity, attribute);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] livingGetAttribute", t);
        }
    }

    /**
     * The name is given, so it decides when kept. Otherwise this is the first zero-argument float
     * method declared on LivingEntity.
     */
    public static float livingGetMaxHealth(Object entity) {
        try {
            return (Float) resolveByArgs("net.minecraft.world.entity.LivingEntity", "getMaxHealth", false, "float", 0)
                .invoke(entity);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] livingGetMaxHealth", t);
        }
    }

    /**
     * The name "add" and three double parameters select the method. The returned Vec3 comes from
     * the call, and the receiver is passed as given.
     */
    public static Vec3 vec3Add(Object vec, double dx, double dy, double dz) {
        try {
            return (Vec3) resolveByArgs("net.minecraft.world.phys.Vec3", "add", false,
                    "net.minecraft.world.phys.Vec3", 0, dx, dy, dz)
                .invoke(vec, dx, dy, dz);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] vec3Add", t);
        }
    }

    /**
     * The result is returned uncast, and may be null if the method returns null.
     */
    public static Object entityTypeCreate(Object entityType, Object level) {
        try {
            return resolveByArgs("net.minecraft.world.entity.EntityType", false, "object", 0, level)
                .invoke(entityType, level);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] entityTypeCreate", t);
        }
    }

    /**
     * Position 0 in MobCategory's declaration order is taken, so the result follows that order.
     */
    public static MobCategory mobCategoryMonster() {
        return (MobCategory) enumConstant("net.minecraft.world.entity.MobCategory", 0);
    }

    /**
     * Position 1 in the same declaration order is taken.
     */
    public static MobCategory mobCategoryCreature() {
        return (MobCategory) enumConstant("net.minecraft.world.entity.MobCategory", 1);
    }

    /**
     * Each tag is the first BiomeTags static field whose lowercased text contains the given
     * fragment.
     */
    public static Object biomeTagJungle()    { return resolveFieldByHint("net.minecraft.tags.BiomeTags", "is_jungle",    null); }
    public static Object biomeTagBadlands()  { return resolveFieldByHint("net.minecraft.tags.BiomeTags", "is_badlands",  null); }
    public static Object biomeTagSavanna()   { return resolveFieldByHint("net.minecraft.tags.BiomeTags", "is_savanna",   null); }
    public static Object biomeTagForest()    { return resolveFieldByHint("net.minecraft.tags.BiomeTags", "is_forest",    null); }
    public static Object biomeTagTaiga()     { return resolveFieldByHint("net.minecraft.tags.BiomeTags", "is_taiga",     null); }
    public static Object biomeTagBeach()     { return resolveFieldByHint("net.minecraft.tags.BiomeTags", "is_beach",     null); }
    public static Object biomeTagRiver()     { return resolveFieldByHint("net.minecraft.tags.BiomeTags", "is_river",     null); }
    public static Object biomeTagOcean()     { return resolveFieldByHint("net.minecraft.tags.BiomeTags", "is_ocean",     null); }

    /**
     * excludes drops any value whose text contains "gravelly", even if it also contains
     * "windswept_hills".
     */
    public static Object biomeWindsweptHills()         { return resolveFieldByHint("net.minecraft.world.level.biome.Biomes", "windswept_hills", "gravelly"); }
    public static Object biomeWindsweptGravellyHills() { return resolveFieldByHint("net.minecraft.world.level.biome.Biomes", "windswept_gravelly_hills", null); }
    public static Object biomeMangroveSwamp()          { return resolveFieldByHint("net.minecraft.world.level.biome.Biomes", "mangrove_swamp", null); }
    /**
     * Without "mangrove", a mangrove swamp field declared before the plain swamp field would match
     * "swamp" first.
     */
    public static Object biomeSwamp()                  { return resolveFieldByHint("net.minecraft.world.level.biome.Biomes", "swamp", "mangrove"); }

    /**
     * The value found by text is cast to MobEffect.
     */
    public static MobEffect mobEffectPoison()       { return (MobEffect) resolveFieldByHint("net.minecraft.world.effect.MobEffects", "poison",       null); }
    public static MobEffect mobEffectNightVision()  { return (MobEffect) resolveFieldByHint("net.minecraft.world.effect.MobEffects", "night_vision",  null); }
    public static MobEffect mobEffectRegeneration() { return (MobEffect) resolveFieldByHint("net.minecraft.world.effect.MobEffects", "regeneration",  null); }

    /**
     * A nested type is named with '$'. The method is the first void instance method taking one
     * argument that accepts the stack.
     */
    public static void tabOutputAccept(Object output, Object stack) {
        try {
            resolveByArgs("net.minecraft.world.item.CreativeModeTab$Output", false, "void", 0, stack)
                .invoke(output, stack);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] tabOutputAccept", t);
        }
    }

    /**
     * This is a static zero-argument method returning exactly CubeListBuilder, invoked with a null
     * receiver.
     */
    public static CubeListBuilder cubeListBuilderCreate() {
        try {
            return (CubeListBuilder) resolveByArgs("net.minecraft.client.model.geom.builders.CubeListBuilder", true,
                    "net.minecraft.client.model.geom.builders.CubeListBuilder", 0)
                .invoke(null);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] cubeListBuilderCreate", t);
        }
    }

    /**
     * The two Integers match only an (int, int) or supertype parameter list that returns
     * CubeListBuilder.
     */
    public static CubeListBuilder cubeListBuilderTexOffs(Object builder, int u, int v) {
        try {
            return (CubeListBuilder) resolveByArgs("net.minecraft.client.model.geom.builders.CubeListBuilder", false,
                    "net.minecraft.client.model.geom.builders.CubeListBuilder", 0, u, v)
                .invoke(builder, u, v);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] cubeListBuilderTexOffs", t);
        }
    }

    /**
     * The boxed Float, Float, Float, Integer, Integer, Integer values match only a method whose
     * parameters accept those types in this order. The first such method in declared order is
     * used.
     */
    public static CubeListBuilder cubeListBuilderAddBox(Object builder, float x, float y, float z, int sx, int sy, int sz) {
        try {
            return (CubeListBuilder) resolveByArgs("net.minecraft.client.model.geom.builders.CubeListBuilder", false,
                    "net.minecraft.client.model.geom.builders.CubeListBuilder", 0, x, y, z, sx, sy, sz)
                .invoke(builder, x, y, z, sx, sy, sz);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] cubeListBuilderAddBox", t);
        }
    }

    /**
     * This is a static method taking three floats and returning exactly PartPose.
     */
    public static PartPose partPoseOffset(float x, float y, float z) {
        try {
            return (PartPose) resolveByArgs("net.minecraft.client.model.geom.PartPose", true,
                    "net.minecraft.client.model.geom.PartPose", 0, x, y, z)
                .invoke(null, x, y, z);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] partPoseOffset", t);
        }
    }

    /**
     * The argument order (name, cubes, pose) must match the parameter order, because typeMatches
     * checks positionally.
     */
    public static PartDefinition partDefAddOrReplaceChild(Object partDef, String name, Object cubes, Object pose) {
        try {
            return (PartDefinition) resolveByArgs("net.minecraft.client.model.geom.builders.PartDefinition", false,
                    "net.minecraft.client.model.geom.builders.PartDefinition", 0, name, cubes, pose)
                .invoke(partDef, name, cubes, pose);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] partDefAddOrReplaceChild", t);
        }
    }

    /**
     * The first zero-argument method on MeshDefinition that returns exactly PartDefinition is
     * used.
     */
    public static PartDefinition meshDefGetRoot(Object meshDef) {
        try {
            return (PartDefinition) resolveByArgs("net.minecraft.client.model.geom.builders.MeshDefinition", false,
                    "net.minecraft.client.model.geom.builders.PartDefinition", 0)
                .invoke(meshDef);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] meshDefGetRoot", t);
        }
    }

    /**
     * This is a static (meshDef, int, int) method returning exactly LayerDefinition.
     */
    public static LayerDefinition layerDefCreate(Object meshDef, int texW, int texH) {
        try {
            return (LayerDefinition) resolveByArgs("net.minecraft.client.model.geom.builders.LayerDefinition", true,
                    "net.minecraft.client.model.geom.builders.LayerDefinition", 0, meshDef, texW, texH)
                .invoke(null, meshDef, texW, texH);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] layerDefCreate", t);
        }
    }

    /**
     * The first one-argument method accepting a String and returning exactly ModelPart is used.
     */
    public static ModelPart modelPartGetChild(Object part, String name) {
        try {
            return (ModelPart) resolveByArgs("net.minecraft.client.model.geom.ModelPart", false,
                    "net.minecraft.client.model.geom.ModelPart", 0, name)
                .invoke(part, name);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] modelPartGetChild", t);
        }
    }

    /**
     * The method must return ModelPart, but the result is passed back as Object.
     */
    public static Object contextBakeLayer(Object context, Object layer) {
        try {
            return resolveByArgs("net.minecraft.client.renderer.entity.EntityRendererProvider$Context", false,
                    "net.minecraft.client.model.geom.ModelPart", 0, layer)
                .invoke(context, layer);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] contextBakeLayer", t);
        }
    }

    /**
     * Where names are not kept, cos and sin are the first and second static float(float) methods
     * declared on Mth.
     */
    public static float mthCos(float angle) {
        try {
            return (Float) resolveByArgs("net.minecraft.util.Mth", "cos", true, "float", 0, angle)
                .invoke(null, angle);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] mthCos", t);
        }
    }

    /**
     * When "sin" is kept, order 1 is clamped to the single named match. Otherwise it is the second
     * static float(float) method on Mth.
     */
    public static float mthSin(float angle) {
        try {
            return (Float) resolveByArgs("net.minecraft.util.Mth", "sin", true, "float", 1, angle)
                .invoke(null, angle);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] mthSin", t);
        }
    }

    /**
     * This array is shared by modelPartSetPoseField and modelPartGetY. Whichever runs first fills
     * it, using the same filter, so the index positions agree between them.
     */
    private static Field[] modelPartFloatFieldsCache;

    // Pose fields are addressed by their position among ModelPart's non-static float fields.
    private static void modelPartSetPoseField(Object part, int index, float value) {
        try {
            if (modelPartFloatFieldsCache == null) {
                Class<?> c = Class.forName("net.minecraft.client.model.geom.ModelPart");
                List<Field> floatFields = new ArrayList<>();
                for (Field f : c.getDeclaredFields()) {
                    // Only non-static float fields are kept, in getDeclaredFields order. Positions
                    // 0 to 5 are the ones the setters below rely on.
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    if (f.getType() != float.class) continue;
                    f.setAccessible(true);
                    floatFields.add(f);
                }
                modelPartFloatFieldsCache = floatFields.toArray(new Field[0]);
            }
            // An index past the collected fields throws ArrayIndexOutOfBoundsException, which is
            // wrapped with the index in the message.
            modelPartFloatFieldsCache[index].setFloat(part, value);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] modelPartSetPoseField#" + index, t);
        }
    }

    /**
     * The positions are x=0, y=1, z=2, xRot=3, yRot=4 and zRot=5 within the float field array.
     */
    public static void modelPartSetX(Object part, float value)    { modelPartSetPoseField(part, 0, value); }
    public static void modelPartSetY(Object part, float value)    { modelPartSetPoseField(part, 1, value); }
    public static void modelPartSetZ(Object part, float value)    { modelPartSetPoseField(part, 2, value); }
    public static void modelPartSetXRot(Object part, float value) { modelPartSetPoseField(part, 3, value); }
    public static void modelPartSetYRot(Object part, float value) { modelPartSetPoseField(part, 4, value); }
    public static void modelPartSetZRot(Object part, float value) { modelPartSetPoseField(part, 5, value); }

    /**
     * Reads y from the same field position modelPartSetY writes.
     */
    public static float modelPartGetY(Object part) {
        try {
            if (modelPartFloatFieldsCache == null) {
                List<Field> floatFields = new ArrayList<>();
                for (Field f : Class.forName("net.minecraft.client.model.geom.ModelPart").getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || f.getType() != float.class) continue;
                    f.setAccessible(true);
                    floatFields.add(f);
                }
                modelPartFloatFieldsCache = floatFields.toArray(new Field[0]);
            }
            // Index 1 is the slot modelPartSetY writes. Changing the filter above would move both
            // together.
            return modelPartFloatFieldsCache[1].getFloat(part);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] modelPartGetY", t);
        }
    }

    /**
     * The first zero-argument boolean instance method declared on Level is used.
     */
    public static boolean levelIsClientSide(Object level) {
        try {
            return (Boolean) resolveByArgs("net.minecraft.world.level.Level", false, "boolean", 0)
                .invoke(level);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] levelIsClientSide", t);
        }
    }

    /**
     * The return must be exactly java.util.UUID, and the result is returned uncast.
     */
    public static Object livingGetUUID(Object entity) {
        try {
            return resolveByArgs("net.minecraft.world.entity.LivingEntity", false, "java.util.UUID", 0)
                .invoke(entity);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] livingGetUUID", t);
        }
    }

    /**
     * Eight boxed arguments match only a void method taking two references accepting the pose
     * stack and vertex consumer, then two ints and four floats.
     */
    public static void modelPartRender(Object part, Object poseStack, Object vertexConsumer,
                                       int packedLight, int packedOverlay,
                                       float r, float g, float b, float a) {
        try {
            resolveByArgs("net.minecraft.client.model.geom.ModelPart", false, "void", 0,
                poseStack, vertexConsumer, packedLight, packedOverlay, r, g, b, a)
                .invoke(part, poseStack, vertexConsumer, packedLight, packedOverlay, r, g, b, a);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] modelPartRender", t);
        }
    }

    /**
     * This uses its own scan, outside resolveByArgs, and caches nothing, so each call rescans. It
     * takes the first non-static, zero-argument, non-bridge method whose return type is exactly
     * CreativeModeTab.
     */
    public static CreativeModeTab tabBuilderBuild(Object builder) {
        try {
            Class<?> tabBuilderClass = Class.forName("net.minecraft.world.item.CreativeModeTab$Builder");
            Method buildMethod = null;
            for (Method m : tabBuilderClass.getDeclaredMethods()) {
                if (m.isBridge() || m.isSynthetic()) continue;
                if (Modifier.isStatic(m.getModifiers())) continue;
                if (m.getParameterTypes().length != 0) continue;
                if (!m.getReturnType().getName().equals("net.minecraft.world.item.CreativeModeTab")) continue;
                buildMethod = m;
                break;
            }
            if (buildMethod == null) {
                // A missing method is raised as NoSuchMethodException and wrapped below with the
                // "[SRG2]" prefix.
                throw new NoSuchMethodException("nenhum metodo 0-arg retornando exatamente CreativeModeTab em " + tabBuilderClass);
            }
            buildMethod.setAccessible(true);
            return (CreativeModeTab) buildMethod.invoke(builder);
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] tabBuilderBuild", t);
        }
    }

    /**
     * nameUUIDFromBytes builds a name-based version 3 UUID from an MD5 of the UTF-8 bytes. The
     * same name always gives the same UUID across runs, and a null name throws
     * NullPointerException.
     */
    public static UUID stableUuidFromName(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Finds the first static BuiltInRegistries field whose single generic type argument is exactly
     * targetType, and caches it under "registry#" plus the type name.
     */
    private static Object getBuiltInRegistry(Class<?> targetType) {
        String key = "registry#" + targetType.getName();
        Object cached = FIELD_CACHE.get(key);
        if (cached != null) return cached;
        try {
            Class<?> registriesClass = Class.forName("net.minecraft.core.registries.BuiltInRegistries");
            for (Field f : registriesClass.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                Type gt = f.getGenericType();
                if (!(gt instanceof ParameterizedType)) continue;
                Type[] targs = ((ParameterizedType) gt).getActualTypeArguments();
                if (targs.length != 1) continue;
                if (targs[0] != targetType) continue;
                f.setAccessible(true);
                Object registry = f.get(null);
                FIELD_CACHE.put(key, registry);
                return registry;
            }
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] getBuiltInRegistry falhou: " + targetType, t);
        }
        throw new RuntimeException("[SRG2] nenhum registro encontrado para tipo: " + targetType);
    }

    /**
     * Unlike resolveByArgs, this scans getMethods, meaning public methods including inherited
     * ones, of the registry's runtime class. It caches the first non-boolean method that takes one
     * ResourceLocation.
     */
    private static Method findRegistryGetMethod(Class<?> registryClass) {
        String key = "regGet#" + registryClass.getName();
        Method cached = METHOD_CACHE.get(key);
        if (cached != null) return cached;
        for (Method m : registryClass.getMethods()) {
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1) continue;
            if (params[0] != ResourceLocation.class) continue;
            // Boolean returns are skipped so that a membership test with the same ResourceLocation
            // parameter is not picked instead of a lookup.
            if (m.getReturnType() == boolean.class) continue;
            if (m.isBridge() || m.isSynthetic()) continue;
            // The method is public, but its declaring class may not be. setAccessible lets invoke
            // succeed in that case.
            m.setAccessible(true);
            METHOD_CACHE.put(key, m);
            return m;
        }
        throw new RuntimeException("[SRG2] nenhum get(ResourceLocation) encontrado em " + registryClass);
    }

    /**
     * Resolves an attribute by looking up its identifier in the attribute registry, then caches
     * the result under "attr#" plus the path.
     */
    private static Object resolveAttribute(String attributePath) {
        String key = "attr#" + attributePath;
        Object cached = FIELD_CACHE.get(key);
        if (cached != null) return cached;
        try {
            Class<?> attrClass = Class.forName("net.minecraft.world.entity.ai.attributes.Attribute");
            Object registry = getBuiltInRegistry(attrClass);
            // The namespace is fixed. For example, "generic.max_health" becomes
            // minecraft:generic.max_health.
            ResourceLocation rl = new ResourceLocation("minecraft", attributePath);
            Method getMethod = findRegistryGetMethod(registry.getClass());
            Object attr = getMethod.invoke(registry, rl);
            // A null result is rejected here, so an unknown path fails with its name instead of
            // surfacing later as a null attribute.
            if (attr == null) {
                throw new RuntimeException("registro devolveu null para minecraft:" + attributePath);
            }
            FIELD_CACHE.put(key, attr);
            return attr;
        } catch (Throwable t) {
            throw new RuntimeException("[SRG2] resolveAttribute falhou: " + attributePath, t);
        }
    }

    /**
     * Each getter passes a path inside the fixed namespace, and the result is resolved once and
     * then served from FIELD_CACHE.
     */
    public static Object getAttrMaxHealth()              { return resolveAttribute("generic.max_health"); }
    public static Object getAttrMovementSpeed()          { return resolveAttribute("generic.movement_speed"); }
    public static Object getAttrAttackDamage()           { return resolveAttribute("generic.attack_damage"); }
    public static Object getAttrFollowRange()            { return resolveAttribute("generic.follow_range"); }
    public static Object getAttrArmor()                  { return resolveAttribute("generic.armor"); }
    public static Object getAttrKnockbackResistance()    { return resolveAttribute("generic.knockback_resistance"); }
    public static Object getAttrAttackSpeed()            { return resolveAttribute("generic.attack_speed"); }
    public static Object getAttrFlyingSpeed()            { return resolveAttribute("generic.flying_speed"); }
}
