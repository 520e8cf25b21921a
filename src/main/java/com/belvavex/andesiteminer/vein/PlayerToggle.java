/*
 * Reads and flips the per-player toggle through the platform, then tells the player the outcome.
 * Turning it off gives the disabled message. Turning it on while the config's ENABLED is false
 * still stores it as on but warns that the config blocks it. Otherwise the enabled message is
 * shown.
 */
package com.belvavex.andesiteminer.vein;

import com.belvavex.andesiteminer.AndesiteMiner;
import com.belvavex.andesiteminer.config.AndesiteMinerConfig;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/**
 * Per-player on/off toggle. The state itself is persisted by the platform; this flips it and
 * tells the player the result.
 */
public final class PlayerToggle {

    public static boolean isEnabled(class_3222 player) {
        return AndesiteMiner.platform().isToggleEnabled(player);
    }

    public static void toggle(class_3222 player) {
        // The new value is the inverse of the stored one: a currently enabled player becomes
        // false.
        boolean enabled = !isEnabled(player);
        AndesiteMiner.platform().setToggleEnabled(player, enabled);

        class_2561 message;
        if (!enabled) {
            message = class_2561.method_43471("andesiteminer.message.disabled")
                    .method_27692(class_124.field_1080);
        } else if (!AndesiteMinerConfig.ENABLED.get()) {
            message = class_2561.method_43471("andesiteminer.message.disabled_by_config")
                    .method_27692(class_124.field_1061);
        } else {
            message = class_2561.method_43471("andesiteminer.message.enabled")
                    .method_27692(class_124.field_1065);
        }
        player.method_7353(message, true);
    }

    private PlayerToggle() {}
}
