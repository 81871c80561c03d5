/*
 * Wires the mod into the Forge lifecycle. preInit remembers the config file path and registers the
 * GUI handler, and only when The One Probe is loaded does it hand TOP the integration class by
 * name. init then loads the maintenance and muffler settings from that one file and, on the client
 * only, registers block tint colours. When a server starts, both registries are read from Modular
 * Machinery's machinery directory and their machine handlers are registered. init relies on
 * preInit having set configFile first, which the FML event order provides.
 */
package com.example.godular_tachinery;

import com.example.godular_tachinery.gui.GodularGuiHandler;
import com.example.godular_tachinery.init.ModBlocks;
import com.example.godular_tachinery.maintenance.MaintenanceConfig;
import com.example.godular_tachinery.maintenance.MaintenanceRegistry;
import com.example.godular_tachinery.muffler.MufflerConfig;
import com.example.godular_tachinery.muffler.MufflerRegistry;

import hellfirepvp.modularmachinery.common.CommonProxy;

import java.io.File;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = Tags.MOD_ID,
     name = Tags.MOD_NAME,
     version = Tags.VERSION)
public class GodularTachinery {

    /**
     * FML injects the loaded mod object here.
     */
    @Mod.Instance
    public static GodularTachinery INSTANCE;

    public static final Logger LOGGER = LogManager.getLogger(Tags.MOD_ID);

    /** Config file path (set in preInit, used in init). */
    private static File configFile;

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER.info("{} pre-initialization started.", Tags.MOD_NAME);

        // Save config file path for use in init
        configFile = new File(event.getModConfigurationDirectory(),
                "godulartachinery.cfg");

        // Register our GUI handler
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GodularGuiHandler());

        // TOP compat
        if (Loader.isModLoaded("theoneprobe")) {
            // TOP is given the class as a string, so TOP's API classes are not loaded unless TOP
            // is present. TOP creates the class and calls it with its API object.
            FMLInterModComms.sendFunctionMessage(
                    "theoneprobe",
                    "getTheOneProbe",
                    "com.example.godular_tachinery.compat.top.TopIntegration$GetTheOneProbe"
            );
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        LOGGER.info("{} initialization started.", Tags.MOD_NAME);

        // Load config in init
        MaintenanceConfig.load(configFile);
        // Both configs read the same file whose path was set in preInit. preInit always runs
        // before init, so configFile is not null here.
        MufflerConfig.load(configFile);

        // Block tint colors must be registered on the client
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModBlocks.registerColors();
        }
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        LOGGER.info("{} post-initialization complete.", Tags.MOD_NAME);
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        LOGGER.info("{} server starting — loading maintenance and muffler registries.", Tags.MOD_NAME);
        // For each registry, load runs before registerMachineHandlers, and the muffler pair below
        // repeats that order. Both registries read from the same Modular Machinery directory.
        MaintenanceRegistry.load(CommonProxy.dataHolder.getMachineryDirectory());
        MaintenanceRegistry.registerMachineHandlers();

        // Muffler registry
        MufflerRegistry.load(CommonProxy.dataHolder.getMachineryDirectory());
        MufflerRegistry.registerMachineHandlers();
    }
}
