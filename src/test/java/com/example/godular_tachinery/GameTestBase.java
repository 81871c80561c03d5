package com.example.godular_tachinery;

import com.example.godular_tachinery.compat.ct.CTMaintenancePrimerExpansion;

import hellfirepvp.modularmachinery.common.CommonProxy;
import hellfirepvp.modularmachinery.common.block.BlockController;
import hellfirepvp.modularmachinery.common.integration.crafttweaker.RecipePrimer;
import hellfirepvp.modularmachinery.common.machine.DynamicMachine;
import hellfirepvp.modularmachinery.common.machine.MachineRegistry;
import hellfirepvp.modularmachinery.common.tiles.base.TileMultiblockMachineController;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

import org.junit.Before;

/**
 * Runs the mod as the game does, on the stand-ins: a game folder with machinery JSONs, Forge loading the mod,
 * a server world (with its client world) where a player places blocks and right-clicks, and ticks.
 */
public abstract class GameTestBase {
    /**
     * Every structure is built around this fixed position, and hatches go against its faces.
     */
    protected static final BlockPos CONTROLLER = new BlockPos(0, 64, 0);
    /**
     * Static and replaced by each startGame; configText and later file writes use whatever folder
     * the last start made.
     */
    protected static File gameDir;

    protected World world;
    protected World client;
    protected EntityPlayer player;

    /** Starts the game in a new folder with a machine of each kind and, unless null, this config file. */
    protected static void startGame(String config) throws Exception {
        // A new temp folder on every start, so no config or machinery file carries over from an
        // earlier start.
        gameDir = Files.createTempDirectory("godular").toFile();
        // One machine opts into maintenance, one into a muffler, and one turns maintenance off;
        // tests find them again through machine(name).
        machine("maintained", "\"maintenance\": true");
        machine("muffled", "\"muffler\": true, \"color\": \"00ff00\"");
        machine("plain", "\"maintenance\": false");
        // With null, no file is written, and loading the mod writes its defaults.
        if (config != null) write(new File(gameDir, "config/godulartachinery.cfg"), config);
        // The folder is set before the mod loads and the server starts, since the server start
        // reads the machinery JSONs written above.
        CommonProxy.dataHolder.setup(new File(gameDir, "config"));
        Loader.loadMod(GodularTachinery.class, gameDir);
        Loader.serverStarting();
    }

    private static void machine(String name, String keys) throws IOException {
        write(new File(gameDir, "config/modularmachinery/machinery/" + name + ".json"),
                "{\"registryname\": \"" + name + "\", " + keys + "}");
    }

    protected static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void newWorld() {
        world = new World(false);
        client = new World(true);
        // The client world is linked so tests can check block states and particles on it after
        // ticking.
        world.clientWorld = client;
        player = new EntityPlayer();
        player.func_70107_b(0.5, 64, 3.5);
        world.func_72838_d(player);
    }

    protected static DynamicMachine machine(String name) {
        return MachineRegistry.getRegistry().getMachine(new ResourceLocation("modularmachinery", name));
    }

    /** Gives the machine one recipe of {@code ticks} ticks, with a CT multiplier unless null, as a script does. */
    protected static void recipe(String machine, String name, int ticks, Float multiplier) {
        // Recipes stay on the machine across tests, so they are cleared first and only this recipe
        // can run.
        machine(machine).getRecipes().clear();
        RecipePrimer primer = new RecipePrimer(name, machine, ticks);
        // With null, the recipe has no multiplier and only the configured base damage applies.
        if (multiplier != null) CTMaintenancePrimerExpansion.setMaintenanceMultiplier(primer, multiplier);
        primer.build();
    }

    protected TileMultiblockMachineController controller(String machine, boolean factory) {
        world.func_180501_a(CONTROLLER, new BlockController(machine(machine), factory).func_176223_P(), 3);
        return (TileMultiblockMachineController) world.func_175625_s(CONTROLLER);
    }

    /** The player places {@code block} against the controller's {@code face}; the hatch lands beside it. */
    protected <T extends TileEntity> T place(Block block, EnumFacing face) {
        return place(block, CONTROLLER, face);
    }

    @SuppressWarnings("unchecked")
    protected <T extends TileEntity> T place(Block block, BlockPos against, EnumFacing face) {
        // The block goes into held slot 8, leaving slots 0 and 1 free for the repair items that
        // tests put there.
        player.field_71071_by.field_70461_c = 8;
        player.field_71071_by.func_70299_a(8, new ItemStack(Item.func_150898_a(block)));
        rightClick(against, face);
        // The new tile is looked up one step from against in the direction of face.
        return (T) world.func_175625_s(against.func_177972_a(face));
    }

    protected boolean rightClick(BlockPos pos, EnumFacing face) {
        return PlayerInteractionManager.func_187251_a(player, world, player.func_184586_b(EnumHand.MAIN_HAND),
                EnumHand.MAIN_HAND, pos, face, 0.5F, 0.5F, 0.5F);
    }

    /** Saves the tile at {@code pos} and loads it into a new world holding the same block, as a world reload does. */
    @SuppressWarnings("unchecked")
    protected <T extends TileEntity> T reload(BlockPos pos) {
        // Saved from the old world; the new world's tile is built only from this NBT.
        NBTTagCompound saved = world.func_175625_s(pos).func_189515_b(new NBTTagCompound());
        World loaded = new World(false);
        loaded.func_180501_a(pos, world.func_180495_p(pos), 0);
        loaded.func_180501_a(pos, world.func_180495_p(pos), 0); // the saved state, whatever the block's new tile made of it
        loaded.func_175690_a(pos, TileEntity.func_190200_a(loaded, saved));
        return (T) loaded.func_175625_s(pos);
    }

    protected void tick(int ticks) {
        // Each round ticks the server world first, then the client world.
        for (int i = 0; i < ticks; i++) {
            world.func_72835_b();
            client.func_72835_b();
        }
    }
}
