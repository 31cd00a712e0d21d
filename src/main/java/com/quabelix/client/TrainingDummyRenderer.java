/*
 * Draws the training dummy. The constructor bakes TrainingDummyModel from the DUMMY layer and adds
 * an armour layer. m_7523_ adds a lean that leanAngle derives from the entity's wobble fields.
 * m_7392_ draws the body and then, when SHOW_DPS_ABOVE_DUMMY is on, two text lines built from the
 * entity's live stats, each placed by renderFloatingLine.
 */
package com.quabelix.client;

import com.quabelix.DummyConfig;
import com.quabelix.QuabeLix;
import com.quabelix.entity.DummyReport;
import com.quabelix.entity.TrainingDummyEntity;
import com.quabelix.net.S2CDummyStats;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;

import org.joml.Matrix4f;

/**
 * The body, its sway and the two floating readouts above it.
 */
public class TrainingDummyRenderer extends HumanoidMobRenderer<TrainingDummyEntity, TrainingDummyModel>
{
    private static final ResourceLocation TEXTURE = QuabeLix.id("textures/entity/training_dummy.png");

    /**
     * The vertical gap between the two readout lines, in blocks.
     */
    private static final float LINE_HEIGHT = 0.2F;

    /**
     * The lean that {@link #m_7523_} applies, isolated so it can be asked without a pose
     * stack.
     */
    public static float leanAngle(TrainingDummyEntity dummy, float partialTick)
    {
        // partialTick blends the previous and current wobble, so the lean changes smoothly between
        // ticks.
        float amount = Mth.m_14179_(partialTick, dummy.wobbleOld, dummy.wobble);
        // A near-zero amount returns exactly 0, which lets m_7523_ skip adding a rotation at all.
        if (amount <= 0.0001F) return 0.0F;

        // The phase advances by 1.7 for each tick of entity age, and the result is scaled by the
        // blended amount and by 0.22, so the lean fades to nothing as the wobble does.
        return Mth.m_14031_((dummy.f_19797_ + partialTick) * 1.7F) * amount * 0.22F;
    }

    public TrainingDummyRenderer(EntityRendererProvider.Context ctx)
    {
        // The body comes from the layer QuabeLixClient registers; 0.3F is the shadow radius.
        super(ctx, new TrainingDummyModel(ctx.m_174023_(QuabeLixClient.DUMMY)), 0.3F);

        m_115326_(new DummyArmorLayer(
            this,
            new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171164_)),
            new HumanoidModel<>(ctx.m_174023_(ModelLayers.f_171165_)),
            ctx.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(TrainingDummyEntity entity)
    {
        return TEXTURE;
    }

    /**
     * The sway, applied on top of the usual body rotation.
     */
    @Override
    protected void m_7523_(TrainingDummyEntity entity, PoseStack pose, float ageInTicks, float bodyYaw, float partialTick)
    {
        super.m_7523_(entity, pose, ageInTicks, bodyYaw, partialTick);

        float lean = leanAngle(entity, partialTick);
        // The lean is added after the parent's rotation, so it tilts the dummy relative to its
        // facing.
        if (lean != 0.0F) pose.m_252781_(Axis.f_252403_.m_252961_(lean));
    }

    /**
     * Draws the body and, when enabled and there is something to show, the floating
     * readouts.
     */
    @Override
    public void m_7392_(TrainingDummyEntity entity, float bodyYaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light)
    {
        super.m_7392_(entity, bodyYaw, partialTick, pose, buffers, light);

        // This is a COMMON setting but is read on the client each frame, so the value in the local
        // file decides whether the readout shows.
        if (!DummyConfig.CONFIG.SHOW_DPS_ABOVE_DUMMY.get()) return;

        // Nothing recorded yet: no readout at all.
        S2CDummyStats.Live stats = entity.live;
        // Both parts must hold to hide the readout: a live record with hits but no damage total
        // still shows.
        if (stats == null || (stats.hits() == 0 && stats.total() <= 0.0F)) return;

        // The limit is 64 * 64 = 4096, compared against the renderer's distance value for this
        // entity.
        if (f_114476_.m_114471_(entity) > 64.0D * 64.0D) return;

        Component dps = Component.m_237110_("quabelix.hud.dps", DummyReport.num(stats.dps()));
        Component detail = Component.m_237110_(
            "quabelix.hud.detail", DummyReport.compact(stats.total()), stats.hits(), DummyReport.num1(stats.critRate()));

        // For example, with an entity height of 2.0 and the default 1.0, base is 3.0, the detail
        // line sits at 3.2 and the DPS line at 3.4.
        float base = entity.m_20206_() + DummyConfig.CONFIG.DPS_TEXT_HEIGHT.get().floatValue();

        renderFloatingLine(pose, buffers, light, detail, base + LINE_HEIGHT, 0xFFBBBBBB);
        renderFloatingLine(pose, buffers, light, dps, base + LINE_HEIGHT * 2.0F, 0xFFFFAA00);
    }

    private void renderFloatingLine(PoseStack pose, MultiBufferSource buffers, int light, Component text, float height, int colour)
    {
        Font font = m_114481_();

        pose.m_85836_();
        pose.m_85837_(0.0D, height, 0.0D);
        pose.m_252781_(this.f_114476_.m_253208_());

        // Negative X and Y flip the font's pixel axes, where Y grows downward, into world
        // orientation, and each font unit becomes 0.02 block.
        float scale = 0.02F;
        pose.m_85841_(-scale, -scale, scale);

        Matrix4f matrix = pose.m_85850_().m_252922_();

        // Starting at minus half the text width centres the line over the dummy.
        float x = -font.m_92852_(text) / 2.0F;
        // The option value is turned into a 0 to 255 alpha and shifted into the top byte. For
        // example, 0.25 gives (int) 63.75 = 63, so the background is 0x3F000000.
        int background = (int) (Minecraft.m_91087_().f_91066_.m_92141_(0.25F) * 255.0F) << 24;

        // The faint see-through pass with its background stays visible behind blocks. The normal
        // pass then draws the real colour where the text is not hidden.
        font.m_272077_(text, x, 0.0F, 0x20FFFFFF, false, matrix, buffers, Font.DisplayMode.SEE_THROUGH, background, light);
        font.m_272077_(text, x, 0.0F, colour, false, matrix, buffers, Font.DisplayMode.NORMAL, 0, light);

        // Closes the entry opened at the start so this line's translation, rotation and scale do
        // not carry into the next line.
        pose.m_85849_();
    }

    /**
     * Armour layer that never draws on the base plate or the hat.
     */
    private static class DummyArmorLayer extends HumanoidArmorLayer<TrainingDummyEntity, TrainingDummyModel, HumanoidModel<TrainingDummyEntity>>
    {
        DummyArmorLayer(TrainingDummyRenderer parent, HumanoidModel<TrainingDummyEntity> inner, HumanoidModel<TrainingDummyEntity> outer, ModelManager models)
        {
            super(parent, inner, outer, models);
        }

        @Override
        protected void m_117125_(HumanoidModel<TrainingDummyEntity> model, EquipmentSlot slot)
        {
            // Every part is set hidden first, and the switch below only ever turns parts on, so
            // any slot that is not listed draws nothing.
            model.m_8009_(false);

            switch (slot)
            {
                case HEAD -> model.f_102808_.f_104207_ = true;
                case CHEST ->
                {
                    model.f_102810_.f_104207_ = true;
                    model.f_102811_.f_104207_ = true;
                    model.f_102812_.f_104207_ = true;
                }
                // Leg armour and boots use only the one leg part, because the other leg bone
                // carries the base plate.
                case LEGS ->
                {
                    model.f_102810_.f_104207_ = true;
                    model.f_102813_.f_104207_ = true;
                }
                case FEET -> model.f_102813_.f_104207_ = true;
                default ->
                {
                }
            }

            // The base plate and the hat never take armour.
            model.f_102814_.f_104207_ = false;
            // These two assignments come after the switch, so they override whatever a slot case
            // set.
            model.f_102809_.f_104207_ = false;
        }
    }
}
