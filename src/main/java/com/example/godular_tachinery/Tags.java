/*
 * Holds the mod id, display name and version shared by the @Mod annotation, registry names and
 * probe IDs.
 */
package com.example.godular_tachinery;

public class Tags {
    public static final String MOD_ID = "godular_tachinery";
    public static final String MOD_NAME = "Godular Tachinery";
    public static final String VERSION = "1.1.0";

    private Tags() {}
}
