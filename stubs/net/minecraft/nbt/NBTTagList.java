// Stand-in for Minecraft's NBTTagList: an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();

    /**
     * Accepts any tag, while Minecraft's list drops a tag whose type differs from the first.
     */
    public void func_74742_a(NBTBase tag) { tags.add(tag); } // appendTag

    public int func_74745_c() { return tags.size(); } // tagCount

    public NBTTagCompound func_150305_b(int i) { // getCompoundTagAt
        NBTBase tag = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tags) copy.tags.add(tag.func_74737_b());
        return copy;
    }

    @Override
    public String toString() { return tags.toString(); }
}
