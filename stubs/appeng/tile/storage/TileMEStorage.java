// Stand-in for an AE2 ME storage tile (drive with cells): joins a neighbour's grid and becomes its item storage.
package appeng.tile.storage;

import appeng.api.config.Actionable;
import appeng.api.networking.IGridHost;
import appeng.api.networking.IGridNode;
import appeng.api.networking.security.IActionSource;
import appeng.api.storage.IMEMonitor;
import appeng.api.storage.data.IAEItemStack;
import appeng.api.util.AECableType;
import appeng.api.util.AEPartLocation;
import appeng.me.Grid;
import appeng.me.GridNode;
import appeng.util.item.AEItemStack;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public class TileMEStorage extends TileEntity implements IGridHost, IMEMonitor<IAEItemStack> {
    private final int capacity;
    /** One total stack per item and meta. */
    private final List<ItemStack> stored = new ArrayList<>();
    private GridNode node;

    public TileMEStorage(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public void onLoad() {
        node = new GridNode(Grid.join(field_145850_b, field_174879_c, EnumSet.allOf(EnumFacing.class)));
        node.getGrid().setStorage(this);
    }

    @Override
    public void func_145843_s() { // invalidate: leaves the grid, taking its storage away
        super.func_145843_s();
        if (node == null) return;
        node.getGrid().removeStorage(this);
        node = null;
    }

    /**
     * Mode and source are ignored here, so every call stores what fits; an AE2 inventory asked to
     * SIMULATE changes nothing.
     */
    @Override
    public IAEItemStack injectItems(IAEItemStack input, Actionable mode, IActionSource source) {
        ItemStack items = input.createItemStack();
        int fits = (int) Math.min(items.func_190916_E(), capacity - storedTotal());
        if (fits > 0) store(items, fits);
        if (fits >= items.func_190916_E()) return null;
        items.func_190918_g(fits);
        return new AEItemStack(items);
    }

    public long getStoredCount(ItemStack like) {
        long count = 0;
        for (ItemStack stack : stored) {
            if (stack.func_77969_a(like)) count += stack.func_190916_E();
        }
        return count;
    }

    private long storedTotal() {
        long total = 0;
        for (ItemStack stack : stored) total += stack.func_190916_E();
        return total;
    }

    private void store(ItemStack items, int count) {
        for (ItemStack stack : stored) {
            if (stack.func_77969_a(items)) {
                stack.func_190917_f(count);
                return;
            }
        }
        ItemStack stack = items.func_77946_l();
        stack.func_190920_e(count);
        stored.add(stack);
    }

    @Override
    public IGridNode getGridNode(AEPartLocation dir) {
        return node;
    }

    @Override
    public AECableType getCableConnectionType(AEPartLocation dir) {
        return AECableType.COVERED;
    }

    @Override
    public void securityBreak() {
        field_145850_b.func_175655_b(field_174879_c, true);
    }
}
