// Stand-in for The One Probe mod itself: takes the IMC callbacks, keeps providers and probes a block into text lines.
package mcjty.theoneprobe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import mcjty.theoneprobe.api.IProbeHitData;
import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.IProbeInfoProvider;
import mcjty.theoneprobe.api.ITheOneProbe;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.event.FMLInterModComms;

public class TheOneProbe implements ITheOneProbe {
    public static final TheOneProbe INSTANCE = new TheOneProbe();

    private final List<IProbeInfoProvider> providers = new ArrayList<>();

    /** Adds the provider, in place of one with the same id. */
    @Override
    public void registerProvider(IProbeInfoProvider provider) {
        providers.removeIf(p -> p.getID().equals(provider.getID()));
        providers.add(provider);
    }

    public List<IProbeInfoProvider> getProviders() {
        return Collections.unmodifiableList(providers);
    }

    /** Runs each "getTheOneProbe" callback sent over IMC with this API. */
    @SuppressWarnings("unchecked")
    public void processImc() {
        for (String[] message : FMLInterModComms.fetchRuntimeMessages("theoneprobe")) {
            if (!"getTheOneProbe".equals(message[0])) continue;
            Function<ITheOneProbe, Void> callback;
            try {
                callback = (Function<ITheOneProbe, Void>) Class.forName(message[1]).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("Cannot make the TOP callback " + message[1], e);
            }
            callback.apply(this);
        }
    }

    /** The lines every provider gives for the block at {@code pos}, as the player looking at it would see. */
    public List<String> probe(EntityPlayer player, World world, BlockPos pos) {
        List<String> lines = new ArrayList<>();
        IProbeInfo info = new IProbeInfo() {
            @Override
            public IProbeInfo text(String text) {
                lines.add(text);
                return this;
            }
        };
        IProbeHitData hit = () -> pos;
        IBlockState state = world.func_180495_p(pos);
        for (IProbeInfoProvider provider : providers) {
            provider.addProbeInfo(ProbeMode.NORMAL, info, player, world, state, hit);
        }
        return lines;
    }
}
