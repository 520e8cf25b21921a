/*
 * Keeps the UUIDs of players who switched vein mining off, so a player absent from the set counts
 * as enabled. get fetches it from the server's saved-data storage under NAME, using the
 * constructor when none exists and load when it does. setDisabled calls method_80 only when the
 * set actually changed, and method_75 writes the same list form that load reads.
 */
package com.belvavex.andesiteminer.fabric;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/** Per-player vein-mining toggle, persisted in the overworld's saved data. */
final class ToggleData extends class_18 {

    private static final String NAME = "andesiteminer_toggles";
    private static final class_18.class_8645<ToggleData> FACTORY = new class_18.class_8645<>(
            ToggleData::new, ToggleData::load, null);

    private final Set<UUID> disabled = new HashSet<>();

    static ToggleData get(MinecraftServer server) {
        return server.method_30002().method_17983().method_17924(FACTORY, NAME);
    }

    boolean isDisabled(UUID player) {
        return disabled.contains(player);
    }

    void setDisabled(UUID player, boolean off) {
        // add is false if the UUID was already present and remove is false if it was absent, so
        // disabling an already-disabled player leaves changed false.
        boolean changed = off ? disabled.add(player) : disabled.remove(player);
        if (changed) {
            method_80();
        }
    }

    private static ToggleData load(class_2487 tag, class_7225.class_7874 registries) {
        ToggleData data = new ToggleData();
        // Each UUID is stored as an int array tag.
        for (class_2520 t : tag.method_10554("disabled", class_2520.field_33261)) {
            // Entries come back into a set, so duplicates in the saved list collapse to one.
            data.disabled.add(class_2512.method_25930(t));
        }
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (UUID uuid : disabled) {
            list.add(class_2512.method_25929(uuid));
        }
        tag.method_10566("disabled", list);
        return tag;
    }
}
