// Stand-in for Minecraft's EntityRenderer: the per-type renderer with its dispatcher, font and texture.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected final EntityRenderDispatcher f_114476_;

    protected EntityRenderer(EntityRendererProvider.Context ctx) {
        this.f_114476_ = ctx.dispatcher;
    }

    public Font m_114481_() {
        return f_114476_.font;
    }

    public abstract ResourceLocation m_5478_(T entity);

    /**
     * Abstract here, unlike Minecraft's render, whose body draws the entity's name tag when one
     * shows.
     */
    public abstract void m_7392_(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light);
}
