/*
 * Registers the training dummy entity type under the "quabelix" namespace and supplies its
 * attribute set. The type is built inside a supplier, so construction waits until the registry
 * fires. The attribute handler must receive the same registered type that TRAINING_DUMMY resolves
 * to.
 */
package com.quabelix.reg;

import com.quabelix.entity.TrainingDummyEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTRY =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "quabelix");

    /**
     * The type is created as MISC with a hitbox 0.6 wide and 2.0 tall, and every instance is
     * constructed through TrainingDummyEntity::new.
     */
    public static final RegistryObject<EntityType<TrainingDummyEntity>> TRAINING_DUMMY =
            REGISTRY.register("training_dummy", () -> EntityType.Builder
                    .m_20704_(TrainingDummyEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 2.0f)
                    .m_20702_(10)
                    .m_20717_(20)
                    .m_20719_()
                    .m_20712_("training_dummy")
    );

    /**
     * This handler must be subscribed to the attribute creation event; it pairs the registered
     * type with the built result of TrainingDummyEntity.createAttributes().
     */
    public static void onAttributeCreation(EntityAttributeCreationEvent e) {
        e.put(TRAINING_DUMMY.get(), TrainingDummyEntity.createAttributes().m_22265_());
    }
}
