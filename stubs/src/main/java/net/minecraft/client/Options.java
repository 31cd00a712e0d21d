// Stand-in for Minecraft's Options: the text background settings the renderer reads.
package net.minecraft.client;

public class Options {
    public boolean backgroundForChatOnly = true;
    public float textBackgroundOpacity = 0.5F;

    /** The opacity asked for, unless text backgrounds are set to show everywhere. */
    public float m_92141_(float wanted) {
        return backgroundForChatOnly ? wanted : textBackgroundOpacity;
    }
}
