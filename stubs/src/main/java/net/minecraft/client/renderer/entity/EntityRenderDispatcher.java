// Stand-in for Minecraft's EntityRenderDispatcher: model layers, renderers per entity type, the camera, and text frames.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    /** Full-bright packed light passed to renderers. */
    private static final int LIGHT = 0xF000F0;

    private final Minecraft minecraft;
    public final Font font;
    public final ModelManager modelManager = new ModelManager();
    public final Map<ModelLayerLocation, LayerDefinition> layers = new LinkedHashMap<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public EntityRenderDispatcher(Minecraft minecraft, Font font) {
        this.minecraft = minecraft;
        this.font = font;
        // Only the two player armour layers are registered, so baking any other layer throws here;
        // Minecraft's model set holds every vanilla layer.
        layers.put(ModelLayers.f_171164_, LayerDefinition.m_171565_(HumanoidModel.humanoidMesh(new CubeDeformation(0.5F)), 64, 32));
        layers.put(ModelLayers.f_171165_, LayerDefinition.m_171565_(HumanoidModel.humanoidMesh(new CubeDeformation(1.0F)), 64, 32));
    }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        LayerDefinition definition = layers.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.bake();
    }

    /** Squared distance from the camera, which stands where the local player stands. */
    public double m_114471_(Entity entity) {
        return minecraft.f_91074_.m_20280_(entity);
    }

    /** The camera turned to the local player's yaw. */
    public Quaternionf m_253208_() {
        // Only the yaw turns it in this stub; Minecraft's camera orientation is the camera's full
        // rotation, pitch included.
        return new Quaternionf().rotationY((float) Math.toRadians(-minecraft.f_91074_.m_146908_()));
    }

    /** Renders one frame of the entity with a pose relative to its feet and returns what was drawn, one line each. */
    @SuppressWarnings("unchecked")
    public String renderToText(Entity entity) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
        String name = id == null ? entity.getClass().getSimpleName() : id.toString().substring(id.toString().indexOf(':') + 1);
        List<String> lines = new ArrayList<>();
        lines.add(String.format(Locale.ROOT, "render %s#%d at %.1f %.1f %.1f", name, entity.m_19879_(),
                entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.m_6095_());
        if (renderer == null) {
            lines.add("  no renderer registered");
        } else {
            renderer.m_7392_(entity, entity.m_146908_(), 1.0F, new PoseStack(), lines::add, LIGHT);
        }
        return String.join("\n", lines);
    }
}
