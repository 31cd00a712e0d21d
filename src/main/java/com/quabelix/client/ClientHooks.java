package com.quabelix.client;

import com.quabelix.entity.TrainingDummyEntity;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

/**
 * Opens the dummy screens from common code.
 *
 * The client only references live in {@link ClientScreens}, which is reached only through
 * the DistExecutor lambda, so this class stays safe to load on a dedicated server.
 */
public final class ClientHooks
{
    private ClientHooks()
    {
    }

    public static void openDummyScreen(TrainingDummyEntity dummy, boolean config)
    {
        // The lambda is nested, so the outer one only runs on the client. ClientScreens is
        // therefore never resolved on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientScreens.open(dummy, config));
    }
}
