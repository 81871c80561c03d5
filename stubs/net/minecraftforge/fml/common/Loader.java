// Stand-in for FML's Loader: loads one mod and delivers Forge 1.12's lifecycle events to its @Mod.EventHandler
// methods and to the @SubscribeEvent methods of its @Mod.EventBusSubscriber classes; the stand-in mods are present.
package net.minecraftforge.fml.common;

import hellfirepvp.modularmachinery.common.crafting.ComponentType;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import mcjty.theoneprobe.TheOneProbe;

import net.minecraft.block.Block;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class Loader {
    private static final Set<String> MODS = new LinkedHashSet<>(
            Arrays.asList("minecraft", "forge", "modularmachinery", "appliedenergistics2", "theoneprobe", "crafttweaker"));
    private static Object mod;
    private static List<Class<?>> subscribers = new ArrayList<>();

    public static boolean isModLoaded(String modId) { return MODS.contains(modId); }

    public static Set<String> getModIds() { return Collections.unmodifiableSet(MODS); }

    /**
     * Loads the {@code @Mod} class for a game in {@code gameDir}: preInit, the registry events (blocks, items, then
     * MMCE component types), models, init, the IMC messages to TOP, postInit. Returns the mod instance.
     */
    public static Object loadMod(Class<?> modClass, File gameDir) throws Exception {
        if (Items.field_151042_j == null) throw new IllegalStateException("No vanilla items"); // bootstrap registers them
        Mod info = modClass.getAnnotation(Mod.class);
        MODS.add(info.modid());
        mod = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
        }
        subscribers = findSubscribers(modClass, info.modid());

        fire(new FMLPreInitializationEvent(new File(gameDir, "config")));
        post(new RegistryEvent.Register<>(Block.field_149771_c));
        post(new RegistryEvent.Register<>(Item.field_150901_e));
        post(new RegistryEvent.Register<>(ComponentType.REGISTRY));
        if (FMLCommonHandler.instance().getSide().isClient()) post(new ModelRegistryEvent());
        fire(new FMLInitializationEvent());
        TheOneProbe.INSTANCE.processImc();
        fire(new FMLPostInitializationEvent());
        return mod;
    }

    /** A world starts: server starting. */
    public static void serverStarting() throws Exception { fire(new FMLServerStartingEvent()); }

    private static void fire(Object event) throws Exception {
        for (Method method : mod.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                method.invoke(mod, event);
            }
        }
    }

    /** Posts {@code event} on the event bus: to each static @SubscribeEvent method that takes it. */
    private static void post(Object event) throws Exception {
        for (Class<?> subscriber : subscribers) {
            for (Method method : subscriber.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                        && method.getParameterTypes()[0].isInstance(event) && sameGenericType(method, event)) {
                    method.setAccessible(true);
                    method.invoke(null, event);
                }
            }
        }
    }

    private static boolean sameGenericType(Method method, Object event) {
        Type type = method.getGenericParameterTypes()[0];
        if (!(event instanceof RegistryEvent.Register) || !(type instanceof ParameterizedType)) return true;
        return ((ParameterizedType) type).getActualTypeArguments()[0] == ((RegistryEvent.Register<?>) event).getGenericType();
    }

    /** The mod's classes marked @Mod.EventBusSubscriber for its id, found where the mod class was loaded from. */
    private static List<Class<?>> findSubscribers(Class<?> modClass, String modId) throws URISyntaxException, java.io.IOException {
        Path root = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                if (!name.startsWith(modClass.getPackage().getName())) continue;
                try {
                    Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                    Mod.EventBusSubscriber marker = type.getAnnotation(Mod.EventBusSubscriber.class);
                    if (marker != null && marker.modid().equals(modId)) found.add(type);
                } catch (ClassNotFoundException | LinkageError e) {
                    // not a class the mod can load here
                }
            }
        }
        return found;
    }
}
