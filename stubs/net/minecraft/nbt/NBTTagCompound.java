// Stand-in for Minecraft's NBTTagCompound: typed values, nested compounds and lists by key.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean func_74764_b(String key) { return values.containsKey(key); } // hasKey

    public void func_74768_a(String key, int value) { values.put(key, value); } // setInteger

    public void func_74757_a(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); } // setBoolean

    public void func_74776_a(String key, float value) { values.put(key, value); } // setFloat

    public void func_74780_a(String key, double value) { values.put(key, value); } // setDouble

    public void func_74778_a(String key, String value) { values.put(key, value); } // setString

    public void func_74782_a(String key, NBTBase tag) { values.put(key, tag); } // setTag

    public int func_74762_e(String key) { return number(key).intValue(); } // getInteger

    public boolean func_74767_n(String key) { return number(key).byteValue() != 0; } // getBoolean

    public float func_74760_g(String key) { return number(key).floatValue(); } // getFloat

    public double func_74769_h(String key) { return number(key).doubleValue(); } // getDouble

    public String func_74779_i(String key) { // getString
        Object value = values.get(key);
        return value instanceof String ? (String) value : "";
    }

    public NBTTagCompound func_74775_l(String key) { // getCompoundTag
        Object value = values.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound) value : new NBTTagCompound();
    }

    /**
     * The type argument is ignored here, so a list holding any element type is returned. Minecraft
     * instead gives an empty list when the elements are not of that type.
     */
    public NBTTagList func_150295_c(String key, int type) { // getTagList
        Object value = values.get(key);
        return value instanceof NBTTagList ? (NBTTagList) value : new NBTTagList();
    }

    private Number number(String key) {
        Object value = values.get(key);
        return value instanceof Number ? (Number) value : 0;
    }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        values.forEach((k, v) -> copy.values.put(k, v instanceof NBTBase ? ((NBTBase) v).func_74737_b() : v));
        return copy;
    }

    @Override
    public String toString() { return values.toString(); }
}
