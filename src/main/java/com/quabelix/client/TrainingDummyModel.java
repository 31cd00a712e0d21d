package com.quabelix.client;

import com.quabelix.entity.TrainingDummyEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

/**
 * The dummy's body: a humanoid with the arms held straight out to the sides and a base
 * plate carried by the left leg bone. The pose is pinned every frame in {@link #m_6973_}.
 */
public class TrainingDummyModel extends HumanoidModel<TrainingDummyEntity>
{
    public TrainingDummyModel(ModelPart root)
    {
        super(root);
    }

    public static LayerDefinition createBodyLayer()
    {
        CubeDeformation deform = CubeDeformation.f_171458_;

        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        root.m_171599_(
            "head",
            CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171488_(-3.5F, -8.0F, -3.5F, 7.0F, 7.0F, 7.0F, deform),
            PartPose.f_171404_);

        // The hat is defined with no cubes because HumanoidModel's constructor expects a child
        // named "hat" to exist.
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        root.m_171599_(
            "body",
            CubeListBuilder.m_171558_().m_171514_(0, 14)
                .m_171488_(-5.0F, -1.0F, -3.0F, 10.0F, 12.0F, 6.0F, deform),
            PartPose.f_171404_);

        root.m_171599_(
            "right_arm",
            CubeListBuilder.m_171558_().m_171514_(32, 0)
                .m_171488_(-1.5F, -2.0F, -1.5F, 3.0F, 7.0F, 3.0F, deform),
            PartPose.m_171419_(-5.0F, 2.0F, 0.0F));

        // Shares the right arm's texture area at (32, 0). Both arms hang down 5 units from the
        // shoulder until m_6973_ turns them out.
        root.m_171599_(
            "left_arm",
            CubeListBuilder.m_171558_().m_171514_(32, 0).m_171480_()
                .m_171488_(-1.5F, -2.0F, -1.5F, 3.0F, 7.0F, 3.0F, deform),
            PartPose.m_171419_(5.0F, 2.0F, 0.0F));

        root.m_171599_(
            "right_leg",
            CubeListBuilder.m_171558_().m_171514_(32, 8)
                .m_171488_(-0.1F, -1.0F, -2.0F, 4.0F, 12.0F, 4.0F, deform),
            PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

        // The base plate, carried by the left leg bone.
        root.m_171599_(
            "left_leg",
            CubeListBuilder.m_171558_().m_171514_(0, 32)
                .m_171488_(-7.9F, 10.0F, -6.0F, 12.0F, 2.0F, 12.0F, deform),
            PartPose.m_171419_(1.9F, 12.0F, 0.0F));

        // Every texture area must fit in 64x64. The plate at (0, 32), a 12x2x12 box, takes
        // 2*(12+12) = 48 by 12+2 = 14 pixels, so it ends at (48, 46).
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    /**
     * This method never calls super and sets every angle outright. The animation arguments are
     * ignored, and nothing carries over from one frame to the next.
     */
    @Override
    public void m_6973_(TrainingDummyEntity dummy, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch)
    {
        // The head never turns.
        this.f_102808_.f_104203_ = 0.0F;
        this.f_102808_.f_104204_ = 0.0F;
        this.f_102808_.f_104205_ = 0.0F;

        // No hat; the arms stand straight out to the sides.
        this.f_102809_.f_104207_ = false;
        // ±1.5707964 is a quarter turn. The opposite signs swing each arm outward on its own side.
        this.f_102811_.m_171327_(0.0F, 0.0F, 1.5707964F);
        this.f_102812_.m_171327_(0.0F, 0.0F, -1.5707964F);

        // The leg and the base plate stay still.
        this.f_102813_.m_171327_(0.0F, 0.0F, 0.0F);
        this.f_102814_.m_171327_(0.0F, 0.0F, 0.0F);
    }
}
