// Stand-in for Minecraft's LivingEntityRenderer: turns the body, poses the model, draws it and its layers.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayerParent;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context ctx, M model, float shadowRadius) {
        super(ctx);
        this.f_115290_ = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    /** Turns the body to face its yaw (a body at yaw 0 faces south, so the turn is 180 - yaw). */
    protected void m_7523_(T entity, PoseStack pose, float ageInTicks, float bodyYaw, float partialTick) {
        pose.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - bodyYaw)));
    }

    /** Records the texture, the drawn parts, the body's rotation (yaw and the lean about z), then each layer. */
    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        float age = entity.f_19797_ + partialTick;
        m_7523_(entity, pose, age, entity.f_20883_, partialTick);
        f_115290_.m_6973_(entity, 0.0F, 0.0F, age, 0.0F, 0.0F);
        buffers.draw("  texture " + m_5478_(entity));
        buffers.draw("  parts:" + f_115290_.visibleParts());
        Vector3f angles = pose.m_85850_().m_252922_().getNormalizedRotation(new Quaternionf()).getEulerAnglesYXZ(new Vector3f());
        buffers.draw(String.format(Locale.ROOT, "  body: turned %.1f (body yaw %.1f), lean %.1f",
                Math.toDegrees(angles.y), entity.f_20883_, Math.toDegrees(angles.z)));
        for (RenderLayer<T, M> layer : f_115291_) {
            layer.m_6494_(pose, buffers, light, entity, 0.0F, 0.0F, partialTick, age, 0.0F, 0.0F);
        }
        pose.m_85849_();
    }
}
