// Stand-in for Minecraft's ModelManager: the baked-model store handed to armour layers (no baked item models here).
package net.minecraft.client.resources.model;

public class ModelManager {
}
