/*
 * Resolves game builder methods, one spawn egg constructor and the attribute constants through
 * reflection, so callers can build attribute suppliers, item properties, spawn eggs, creative tabs
 * and entity types without linking to those members by name. The static block scans each class and
 * stores the chosen handle in a static field, and each public wrapper invokes its handle, some of
 * them after a null check. When a handle rejects an argument's type, title, displayItems and
 * entityBuilderOf retry with a dynamic proxy of the parameter type that forwards calls to the
 * given object. Attribute constants and modifier operations load lazily through ensureAttrsLoaded
 * when a getter is first called.
 */
package com.dravaza.ingengenes.compat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Looks up game methods and constructors by their shape (static or not, parameter types, return
 * type). Where several methods share a shape, the one with the mapped name is taken if the runtime
 * keeps that name. Each handle is resolved once in the static block. Every wrapper
 * rethrows any failure as a RuntimeException whose message starts with "[SRG]" and the wrapper's
 * name.
 */
public class SRGHelper {
    /**
     * A handle stays null when no member matched its shape. Wrappers without a null check then
     * fail inside invoke with a NullPointerException, which is rethrown as their [SRG] exception.
     */
    private static Method M_ATTR_BUILD;
    private static Method M_ITEM_STACKS_TO;
    private static Method M_TAB_BUILDER_STATIC;
    private static Method M_BUILDER_ICON;
    private static Method M_BUILDER_TITLE;
    private static Method M_BUILDER_DISPLAY;
    private static Method M_BUILDER_BUILD_TAB;
    
    private static Method M_ENTITY_OF;
    private static Method M_ENTITY_SIZED;
    private static Method M_ENTITY_TRACKING;
    private static Method M_ENTITY_BUILD;
    
    private static Method M_COMPONENT_TRANSLATABLE;
    private static Method M_MOB_CREATE_ATTRS;
    private static Method M_ATTR_BUILDER_ADD;
    
    /**
     * Fed by forgeSpawnEgg as (entity type, color, color, properties). When this handle was
     * picked, only the count of four parameters and the two int positions were checked.
     */
    private static Constructor<?> C_FORGE_SPAWN_EGG;

    static {
        // Any Throwable that the inner tries do not catch becomes ExceptionInInitializerError, so
        // the class fails to load and later uses get NoClassDefFoundError.
        try {
            // getDeclaredMethods returns methods in no order fixed by the language. When several
            // methods fit a shape, the one kept by a break, or the last one to overwrite a slot,
            // is not guaranteed.
            for (Method m : AttributeSupplier.Builder.class.getDeclaredMethods()) {
                if (m.getParameterCount() == 0 && AttributeSupplier.class.isAssignableFrom(m.getReturnType())) {
                    // setAccessible lets the later invoke reach the method even when it is not
                    // public.
                    m.setAccessible(true);
                    M_ATTR_BUILD = m;
                    break;
                }
            }

            for (Method m : Item.Properties.class.getDeclaredMethods()) {
                Class<?>[] p = m.getParameterTypes();
                // Durability setters share the one-int shape, so a method named stacksTo replaces
                // the first match.
                if (p.length == 1 && p[0] == int.class && Item.Properties.class.isAssignableFrom(m.getReturnType())
                        && (M_ITEM_STACKS_TO == null || m.getName().equals("stacksTo"))) {
                    m.setAccessible(true);
                    M_ITEM_STACKS_TO = m;
                }
            }

            // The static no-argument method that returns a tab builder is the entry point that
            // tabBuilder invokes to start a new tab.
            for (Method m : CreativeModeTab.class.getDeclaredMethods()) {
                if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0 && CreativeModeTab.Builder.class.isAssignableFrom(m.getReturnType())) {
                    m.setAccessible(true);
                    M_TAB_BUILDER_STATIC = m;
                    break;
                }
            }

            // Each class is loaded by name. If loading fails, the variable stays null and the
            // exact-type test for that slot below is skipped, which leaves only the name-based
            // fallback.
            Class<?> comp = null;
            Class<?> gen = null;
            try { comp = Class.forName("net.minecraft.network.chat.Component"); } catch (Throwable t) {}
            try { gen = Class.forName("net.minecraft.world.item.CreativeModeTab$DisplayItemsGenerator"); } catch (Throwable t) {}

            for (Method m : CreativeModeTab.Builder.class.getDeclaredMethods()) {
                // There is no break, so an exact match found later in the loop overwrites an
                // earlier one, while the fallback branches fill a slot only while it is still
                // empty.
                m.setAccessible(true);
                Class<?>[] p = m.getParameterTypes();
                Class<?> r = m.getReturnType();
                boolean retBuilder = CreativeModeTab.Builder.class.isAssignableFrom(r);

                // A no-argument method that returns a tab is taken as build.
                if (p.length == 0 && CreativeModeTab.class.isAssignableFrom(r)) {
                    // Each later no-argument method that returns a tab overwrites this slot, so
                    // buildTab invokes the last one seen.
                    M_BUILDER_BUILD_TAB = m;
                } else if (p.length == 1 && retBuilder) {
                    if (p[0] == Supplier.class) {
                        M_BUILDER_ICON = m;
                    } else if (gen != null && p[0] == gen) {
                        M_BUILDER_DISPLAY = m;
                    } else if (comp != null && p[0] == comp) {
                        M_BUILDER_TITLE = m;
                    } else {
                        // A parameter type with no exact match is sorted by its class name. A name
                        // containing CreativeModeTab, such as a nested type of that class, goes to
                        // the display slot, and any other name goes to the title slot. An exact
                        // match met later still replaces either one.
                        if (p[0].getName().contains("CreativeModeTab")) {
                            if (M_BUILDER_DISPLAY == null) M_BUILDER_DISPLAY = m;
                        } else {
                            if (M_BUILDER_TITLE == null) M_BUILDER_TITLE = m;
                        }
                    }
                }
            }

            // Unlike the scans above, getMethods lists only public methods but includes inherited
            // ones. Each method is tested in its own try, so a method that throws is skipped.
            for (Method m : EntityType.Builder.class.getMethods()) {
                try {
                    m.setAccessible(true);
                    Class<?>[] p = m.getParameterTypes();
                    Class<?> r = m.getReturnType();
                    boolean isStatic = Modifier.isStatic(m.getModifiers());
                    boolean retBuilder = EntityType.Builder.class.isAssignableFrom(r);

                    // The first static two-argument method is kept as the (factory, category)
                    // entry point. For sized, the last (float, ?) method wins. The update interval
                    // setter shares the tracking range shape, so the name decides between them.
                    if (isStatic && p.length == 2 && M_ENTITY_OF == null) {
                        M_ENTITY_OF = m;
                    } else if (!isStatic && p.length == 2 && p[0] == float.class) {
                        M_ENTITY_SIZED = m;
                    } else if (!isStatic && p.length == 1 && p[0] == int.class && retBuilder
                            && (M_ENTITY_TRACKING == null || m.getName().equals("clientTrackingRange"))) {
                        M_ENTITY_TRACKING = m;
                    } else if (!isStatic && p.length == 1 && p[0] == String.class && !retBuilder) {
                        M_ENTITY_BUILD = m;
                    }
                } catch (Throwable t) {}
            }

            for (Method m : Component.class.getMethods()) {
                try {
                    // Any public static method taking one String matches, the literal factory
                    // too, so a method named translatable replaces the first match.
                    if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 1 && m.getParameterTypes()[0] == String.class
                            && (M_COMPONENT_TRANSLATABLE == null || m.getName().equals("translatable"))) {
                        m.setAccessible(true);
                        M_COMPONENT_TRANSLATABLE = m;
                    }
                } catch (Throwable t) {}
            }

            // Classes are tried in this order, and a name that fails to load moves the search on
            // to the next one.
            String[] candidateMobClasses = {
                "net.minecraft.world.entity.Mob",
                "net.minecraft.world.entity.PathfinderMob",
                "net.minecraft.world.entity.Animal"
            };

            // The labeled break ends both loops at the first static no-argument method whose
            // return type is an AttributeSupplier.Builder.
            outer:
            for (String cn : candidateMobClasses) {
                try {
                    Class<?> c = Class.forName(cn);
                    for (Method m : c.getDeclaredMethods()) {
                        try {
                            if (Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == 0) {
                                String retName = m.getReturnType().getName();
                                // The return type's name is filtered by substring first. If the
                                // assignability test then throws, the method is kept without that
                                // test.
                                if (retName.contains("AttributeSupplier") || retName.contains("Builder")) {
                                    try {
                                        if (AttributeSupplier.Builder.class.isAssignableFrom(m.getReturnType())) {
                                            m.setAccessible(true);
                                            M_MOB_CREATE_ATTRS = m;
                                            break outer;
                                        }
                                    } catch (Throwable t) {
                                        m.setAccessible(true);
                                        M_MOB_CREATE_ATTRS = m;
                                        break outer;
                                    }
                                }
                            }
                        } catch (Throwable t) {}
                    }
                } catch (Throwable t) {}
            }

            // Matches the (attribute, double) adder that returns a builder. The first parameter's
            // type is not checked, and addAttribute passes its Object argument there.
            for (Method m : AttributeSupplier.Builder.class.getDeclaredMethods()) {
                try {
                    Class<?>[] p = m.getParameterTypes();
                    if (p.length == 2 && p[1] == double.class && AttributeSupplier.Builder.class.isAssignableFrom(m.getReturnType())) {
                        m.setAccessible(true);
                        M_ATTR_BUILDER_ADD = m;
                        break;
                    }
                } catch (Throwable t) {}
            }

            // Takes the first declared constructor with four parameters and int at positions 1 and
            // 2. The other two parameter types are not checked.
            for (Constructor<?> cc : ForgeSpawnEggItem.class.getDeclaredConstructors()) {
                Class<?>[] p = cc.getParameterTypes();
                if (p.length == 4 && p[1] == int.class && p[2] == int.class) {
                    cc.setAccessible(true);
                    C_FORGE_SPAWN_EGG = cc;
                    break;
                }
            }

        } catch (Throwable t) {
            throw new ExceptionInInitializerError(t);
        }
    }

    /**
     * Builds text for error messages: the class name plus the interfaces that class itself
     * declares, for example "a.B impl=[java.util.function.Supplier]". Interfaces inherited from a
     * superclass are not listed, and null gives "null".
     */
    private static String describe(Object o) {
        if (o == null) return "null";
        Class<?> c = o.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append(c.getName()).append(" impl=[");
        boolean first = true;
        for (Class<?> i : c.getInterfaces()) {
            if (!first) sb.append(',');
            sb.append(i.getName());
            first = false;
        }
        sb.append(']');
        return sb.toString();
    }

    /**
     * Returns the name of parameter idx for error messages, or a placeholder when the handle is
     * null or idx is past the last parameter.
     */
    private static String describeParam(Method m, int idx) {
        if (m == null) return "<method-null>";
        Class<?>[] p = m.getParameterTypes();
        if (idx >= p.length) return "<idx-oob>";
        return p[idx].getName();
    }

    /**
     * There is no null check here, so a missing handle surfaces as a NullPointerException wrapped
     * in the [SRG] exception.
     */
    public static AttributeSupplier buildAttributeSupplier(AttributeSupplier.Builder builder) {
        try { return (AttributeSupplier) M_ATTR_BUILD.invoke(builder); } catch (Throwable t) { throw new RuntimeException("[SRG] buildAttributeSupplier", t); }
    }

    /**
     * The handle is static, so invoke gets null as the receiver.
     */
    public static AttributeSupplier.Builder createMobAttributes() {
        if (M_MOB_CREATE_ATTRS == null) throw new RuntimeException("[SRG] createMobAttributes: method not found");
        try { return (AttributeSupplier.Builder) M_MOB_CREATE_ATTRS.invoke(null); } catch (Throwable t) { throw new RuntimeException("[SRG] createMobAttributes", t); }
    }

    /**
     * value is boxed to Double and unboxed by invoke to the double parameter. An attr of the wrong
     * type fails as an IllegalArgumentException, which is rethrown with the [SRG] prefix.
     */
    public static AttributeSupplier.Builder addAttribute(AttributeSupplier.Builder builder, Object attr, double value) {
        if (M_ATTR_BUILDER_ADD == null) throw new RuntimeException("[SRG] addAttribute: method not found");
        try { return (AttributeSupplier.Builder) M_ATTR_BUILDER_ADD.invoke(builder, attr, value); } catch (Throwable t) { throw new RuntimeException("[SRG] addAttribute", t); }
    }

    /**
     * amount is boxed and passed as the only argument to the one-int method chosen in the static
     * block, which is the one named stacksTo if that name exists.
     */
    public static Item.Properties stacksTo(Item.Properties props, int amount) {
        try { return (Item.Properties) M_ITEM_STACKS_TO.invoke(props, amount); } catch (Throwable t) { throw new RuntimeException("[SRG] stacksTo", t); }
    }

    /**
     * The two colors are boxed to Integer for newInstance. An exception from the constructor
     * itself arrives wrapped in InvocationTargetException and becomes the cause of the [SRG]
     * exception.
     */
    public static Item forgeSpawnEgg(Object entityType, int color1, int color2, Item.Properties props) {
        if (C_FORGE_SPAWN_EGG == null) throw new RuntimeException("[SRG] forgeSpawnEgg: ctor not found");
        try { return (Item) C_FORGE_SPAWN_EGG.newInstance(entityType, color1, color2, props); } catch (Throwable t) { throw new RuntimeException("[SRG] forgeSpawnEgg", t); }
    }

    /**
     * The result is returned untyped, and title accepts an Object, so a value from here can be
     * passed on without a cast.
     */
    public static Object translatable(String key) {
        if (M_COMPONENT_TRANSLATABLE == null) throw new RuntimeException("[SRG] translatable: method not found");
        try { return M_COMPONENT_TRANSLATABLE.invoke(null, key); } catch (Throwable t) { throw new RuntimeException("[SRG] translatable", t); }
    }

    /**
     * The other tab wrappers take this builder and return whatever builder the handle gives back,
     * and buildTab turns the builder into the tab.
     */
    public static CreativeModeTab.Builder tabBuilder() {
        try { return (CreativeModeTab.Builder) M_TAB_BUILDER_STATIC.invoke(null); } catch (Throwable t) { throw new RuntimeException("[SRG] tabBuilder", t); }
    }

    public static CreativeModeTab.Builder icon(CreativeModeTab.Builder builder, Supplier<?> supplier) {
        if (M_BUILDER_ICON == null) throw new RuntimeException("[SRG] icon: method not found");
        try { return (CreativeModeTab.Builder) M_BUILDER_ICON.invoke(builder, supplier); } catch (Throwable t) { throw new RuntimeException("[SRG] icon", t); }
    }

    public static CreativeModeTab.Builder title(CreativeModeTab.Builder builder, Object title) {
        if (M_BUILDER_TITLE == null) {
            throw new RuntimeException("[SRG] title: method not found (no candidate matched)");
        }
        // The first attempt is a direct invoke. Only an IllegalArgumentException, which invoke
        // throws when title is not an instance of the parameter type, leads to the proxy retry. An
        // exception thrown by the game method itself comes as InvocationTargetException and goes
        // to the last catch instead.
        try {
            return (CreativeModeTab.Builder) M_BUILDER_TITLE.invoke(builder, title);
        } catch (IllegalArgumentException iae) {
            try {
                Class<?> pt = M_BUILDER_TITLE.getParameterTypes()[0];
                // The retry needs an interface parameter, because a proxy can implement only
                // interfaces, and a non-null title to forward to. Otherwise the original exception
                // is rethrown into the catch below, and its message then shows that exception
                // twice.
                if (!pt.isInterface()) {
                    throw iae;
                }
                if (title == null) {
                    throw iae;
                }
                Object delegate = title;
                Method probePreferred = null;
                // preferred is the first abstract method among the interface's public methods.
                // Here it serves only as a flag that lets the second forwarding pass run.
                for (Method m : pt.getMethods()) {
                    try {
                        if (Modifier.isAbstract(m.getModifiers())) {
                            probePreferred = m;
                            break;
                        }
                    } catch (Throwable ignored) {
                    }
                }
                final Method preferred = probePreferred;
                // The proxy forwards every call, including Object methods such as toString, to
                // title by the two passes below, and returns null when no delegate method accepts
                // the call.
                Object proxy = Proxy.newProxyInstance(pt.getClassLoader(), new Class[]{pt}, (p, m, a) -> {
                    for (Method dm : delegate.getClass().getMethods()) {
                        // Forwards to the first delegate method with the same name and arity that
                        // accepts the arguments; an error the method itself throws is passed on.
                        if (dm.getName().equals(m.getName()) && dm.getParameterCount() == m.getParameterCount()) {
                            try {
                                dm.setAccessible(true);
                                return dm.invoke(delegate, a);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    // A proxy passes null args for a no-argument call, so null counts as zero.
                    // This pass ignores names: the first public non-bridge method of the same
                    // arity that accepts the arguments answers, in getMethods order.
                    if (preferred != null && m.getParameterCount() == (a == null ? 0 : a.length)) {
                        for (Method dm : delegate.getClass().getMethods()) {
                            if (dm.getParameterCount() == (a == null ? 0 : a.length) && !dm.isBridge()) {
                                try {
                                    dm.setAccessible(true);
                                    return dm.invoke(delegate, a);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    }
                    return null;
                });
                // Any failure of this second invoke, including one raised through the proxy, ends
                // in the catch below with both the first error and the second in its message.
                return (CreativeModeTab.Builder) M_BUILDER_TITLE.invoke(builder, proxy);
            } catch (Throwable t) {
                // This is thrown from inside the IllegalArgumentException handler, so the outer
                // catch below does not wrap it a second time.
                throw new RuntimeException("[SRG] title: expected=" + describeParam(M_BUILDER_TITLE, 0) + " actual=" + describe(title) + " | invoke_err=" + iae + " | proxy_err=" + t, t);
            }
        } catch (Throwable t) {
            throw new RuntimeException("[SRG] title: expected=" + describeParam(M_BUILDER_TITLE, 0) + " actual=" + describe(title) + " | err=" + t, t);
        }
    }
    /**
     * Makes the same direct attempt as title. The proxy retry, however, runs for any
     * IllegalArgumentException without checking that generator is non-null or that the parameter
     * is an interface. A class parameter makes newProxyInstance throw, and that is reported with
     * the proxy_err prefix.
     */
    public static CreativeModeTab.Builder displayItems(CreativeModeTab.Builder builder, Object generator) {
        if (M_BUILDER_DISPLAY == null) {
            throw new RuntimeException("[SRG] displayItems: M_BUILDER_DISPLAY not found");
        }
        try {
            return (CreativeModeTab.Builder) M_BUILDER_DISPLAY.invoke(builder, generator);
        } catch (IllegalArgumentException iae) {
            try {
                Class<?> pt = M_BUILDER_DISPLAY.getParameterTypes()[0];
                Object delegate = generator;
                Method preferred = null;
                // getDeclaredMethods here sees only the methods the parameter type declares
                // itself. The first abstract, non-default one names the only call the proxy
                // forwards.
                for (Method m : pt.getDeclaredMethods()) {
                    try {
                        if (Modifier.isAbstract(m.getModifiers()) && !m.isDefault()) {
                            preferred = m;
                            break;
                        }
                    } catch (Throwable ignored) {
                    }
                }
                final Method fpreferred = preferred;
                Object proxy = Proxy.newProxyInstance(pt.getClassLoader(), new Class[]{pt}, (p, m, a) -> {
                    // Calls with any other name, Object methods included, return null. A call
                    // whose name matches is answered by the first public non-bridge generator
                    // method of the same arity that accepts the arguments, whatever its name. For
                    // example, a two-argument call goes to the first two-argument method that
                    // invoke does not reject.
                    if (fpreferred != null && m.getName().equals(fpreferred.getName())) {
                        for (Method dm : delegate.getClass().getMethods()) {
                            if (dm.getParameterCount() == (a == null ? 0 : a.length) && !dm.isBridge()) {
                                try {
                                    dm.setAccessible(true);
                                    return dm.invoke(delegate, a);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    }
                    return null;
                });
                return (CreativeModeTab.Builder) M_BUILDER_DISPLAY.invoke(builder, proxy);
            } catch (Throwable t) {
                throw new RuntimeException("[SRG] displayItems: expected=" + describeParam(M_BUILDER_DISPLAY, 0) + " actual=" + describe(generator) + " | proxy_err=" + t, t);
            }
        } catch (Throwable t) {
            throw new RuntimeException("[SRG] displayItems: expected=" + describeParam(M_BUILDER_DISPLAY, 0) + " actual=" + describe(generator) + " | err=" + t, t);
        }
    }

    public static CreativeModeTab buildTab(CreativeModeTab.Builder builder) {
        try { return (CreativeModeTab) M_BUILDER_BUILD_TAB.invoke(builder); } catch (Throwable t) { throw new RuntimeException("[SRG] buildTab", t); }
    }

    /**
     * Same proxy fallback as displayItems, with the factory as the delegate. It forwards to the
     * first factory method of matching arity that accepts the arguments, and passes on what it throws.
     */
    public static EntityType.Builder entityBuilderOf(EntityType.EntityFactory<?> factory, MobCategory cat) {
        // M_ENTITY_OF is the first static two-argument method found, so factory and cat are passed
        // to it in that order.
        if (M_ENTITY_OF == null) {
            throw new RuntimeException("[SRG] entityBuilderOf: M_ENTITY_OF null");
        }
        try {
            return (EntityType.Builder) M_ENTITY_OF.invoke(null, factory, cat);
        } catch (IllegalArgumentException iae) {
            try {
                // Only the first parameter is proxied, and cat goes to the retry unchanged.
                // preferred comes from the public methods with default ones skipped, so an
                // inherited abstract method can also be chosen.
                Class<?> pt = M_ENTITY_OF.getParameterTypes()[0];
                Method preferred = null;
                for (Method m : pt.getMethods()) {
                    if (m.isDefault()) continue;
                    if (Modifier.isAbstract(m.getModifiers())) {
                        preferred = m;
                        break;
                    }
                }
                final Method fpreferred = preferred;
                Object proxy = Proxy.newProxyInstance(pt.getClassLoader(), new Class[]{pt}, (p, m, a) -> {
                    if (fpreferred != null && m.getName().equals(fpreferred.getName())) {
                        for (Method dm : factory.getClass().getMethods()) {
                            if (dm.getParameterCount() == (a == null ? 0 : a.length) && !dm.isBridge()) {
                                try {
                                    dm.setAccessible(true);
                                    return dm.invoke(factory, a);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                } catch (Throwable ignored) {
                                }
                            }
                        }
                    }
                    return null;
                });
                // A second failure here, including one from the proxy, is reported with the
                // "entityBuilderOf proxy" prefix.
                return (EntityType.Builder) M_ENTITY_OF.invoke(null, proxy, cat);
            } catch (Throwable t) {
                throw new RuntimeException("[SRG] entityBuilderOf proxy: " + t, t);
            }
        } catch (Throwable t) {
            throw new RuntimeException("[SRG] entityBuilderOf: " + t, t);
        }
    }

    /**
     * w and h are boxed and passed as the two arguments. The handle was picked as the last
     * two-argument method whose first parameter is float, and its second parameter type was not
     * checked.
     */
    public static EntityType.Builder sized(EntityType.Builder builder, float w, float h) {
        try { return (EntityType.Builder) M_ENTITY_SIZED.invoke(builder, w, h); } catch (Throwable t) { throw new RuntimeException("[SRG] sized", t); }
    }

    /**
     * range goes to the one-int builder method chosen in the static block, which is the one named
     * clientTrackingRange if that name exists.
     */
    public static EntityType.Builder clientTrackingRange(EntityType.Builder builder, int range) {
        try { return (EntityType.Builder) M_ENTITY_TRACKING.invoke(builder, range); } catch (Throwable t) { throw new RuntimeException("[SRG] clientTrackingRange", t); }
    }

    /**
     * id is the String handed to the build step, and the result is cast to the raw EntityType.
     */
    public static EntityType buildEntityType(EntityType.Builder builder, String id) {
        try { return (EntityType) M_ENTITY_BUILD.invoke(builder, id); } catch (Throwable t) { throw new RuntimeException("[SRG] buildEntityType", t); }
    }

    /**
     * Set to true before the scan begins, so a scan that fails partway is not repeated and
     * unmatched fields stay null. Because ensureAttrsLoaded is synchronized, a second caller waits
     * until the first scan finishes and then returns at once.
     */
    private static volatile boolean ATTRS_LOADED = false;
    /**
     * Attribute constants are held as Object and cast only when a getter returns them.
     */
    private static Object F_MAX_HEALTH;
    private static Object F_MOVEMENT_SPEED;
    private static Object F_ATTACK_DAMAGE;
    private static Object F_FOLLOW_RANGE;
    private static Object F_ARMOR;
    private static Object F_KNOCKBACK_RESISTANCE;
    private static Object F_ATTACK_SPEED;
    private static Object F_FLYING_SPEED;
    private static AttributeModifier.Operation F_OP_ADDITION;
    private static AttributeModifier.Operation F_OP_MULTIPLY_BASE;

    /**
     * The cast inside is unchecked. The real check happens at each getter's return to Attribute,
     * where a wrong type throws ClassCastException and null passes through.
     */
    private static <T> T unsafeCast(Object o) { return (T) o; }

    private static synchronized void ensureAttrsLoaded() {
        if (ATTRS_LOADED) return;
        ATTRS_LOADED = true;
        try {
            Class<?> attrs = Class.forName("net.minecraft.world.entity.ai.attributes.Attributes");
            // Every static field of Attributes is read and classified by its string form, and a
            // field that cannot be read is skipped.
            for (Field f : attrs.getDeclaredFields()) {
                try {
                    if (!Modifier.isStatic(f.getModifiers())) continue;
                    f.setAccessible(true);
                    Object v = f.get(null);
                    if (v == null) continue;
                    // The lowercased text is tested in this else-if order, so one constant fills
                    // at most one slot, and a later constant with the same substring overwrites an
                    // earlier one. For example, text containing "generic.armor_toughness" contains
                    // "generic.armor" but also "toughness", so F_ARMOR skips it.
                    String sv = String.valueOf(v).toLowerCase();
                    if      (sv.contains("max_health"))           F_MAX_HEALTH = v;
                    else if (sv.contains("movement_speed"))       F_MOVEMENT_SPEED = v;
                    else if (sv.contains("attack_damage"))        F_ATTACK_DAMAGE = v;
                    else if (sv.contains("follow_range"))         F_FOLLOW_RANGE = v;
                    else if (sv.contains("generic.armor") && !sv.contains("toughness")) F_ARMOR = v;
                    else if (sv.contains("knockback_resistance")) F_KNOCKBACK_RESISTANCE = v;
                    else if (sv.contains("attack_speed"))         F_ATTACK_SPEED = v;
                    else if (sv.contains("flying_speed"))         F_FLYING_SPEED = v;
                } catch (Throwable ignored) { }
            }
        } catch (Throwable ignored) { }
        try {
            // Operations are taken by position from the enum's values(), which follow declaration
            // order. Index 0 is kept as addition and index 1 as multiply-base, and a shorter array
            // leaves the missing ones null.
            Class<?> opClass = Class.forName("net.minecraft.world.entity.ai.attributes.AttributeModifier$Operation");
            Object[] vals = (Object[]) opClass.getDeclaredMethod("values").invoke(null);
            if (vals.length > 0) F_OP_ADDITION      = (AttributeModifier.Operation) vals[0];
            if (vals.length > 1) F_OP_MULTIPLY_BASE = (AttributeModifier.Operation) vals[1];
        } catch (Throwable ignored) { }
    }

    /**
     * Each getter runs the lazy load first and returns null when no constant matched its slot.
     */
    public static Attribute getAttrMaxHealth()           { ensureAttrsLoaded(); return unsafeCast(F_MAX_HEALTH); }
    public static Attribute getAttrMovementSpeed()       { ensureAttrsLoaded(); return unsafeCast(F_MOVEMENT_SPEED); }
    public static Attribute getAttrAttackDamage()        { ensureAttrsLoaded(); return unsafeCast(F_ATTACK_DAMAGE); }
    public static Attribute getAttrFollowRange()         { ensureAttrsLoaded(); return unsafeCast(F_FOLLOW_RANGE); }
    public static Attribute getAttrArmor()               { ensureAttrsLoaded(); return unsafeCast(F_ARMOR); }
    public static Attribute getAttrKnockbackResistance() { ensureAttrsLoaded(); return unsafeCast(F_KNOCKBACK_RESISTANCE); }
    public static Attribute getAttrAttackSpeed()         { ensureAttrsLoaded(); return unsafeCast(F_ATTACK_SPEED); }
    public static Attribute getAttrFlyingSpeed()         { ensureAttrsLoaded(); return unsafeCast(F_FLYING_SPEED); }
    public static AttributeModifier.Operation getAttrOpAddition()     { ensureAttrsLoaded(); return F_OP_ADDITION; }
    public static AttributeModifier.Operation getAttrOpMultiplyBase() { ensureAttrsLoaded(); return F_OP_MULTIPLY_BASE; }
}
