package com.belvavex.andesiteminer.fabric;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;
import com.belvavex.andesiteminer.client.screen.AndesiteMinerConfigScreen;

/** Registers the config screen with Mod Menu (discovered via the "modmenu" entrypoint). */
public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference must fit the factory's single argument, which is the parent
        // screen.
        return AndesiteMinerConfigScreen::new;
    }
}
