// Stand-in for Minecraft's Options: the text background opacity the renderer reads.
package net.minecraft.client;

public class Options {
    /** getBackgroundOpacity: the opacity asked for, as text backgrounds are set to show for chat only. */
    public float m_92141_(float wanted) {
        return wanted;
    }
}
