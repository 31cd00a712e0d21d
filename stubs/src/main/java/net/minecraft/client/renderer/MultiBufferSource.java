// Stand-in for Minecraft's MultiBufferSource: where a frame's draws go; here each draw arrives as a line of text.
package net.minecraft.client.renderer;

@FunctionalInterface
public interface MultiBufferSource {
    void draw(String line);
}
