// Stand-in for Minecraft's EntityRendererProvider: builds an entity renderer from a context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context ctx);

    class Context {
        public final EntityRenderDispatcher dispatcher;

        public Context(EntityRenderDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            // Bakes from the dispatcher's two registered layers; Minecraft's context bakes from
            // its full model set.
            return dispatcher.bakeLayer(layer);
        }

        public ModelManager m_266367_() {
            return dispatcher.modelManager;
        }
    }
}
