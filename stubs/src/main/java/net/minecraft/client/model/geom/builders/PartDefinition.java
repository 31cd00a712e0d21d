// Stand-in for Minecraft's PartDefinition: a named tree of parts with their cubes and poses, baked into ModelParts.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final CubeListBuilder cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(CubeListBuilder cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes, pose);
        children.put(name, child);
        return child;
    }

    /** Bakes this part and its children. */
    ModelPart bake(int texWidth, int texHeight) {
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake(texWidth, texHeight)));
        // Here texWidth and texHeight only pass down to the children, whereas Minecraft's bake
        // uses them to map each cube's texture coordinates.
        ModelPart part = new ModelPart(cubes.cubes, baked);
        part.x = pose.x;
        part.y = pose.y;
        part.z = pose.z;
        part.m_171327_(pose.xRot, pose.yRot, pose.zRot);
        return part;
    }
}
