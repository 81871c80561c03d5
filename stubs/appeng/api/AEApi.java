// Stand-in for AE2's AEApi: the API entry point; here it is also the storage helper with the item channel.
package appeng.api;

import appeng.api.storage.channels.IItemStorageChannel;
import appeng.util.item.AEItemStack;

public final class AEApi {
    private static final AEApi INSTANCE = new AEApi();

    private final IItemStorageChannel items = stack -> stack.func_190926_b() ? null : new AEItemStack(stack);

    public static AEApi instance() {
        return INSTANCE;
    }

    public AEApi storage() {
        return this;
    }

    public <T> T getStorageChannel(Class<T> channel) {
        if (channel != IItemStorageChannel.class) throw new IllegalArgumentException("No storage channel " + channel);
        return channel.cast(items);
    }
}
