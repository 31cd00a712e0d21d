// Stand-in for Minecraft's DamageType: only its registry keys (DamageTypes) are used.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
