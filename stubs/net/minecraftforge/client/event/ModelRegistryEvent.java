// Stand-in for Forge's ModelRegistryEvent: the time to set item model locations.
package net.minecraftforge.client.event;

public class ModelRegistryEvent {}
